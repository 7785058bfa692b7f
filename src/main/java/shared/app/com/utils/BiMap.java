/*
 * Keys pairs by their value, so only the value-to-key lookup exists; putting an existing value
 * again replaces its key.
 */
package shared.app.com.utils;

import java.util.HashMap;

/**
 * A key/value table that is looked up by value.
 */
public class BiMap<K, V> {
    private final HashMap<V, K> keysByValue = new HashMap<>();

    public void put(K key, V value) {
        keysByValue.put(value, key);
    }

    /**
     * The key stored with this value, or null.
     */
    public K getKey(V value) {
        return keysByValue.get(value);
    }
}
