/*
 * Stand-in for Firebase's Query (see FirebaseDatabase): reads its location of the in-memory tree
 * at once, its children ordered by a child's value when orderByChild was called.
 */
package com.google.firebase.database;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;

    Query(FirebaseDatabase database, List<String> path, String orderBy) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(lastName(), database.read(path), orderBy));
    }

    /** The name of this location, null at the root. */
    String lastName() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
