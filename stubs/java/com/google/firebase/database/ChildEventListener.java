/*
 * Stand-in for Firebase Realtime Database's ChildEventListener (see FirebaseDatabase):
 * a = child added, b = child changed, c = child moved (never sent here).
 */
package com.google.firebase.database;

public interface ChildEventListener {

    void a(DataSnapshot dataSnapshot, String previousChildName);

    void b(DataSnapshot dataSnapshot, String previousChildName);

    void onChildRemoved(DataSnapshot dataSnapshot);

    void c(DataSnapshot dataSnapshot, String previousChildName);

    void onCancelled(DatabaseError databaseError);
}
