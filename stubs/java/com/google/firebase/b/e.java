/*
 * Stand-in for Firebase Storage's progress listener (see FirebaseStorage), under the name
 * ChatService gives it: a(snapshot) reports the transferred upload.
 */
package com.google.firebase.b;

public interface e<T> {
    void a(T snapshot);
}
