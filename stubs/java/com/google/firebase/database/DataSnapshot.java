/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (see FirebaseDatabase).
 */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String childKey = key;
        for (String segment : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
            childKey = segment;
        }
        return new DataSnapshot(childKey, node);
    }

    /**
     * A leaf's value, a map for a node with children, or null where there is nothing.
     */
    public Object getValue() {
        // Numbers keep their written type here; Firebase returns Long or Double.
        return value;
    }
}
