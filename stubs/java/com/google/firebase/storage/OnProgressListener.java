/*
 * Stand-in for Firebase Storage's progress listener (see FirebaseStorage): onProgress(snapshot)
 * reports the transferred upload.
 */
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
