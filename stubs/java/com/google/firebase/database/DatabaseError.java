/*
 * Stand-in for Firebase Realtime Database's DatabaseError (see FirebaseDatabase); the in-process
 * tree never cancels a listener.
 */
package com.google.firebase.database;

/**
 * Lacks getMessage, getCode.
 */
public class DatabaseError {
}
