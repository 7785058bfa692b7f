/*
 * Stand-in for the SmartFox client API's SFSObject: the typed table, and its wire form for the
 * stand-in protocol (an entry count, then per entry its key, a type byte and the value).
 */
package com.smartfoxserver.v2.entities.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps values in insertion order in a plain map and carries them through writeTo and readFrom in
 * this stub's own layout, which SmartFox's SFSObject does not have; the library serializes through
 * toBinary and newFromBinaryData, so these bytes are not SmartFox's wire format.
 */
public class SFSObject implements ISFSObject {
    private static final byte INT = 1, LONG = 2, UTF_STRING = 3, BYTE_ARRAY = 4;

    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    @Override
    public Integer getInt(String key) {
        return (Integer) values.get(key);
    }

    @Override
    public Long getLong(String key) {
        return (Long) values.get(key);
    }

    @Override
    public String getUtfString(String key) {
        return (String) values.get(key);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        values.put(key, value);
    }

    @Override
    public void putUtfString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putByteArray(String key, byte[] value) {
        values.put(key, value);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            out.writeUTF(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Integer) {
                out.writeByte(INT);
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeByte(LONG);
                out.writeLong((Long) value);
            } else if (value instanceof String) {
                out.writeByte(UTF_STRING);
                out.writeUTF((String) value);
            } else {
                byte[] bytes = (byte[]) value;
                out.writeByte(BYTE_ARRAY);
                out.writeInt(bytes.length);
                out.write(bytes);
            }
        }
    }

    public static SFSObject readFrom(DataInputStream in) throws IOException {
        SFSObject object = new SFSObject();
        for (int count = in.readInt(); count > 0; count--) {
            String key = in.readUTF();
            byte type = in.readByte();
            if (type == INT) {
                object.putInt(key, in.readInt());
            } else if (type == LONG) {
                object.putLong(key, in.readLong());
            } else if (type == UTF_STRING) {
                object.putUtfString(key, in.readUTF());
            } else if (type == BYTE_ARRAY) {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                object.putByteArray(key, bytes);
            } else {
                throw new IOException("Unknown value type " + type);
            }
        }
        return object;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
