/* Stand-in for firebase-database's DatabaseReference: a path into FirebaseDatabase's tree. */
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/+");
    }

    String key() {
        String[] keys = keys(path);
        return keys.length == 0 ? null : keys[keys.length - 1];
    }

    private static long pushCount;

    /** The last key of this path (null at the root), as the real client's getKey(). */
    public String getKey() {
        return key();
    }

    /** A child under a new unique key; keys sort in the order they were made, like push IDs. */
    public DatabaseReference push() {
        long count;
        synchronized (DatabaseReference.class) {
            count = ++pushCount;
        }
        return child(String.format(java.util.Locale.ROOT, "-%013d%07d", System.currentTimeMillis(), count));
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public void setValue(Object value) {
        database.write(keys(path), database.gson.toJsonTree(value));
        database.changed(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener);
        synchronized (database) {
            database.registrations.add(registration);
        }
        database.deliver(registration);
        return listener;
    }

    /** Stops delivering to a listener added at this path. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
        }
    }

    static final class Registration {
        final DatabaseReference reference;
        final String path;
        final ValueEventListener listener;

        Registration(DatabaseReference reference, ValueEventListener listener) {
            this.reference = reference;
            this.path = reference.path;
            this.listener = listener;
        }
    }
}
