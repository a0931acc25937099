package com.google.firebase.database;

import org.json.JSONObject;

/** Stand-in for Firebase's DataSnapshot: one value of the database stand-in's JSON tree. */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The snapshot of the child under this key; its value is null when there is none. */
    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    /** The value as the given type, or null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        // Only casts; unlike Firebase, an org.json Integer here fails as Long.
        return valueType.cast(value);
    }
}
