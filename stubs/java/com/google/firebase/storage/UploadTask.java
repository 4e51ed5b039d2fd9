/*
 * Stand-in for Firebase Storage's UploadTask (see FirebaseStorage): the copy runs on a background
 * thread and its outcome reaches the listeners on the main thread, as many as are added, before or
 * after it ends. addOnSuccessListener, addOnProgressListener and addOnFailureListener add listeners.
 */
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no pause, cancel, getResult or completion listener, which the library's task offers.
 */
public class UploadTask {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnProgressListener<TaskSnapshot>> progressListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private TaskSnapshot result;
    private Exception failure;

    UploadTask(final File source, final File destination) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    destination.getParentFile().mkdirs();
                    Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    finish(new TaskSnapshot(Uri.fromFile(destination)), null);
                } catch (Exception e) {
                    finish(null, e);
                }
            }
        }, "UploadTask").start();
    }

    private synchronized void finish(TaskSnapshot snapshot, Exception exception) {
        result = snapshot;
        failure = exception;
        // Progress is reported once, only after a successful copy; Firebase reports it repeatedly
        // while bytes move.
        for (OnProgressListener<TaskSnapshot> listener : progressListeners) deliver(listener);
        for (OnSuccessListener<TaskSnapshot> listener : successListeners) deliver(listener);
        for (OnFailureListener listener : failureListeners) deliver(listener);
    }

    private boolean done() {
        return result != null || failure != null;
    }

    private void deliver(final Object listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (result != null && listener instanceof OnProgressListener) ((OnProgressListener<TaskSnapshot>) listener).onProgress(result);
                if (result != null && listener instanceof OnSuccessListener) ((OnSuccessListener<TaskSnapshot>) listener).onSuccess(result);
                if (failure != null && listener instanceof OnFailureListener) ((OnFailureListener) listener).onFailure(failure);
            }
        });
    }

    public synchronized UploadTask addOnSuccessListener(OnSuccessListener<TaskSnapshot> listener) {
        successListeners.add(listener);
        if (done()) deliver(listener);
        return this;
    }

    public synchronized UploadTask addOnProgressListener(OnProgressListener<TaskSnapshot> listener) {
        progressListeners.add(listener);
        if (done()) deliver(listener);
        return this;
    }

    public synchronized UploadTask addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (done()) deliver(listener);
        return this;
    }

    /**
     * Carries only the download URL; Firebase's snapshot also reports byte counts.
     */
    public static class TaskSnapshot {
        private final Uri downloadUrl;

        TaskSnapshot(Uri downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
