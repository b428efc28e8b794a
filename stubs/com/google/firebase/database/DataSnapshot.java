package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one node as read.
 */
public class DataSnapshot {
    /**
     * Here only keys of up to nine digits count as integers. Firebase also sorts ten-digit keys
     * within the 32-bit range as integers, but this stub sorts them as text.
     */
    private static final String INTEGER_KEY = "-?(0|[1-9][0-9]{0,8})";
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    /** The children in the database's order by key: integer keys first, by number, then the rest as text. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        children.sort((a, b) -> {
            boolean aNumber = a.key.matches(INTEGER_KEY), bNumber = b.key.matches(INTEGER_KEY);
            if (aNumber && bNumber) {
                return Integer.compare(Integer.parseInt(a.key), Integer.parseInt(b.key));
            }
            return aNumber != bNumber ? (aNumber ? -1 : 1) : a.key.compareTo(b.key);
        });
        return children;
    }

    public <T> T getValue(Class<T> type) {
        return new Gson().fromJson(value, type);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
