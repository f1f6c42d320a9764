/*
 * Stand-in for Firebase's Realtime Database (its client and the ranking server), which no registry
 * here serves: a small in-memory database tree in the app's process, empty at each start, with the
 * members the app calls. Whole numbers read back as Long, a node with children as a Map.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The whole tree: null when empty, else a TreeMap of child names to values or TreeMaps. */
    private Object root;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    static List<String> split(String path) {
        List<String> names = new ArrayList<>(Arrays.asList(path.split("/")));
        names.removeIf(String::isEmpty);
        return names;
    }

    /** A copy of the value at path, or null. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String name : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
        }
        return normalize(node);
    }

    /** Puts value at path; null removes it, and a node left with no children goes too. */
    synchronized void write(List<String> path, Object value) {
        root = put(root, path, 0, normalize(value));
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        String name = path.get(depth);
        Object child = put(children.get(name), path, depth + 1, value);
        if (child == null) {
            children.remove(name);
        } else {
            children.put(name, child);
        }
        return children.isEmpty() ? null : children;
    }

    /** Deep copy as stored: maps without null or empty children, whole numbers as Long. */
    private static Object normalize(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    copy.put(String.valueOf(entry.getKey()), child);
                }
            }
            return copy.isEmpty() ? null : copy;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) ((Number) value).longValue() : (Object) number;
        }
        return value;
    }
}
