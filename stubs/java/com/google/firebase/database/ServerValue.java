/*
 * Stand-in for Firebase Realtime Database's ServerValue (see FirebaseDatabase): TIMESTAMP is the
 * placeholder written as the write's time in ms.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
