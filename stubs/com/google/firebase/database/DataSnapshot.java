// Stand-in for the Firebase Realtime Database (a server not served here): one tree in memory. See README.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** A copy of one node of the tree. */
public class DataSnapshot {

    static final Gson GSON = new Gson();

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** A node with neither a value nor children does not exist. */
    public boolean exists() {
        return value != null && !value.isJsonNull() && !(value instanceof JsonObject && ((JsonObject) value).size() == 0);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            JsonObject node = (JsonObject) value;
            // String order only; Firebase puts integer-like keys first, in numeric order.
            for (String key : new TreeSet<>(node.keySet())) {
                children.add(new DataSnapshot(node.get(key)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return exists() ? GSON.fromJson(value, valueType) : null;
    }
}
