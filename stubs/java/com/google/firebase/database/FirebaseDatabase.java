/*
 * Stand-in for Firebase Realtime Database (not served by the registries here): one in-process
 * tree of values that every caller in the process shares, the way two phones share the service.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /**
     * Children sort as plain strings, so "10" precedes "2"; Firebase puts integer-like keys first,
     * in numeric order.
     */
    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Query.Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private int pushCount;

    /**
     * Needs no FirebaseApp, where the library throws without an initialized default app.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /**
     * Keys that sort in creation order: the time in ms, then a count within that ms.
     */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
            pushCount = 0;
        }
        return String.format("-%013d%06d", lastPushTime, pushCount++);
    }

    /**
     * Replaces the node at path, below the root; null removes it.
     */
    synchronized void set(List<String> path, Object value) {
        Map<Query.Registration, Map<String, Object>> before = new LinkedHashMap<>();
        for (Query.Registration registration : registrations) {
            before.put(registration, children(registration.path));
        }
        Object converted = convert(value, System.currentTimeMillis());
        TreeMap<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object child = node.get(key);
            if (!(child instanceof TreeMap)) {
                if (converted == null) return;
                child = new TreeMap<String, Object>();
                node.put(key, child);
            }
            node = (TreeMap<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (converted == null) node.remove(last); else node.put(last, converted);
        prune(path);
        for (Map.Entry<Query.Registration, Map<String, Object>> entry : before.entrySet()) {
            dispatch(entry.getKey(), entry.getValue(), children(entry.getKey().path));
        }
    }

    synchronized void listen(Query.Registration registration) {
        registrations.add(registration);
        dispatch(registration, new TreeMap<String, Object>(), children(registration.path));
    }

    /**
     * Drops the listener from every path it watches, where Firebase removes it only from the query
     * it is called on.
     */
    synchronized void unlisten(ChildEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).listener == listener) {
                registrations.get(i).active = false;
                registrations.remove(i);
            }
        }
    }

    /**
     * A copy of the children of the node at path, in key order; empty where there is none.
     */
    private TreeMap<String, Object> children(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        TreeMap<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                copy.put(entry.getKey(), copy(entry.getValue()));
            }
        }
        return copy;
    }

    /**
     * Parents left without children disappear, as they do in the real tree.
     */
    private void prune(List<String> path) {
        for (int depth = path.size() - 1; depth > 0; depth--) {
            TreeMap<String, Object> parent = root;
            for (String key : path.subList(0, depth - 1)) {
                parent = (TreeMap<String, Object>) parent.get(key);
                if (parent == null) return;
            }
            Object node = parent.get(path.get(depth - 1));
            if (node instanceof Map && ((Map<?, ?>) node).isEmpty()) parent.remove(path.get(depth - 1));
        }
    }

    private void dispatch(final Query.Registration registration, Map<String, Object> before, Map<String, Object> after) {
        Handler main = new Handler(Looper.getMainLooper());
        for (final String key : before.keySet()) {
            if (!after.containsKey(key)) {
                final DataSnapshot snapshot = new DataSnapshot(key, before.get(key));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (registration.active) registration.listener.onChildRemoved(snapshot);
                    }
                });
            }
        }
        String previous = null;
        for (String key : after.keySet()) {
            final DataSnapshot snapshot = new DataSnapshot(key, after.get(key));
            final String previousKey = previous;
            if (!before.containsKey(key)) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (registration.active) registration.listener.onChildAdded(snapshot, previousKey);
                    }
                });
            } else if (!before.get(key).equals(after.get(key))) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (registration.active) registration.listener.onChildChanged(snapshot, previousKey);
                    }
                });
            }
            previous = key;
        }
    }

    /**
     * Maps become nodes, lists become nodes keyed by index, empty nodes become nothing, and the
     * server timestamp placeholder becomes the write's time.
     */
    private static Object convert(Object value, long now) {
        if (value == ServerValue.TIMESTAMP) {
            return now;
        }
        Map<String, Object> node = null;
        if (value instanceof Map) {
            node = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = convert(entry.getValue(), now);
                // Keys are taken as given; Firebase rejects keys containing . # $ [ or ].
                if (child != null) node.put(String.valueOf(entry.getKey()), child);
            }
        } else if (value instanceof List) {
            node = new TreeMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = convert(list.get(i), now);
                if (child != null) node.put(String.valueOf(i), child);
            }
        }
        if (node != null) {
            return node.isEmpty() ? null : node;
        }
        // Other objects, custom classes included, are stored as they are; Firebase would turn a
        // bean's getters into children.
        return value;
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                copy.put(entry.getKey(), copy(entry.getValue()));
            }
            return copy;
        }
        return value;
    }
}
