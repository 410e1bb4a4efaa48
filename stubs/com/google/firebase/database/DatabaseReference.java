// Stand-in for the Firebase Realtime Database (a server not served here): one tree in memory. See README.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A path in the tree, such as "users/<uid>"; "" is the root. */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public DatabaseReference child(String path) {
        // No check here; Firebase rejects '.', '#', '$', '[' and ']' in paths.
        return new DatabaseReference(database, this.path.isEmpty() ? path : this.path + "/" + path);
    }

    /** Replaces this node with the object turned into data; null removes it. */
    public void setValue(Object value) {
        JsonElement data = value == null ? null : DataSnapshot.GSON.toJsonTree(value);
        if (path.isEmpty()) {
            // Non-object data empties the root; Firebase would store it.
            database.root = data instanceof JsonObject ? (JsonObject) data : new JsonObject();
            return;
        }
        String[] keys = path.split("/");
        JsonObject node = database.root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof JsonObject)) {
                node.add(keys[i], new JsonObject());
            }
            node = node.getAsJsonObject(keys[i]);
        }
        if (data == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.add(keys[keys.length - 1], data);
        }
    }

    /** Hands a snapshot of this node to the listener later, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement node = database.root;
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
                }
            }
            listener.onDataChange(new DataSnapshot(node == null ? null : node.deepCopy()));
        });
    }
}
