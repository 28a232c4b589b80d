/*
 * Stand-in for Firebase's DataSnapshot: the value at one path of the JSON tree, with its children
 * in key order, or in the order of the query that read it.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    final String key;
    private final Object value;
    private final List<DataSnapshot> ordered;

    DataSnapshot(String key, Object value, List<DataSnapshot> ordered) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
        this.ordered = ordered;
    }

    public DataSnapshot child(String path) {
        Object at = value;
        String last = key;
        for (String part : path.split("/")) {
            at = at instanceof JSONObject ? ((JSONObject) at).opt(part) : null;
            last = part;
        }
        return new DataSnapshot(last, at, null);
    }

    public Iterable<DataSnapshot> getChildren() {
        if (ordered != null) return ordered;
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String childKey = keys.next();
                children.add(new DataSnapshot(childKey, ((JSONObject) value).opt(childKey), null));
            }
        }
        Collections.sort(children, new Comparator<DataSnapshot>() {
            @Override
            public int compare(DataSnapshot a, DataSnapshot b) {
                return compareKeys(a.key, b.key);
            }
        });
        return children;
    }

    /** A leaf as it is (String, Number, Boolean), an object as a Map, a missing path as null. */
    public Object getValue() {
        if (!(value instanceof JSONObject)) return value;
        Map<String, Object> map = new LinkedHashMap<>();
        for (DataSnapshot child : getChildren()) {
            map.put(child.key, child.getValue());
        }
        return map;
    }

    /**
     * Builds a T with its no-argument constructor and fills each child into the setter or public
     * field of the same name; children with no such property are skipped.
     */
    public <T> T getValue(Class<T> type) {
        try {
            T object = type.getConstructor().newInstance();
            for (DataSnapshot child : getChildren()) {
                fill(object, child.key, child.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot turn " + key + " into " + type.getName(), e);
        }
    }

    private static void fill(Object object, String name, Object leaf)
            throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                method.invoke(object, convert(leaf, method.getParameterTypes()[0]));
                return;
            }
        }
        for (Field field : object.getClass().getFields()) {
            if (field.getName().equals(name)) {
                field.set(object, convert(leaf, field.getType()));
                return;
            }
        }
    }

    private static Object convert(Object leaf, Class<?> type) {
        return type == String.class && leaf != null ? leaf.toString() : leaf;
    }

    /** Firebase's key order: keys that are 32-bit integers first, by number, then the rest. */
    static int compareKeys(String a, String b) {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null || ib != null) return ia != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
