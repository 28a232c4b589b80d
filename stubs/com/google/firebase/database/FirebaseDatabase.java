/*
 * Stand-in for the Firebase Realtime Database client, which is not served here and has no server
 * to talk to. The database is a JSON tree read from the file that the system property
 * "firebase.database" names (default stubs/database.json) each time getInstance() is called.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseDatabase {
    final Object root;
    final String error;

    private FirebaseDatabase(Object root, String error) {
        this.root = root;
        this.error = error;
    }

    public static FirebaseDatabase getInstance() {
        File file = new File(System.getProperty("firebase.database", "stubs/database.json"));
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new FirebaseDatabase(new JSONObject(text), null);
        } catch (Exception e) {
            return new FirebaseDatabase(null, "Cannot read database " + file + ": " + e.getMessage());
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
