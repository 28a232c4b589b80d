/*
 * Stand-in for Firebase's Query: the children of a path, ordered by key or by the string value of
 * one child, optionally kept between two bounds (both included). Results are delivered on the main
 * thread; as the data never changes here, a listener hears it once, unless it is removed first.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final String path;
    final String orderBy;
    final String start;
    final String end;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    Query(FirebaseDatabase database, String path, String orderBy, String start, String end) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener, false);
    }

    /**
     * Unlike Firebase, whose addValueEventListener returns the listener it was given, this stub
     * returns nothing.
     */
    public void addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        deliver(listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private void deliver(final ValueEventListener listener, final boolean live) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (live && !listeners.contains(listener)) {
                    return;
                }
                if (database.error != null) {
                    listener.onCancelled(new DatabaseError(database.error));
                } else {
                    listener.onDataChange(snapshot());
                }
            }
        });
    }

    private DataSnapshot snapshot() {
        Object value = database.root;
        String key = null;
        for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(part) : null;
            key = part;
        }
        if (orderBy == null && start == null && end == null || !(value instanceof JSONObject)) {
            return new DataSnapshot(key, value, null);
        }
        JSONObject all = (JSONObject) value;
        List<DataSnapshot> kept = new ArrayList<>();
        for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
            String childKey = keys.next();
            DataSnapshot child = new DataSnapshot(childKey, all.opt(childKey), null);
            String sortValue = sortValue(child);
            if ((start != null || end != null) && sortValue == null
                    || start != null && sortValue.compareTo(start) < 0
                    || end != null && sortValue.compareTo(end) > 0) {
                continue;
            }
            kept.add(child);
        }
        Collections.sort(kept, new Comparator<DataSnapshot>() {
            @Override
            public int compare(DataSnapshot a, DataSnapshot b) {
                String va = sortValue(a), vb = sortValue(b);
                if (va != null && vb != null && !va.equals(vb)) return va.compareTo(vb);
                if (va == null ^ vb == null) return va == null ? -1 : 1;
                return DataSnapshot.compareKeys(a.key, b.key);
            }
        });
        return new DataSnapshot(key, value, kept);
    }

    private String sortValue(DataSnapshot child) {
        if (orderBy == null) return null;
        // Child values are compared here as strings, so a numeric child of 10 sorts before one of
        // 9; Firebase compares numbers numerically and orders them before strings.
        Object value = child.child(orderBy).getValue();
        return value == null ? null : value.toString();
    }
}
