/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase):
 * a(String) = child, a() = push, c() = getKey, a(Object) = setValue.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference a(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) childPath.add(segment);
        }
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference a() {
        return a(database.pushKey());
    }

    public String c() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Replaces the node; null removes it.
     */
    public void a(Object value) {
        database.set(path, value);
    }
}
