/*
 * Stand-in for Firebase Storage's StorageReference (see FirebaseStorage).
 */
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {

    private final File folder;
    private final String path;

    StorageReference(File folder, String path) {
        this.folder = folder;
        this.path = path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference(folder, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    public UploadTask putFile(Uri file) {
        // Reads only the URI's path; Firebase also accepts content: URIs.
        return new UploadTask(new File(file.getPath()), new File(folder, path));
    }
}
