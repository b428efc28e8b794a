package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the node at a path,
 * optionally narrowed to the children whose value under one key equals a number.
 */
public class Query {
    /** Listeners added and not yet removed: only these are called. */
    private static final Set<ValueEventListener> LISTENING = new HashSet<>();
    final String path;
    private final String orderBy;
    private final Double equalTo;

    Query(String path, String orderBy, Double equalTo) {
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(path, key, equalTo);
    }

    public Query equalTo(double value) {
        return new Query(path, orderBy, value);
    }

    /** Reads the node later on the main thread, as the real client does, and hands it to the listener. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LISTENING.add(listener);
        // Delivers a single read. The client keeps calling onDataChange on every change until the
        // listener is removed.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!LISTENING.contains(listener)) {
                return;
            }
            JsonElement node;
            try {
                node = read();
            } catch (IOException | JsonParseException e) {
                listener.onCancelled(new DatabaseError("Could not read the database: " + e));
                return;
            }
            listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node));
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        // LISTENING is shared, so this removes the listener from every query at once, not only
        // from this one as in the client.
        LISTENING.remove(listener);
    }

    private JsonElement read() throws IOException {
        JsonElement node;
        try (Reader in = new FileReader(System.getProperty("database.file", "stubs/database.json"))) {
            node = JsonParser.parseReader(in);
        }
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node.isJsonObject() && node.getAsJsonObject().has(key)
                        ? node.getAsJsonObject().get(key) : JsonNull.INSTANCE;
            }
        }
        // With orderByChild alone, the children still come back in key order. The client would
        // order them by that child's value.
        if (orderBy == null || equalTo == null || !node.isJsonObject()) {
            return node;
        }
        // A number matches only a number: a value stored as text, such as "3", does not.
        JsonObject matching = new JsonObject();
        for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
            JsonElement value = child.getValue().isJsonObject() ? child.getValue().getAsJsonObject().get(orderBy) : null;
            if (value instanceof JsonPrimitive number && number.isNumber() && number.getAsDouble() == equalTo) {
                matching.add(child.getKey(), child.getValue());
            }
        }
        return matching;
    }
}
