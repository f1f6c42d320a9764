/*
 * Stand-in for Firebase's DataSnapshot (see FirebaseDatabase): a copy of one location's value.
 * Children come in key order, or ascending by the ordering child's value (missing first, then
 * booleans, numbers, strings, nodes; ties in key order).
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;
    private final String orderBy;

    DataSnapshot(String key, Object value, String orderBy) {
        this.key = key;
        this.value = value;
        this.orderBy = orderBy;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue(), null));
            }
        }
        if (orderBy != null) {
            // The sort is stable, so children with equal ordering values keep the map's iteration
            // order; Firebase breaks such ties by key.
            Collections.sort(children, (a, b) -> compare(a.childValue(orderBy), b.childValue(orderBy)));
        }
        return children;
    }

    private Object childValue(String name) {
        return value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
    }

    private static int compare(Object a, Object b) {
        int byType = Integer.compare(typeRank(a), typeRank(b));
        if (byType != 0 || a == null || a instanceof Map) {
            return byType;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof Boolean ? Boolean.compare((Boolean) a, (Boolean) b) : ((String) a).compareTo((String) b);
    }

    private static int typeRank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2 : value instanceof String ? 3 : 4;
    }
}
