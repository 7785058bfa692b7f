/*
 * Stand-in for the SmartFox client API's ISFSObject (the client library is not served by any
 * registry): a typed key/value table that requests and responses carry. Only the members that the
 * app and the stand-ins use.
 */
package com.smartfoxserver.v2.entities.data;

public interface ISFSObject {

    boolean containsKey(String key);

    Integer getInt(String key);

    Long getLong(String key);

    String getUtfString(String key);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putUtfString(String key, String value);

    void putByteArray(String key, byte[] value);
}
