/*
 * Stand-in for Firebase Storage (not served by the registries here): uploads are copied into a
 * folder on this machine (system property firebase.storage.dir, by default one under java.io.tmpdir)
 * and their download URL is that copy's file: URI.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final File folder = new File(System.getProperty("firebase.storage.dir",
            new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));

    /**
     * Needs no initialized FirebaseApp, unlike the library's getInstance.
     */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(folder, "");
    }
}
