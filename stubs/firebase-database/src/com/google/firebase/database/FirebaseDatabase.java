/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served here): one
 * in-memory JSON tree for the process, with the calls the app makes. Values are stored as JSON the
 * way the real database stores them, and value listeners hear each change on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Gson gson = new Gson();
    final JsonObject root = new JsonObject();
    final List<DatabaseReference.Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized JsonElement read(String[] keys) {
        JsonElement node = root;
        for (String key : keys) {
            if (!node.isJsonObject() || !node.getAsJsonObject().has(key)) return null;
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    synchronized void write(String[] keys, JsonElement value) {
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = node.get(keys[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                node.add(keys[i], next);
            }
            node = next.getAsJsonObject();
        }
        if (value == null || value.isJsonNull()) node.remove(keys[keys.length - 1]);
        else node.add(keys[keys.length - 1], value);
    }

    /** Tells each listener on the changed path, above it or below it. */
    void changed(String path) {
        List<DatabaseReference.Registration> heard = new ArrayList<>();
        synchronized (this) {
            for (DatabaseReference.Registration r : registrations) {
                if (r.path.startsWith(path + "/") || path.startsWith(r.path + "/") || path.equals(r.path)) {
                    heard.add(r);
                }
            }
        }
        for (DatabaseReference.Registration r : heard) deliver(r);
    }

    void deliver(DatabaseReference.Registration r) {
        new Handler(Looper.getMainLooper()).post(() -> r.listener.onDataChange(
                new DataSnapshot(gson, r.reference.key(), read(DatabaseReference.keys(r.path)))));
    }
}
