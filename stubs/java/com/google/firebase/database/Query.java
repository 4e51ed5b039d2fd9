/*
 * Stand-in for Firebase Realtime Database's Query (see FirebaseDatabase).
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers no ordering, limits or value listeners; every query watches all children of its path.
 */
public class Query {

    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The listener first gets child-added for each child already there, then the changes, on the
     * main thread.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(new Registration(new ArrayList<>(path), listener));
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(listener);
    }

    static final class Registration {
        final List<String> path;
        final ChildEventListener listener;
        volatile boolean active = true;

        Registration(List<String> path, ChildEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
