/*
 * Singleton over Firebase Realtime Database and Storage for chat rooms. Messages live under
 * room/<roomId>/messages/<messageId>, a per-user typing flag under
 * room/<roomId>/<ownerId>/typing/status, and a room-wide exit flag under
 * room/<roomId>/exitRoom/status. The send methods write message maps through saveMessage. The
 * observe methods attach child listeners that turn snapshots back into Message objects or booleans
 * and hand them to caller interfaces. Every attached reference and listener is recorded, so
 * removeListeners can detach them; until it runs, listeners from earlier rooms keep firing.
 */
package com.jalvirex.sola_date.sdk;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.jalvirex.sola_date.model.Message;
import com.jalvirex.sola_date.utils.PhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChatService {

    private static ChatService instance;
    /**
     * Parallel lists: listeners.get(i) is attached to queries.get(i). Each observe method appends
     * to both together, which keeps the indexes aligned for removeListeners.
     */
    private ArrayList<ChildEventListener> listeners;
    private ArrayList<Query> queries;
    private DatabaseReference database;
    private StorageReference storage;

    private ChatService() {
        this.storage = FirebaseStorage.getInstance().getReference();
        this.database = FirebaseDatabase.getInstance().getReference();
        this.queries = new ArrayList<>();
        this.listeners = new ArrayList<>();
    }

    /**
     * Creates the instance on the first call; later calls return the same object, along with any
     * listeners it has already recorded.
     */
    public static ChatService getInstance() {
        if (instance == null) {
            instance = new ChatService();
        }
        return instance;
    }

    /**
     * Builds a Message from one child of messages. The snapshot key becomes the message id, the
     * "id" child becomes the owner id, and the remaining children fill in type, info, process and
     * time, each falling back to a default when missing or unreadable.
     */
    private Message toMessage(DataSnapshot dataSnapshot) {
        Message message = new Message();
        message.setId(dataSnapshot.getKey());
        message.getOwner().setId(getString(dataSnapshot.child("id"), ""));
        // Type codes 1 to 4 map to TEXT, AUDIO, PHOTO and STICKER. A missing type reads as 1, so
        // it becomes TEXT. An unknown code such as 7 leaves the type the new Message already had.
        switch (getInteger(dataSnapshot.child("type"), 1)) {
            case 1:
                message.setType(Message.MessageType.TEXT);
                break;
            case 2:
                message.setType(Message.MessageType.AUDIO);
                break;
            case 3:
                message.setType(Message.MessageType.PHOTO);
                break;
            case 4:
                message.setType(Message.MessageType.STICKER);
                break;
            default:
                break;
        }
        // Newlines are stripped from info, so "a\nb" becomes "ab".
        message.setInfo(getString(dataSnapshot.child("info"), "").replace("\n", ""));
        message.setProcess(getInteger(dataSnapshot.child("process"), 0));
        // A missing or unreadable time falls back to the device clock at the moment of conversion.
        message.setTime(getLong(dataSnapshot.child("time"), System.currentTimeMillis()));
        return message;
    }

    /**
     * parseBoolean returns true only for "true", ignoring case, so a stored 1 or "yes" reads as
     * false. A null or empty value keeps the default.
     */
    private Boolean getBoolean(DataSnapshot dataSnapshot, Boolean defaultValue) {
        try {
            if (dataSnapshot.getValue() != null && !dataSnapshot.getValue().toString().isEmpty()) {
                defaultValue = Boolean.parseBoolean(dataSnapshot.getValue().toString());
            }
        } catch (Exception e) {
            // keep the default value
        }
        return defaultValue;
    }

    /**
     * The value is parsed from its string form. A stored Long 3 gives "3" and parses to 3. A
     * Double 2.5, a string "abc" or a number outside int range throws NumberFormatException, which
     * is caught, so the default is returned.
     */
    private Integer getInteger(DataSnapshot dataSnapshot, Integer defaultValue) {
        try {
            if (dataSnapshot.getValue() != null && !dataSnapshot.getValue().toString().isEmpty()) {
                defaultValue = Integer.parseInt(dataSnapshot.getValue().toString());
            }
        } catch (Exception e) {
            // keep the default value
        }
        return defaultValue;
    }

    /**
     * Same pattern as getInteger for longs: whole numbers parse back unchanged, while a value such
     * as 1.5 falls back to the default.
     */
    private Long getLong(DataSnapshot dataSnapshot, Long defaultValue) {
        try {
            if (dataSnapshot.getValue() != null && !dataSnapshot.getValue().toString().isEmpty()) {
                defaultValue = Long.parseLong(dataSnapshot.getValue().toString());
            }
        } catch (Exception e) {
            // keep the default value
        }
        return defaultValue;
    }

    /**
     * Any non-empty value is returned through toString, so a stored number 5 becomes "5". A null
     * or empty value keeps the default.
     */
    private String getString(DataSnapshot dataSnapshot, String defaultValue) {
        try {
            if (dataSnapshot.getValue() != null && !dataSnapshot.getValue().toString().isEmpty()) {
                defaultValue = dataSnapshot.getValue().toString();
            }
        } catch (Exception e) {
            // keep the default value
        }
        return defaultValue;
    }

    /**
     * With an empty messageId, push() generates a new key, which sorts by creation order;
     * otherwise the message with that id is overwritten. setValue replaces the whole node, so
     * every field, time included, is rewritten on each call. The id that was used is returned, so
     * callers can update the same message later.
     */
    private String saveMessage(String roomId, String ownerId, String messageId, String info, int process, Message.MessageType type) {
        if (messageId.isEmpty()) {
            messageId = database.child("room")
                    .child(roomId).child("messages")
                    .push().getKey();
        }
        Map<String, Object> value = new HashMap<>();
        value.put("id", ownerId);
        value.put("info", info);
        // The server fills in its own clock here, so stored times do not depend on the sender's
        // device clock.
        value.put("time", ServerValue.TIMESTAMP);
        value.put("type", type.getValue());
        value.put("process", process);
        value.put("reads", new ArrayList<>());
        database.child("room")
                .child(roomId).child("messages")
                .child(messageId).setValue(value);
        return messageId;
    }

    /**
     * Listens to the children of exitRoom. setExitStatus writes only "status", so each add or
     * change carries that one flag. Removals and cancellation are ignored.
     */
    public void observeExitRoom(String roomId, final ExitRoomListener listener) {
        DatabaseReference reference = database.child("room")
                .child(roomId).child("exitRoom");
        ChildEventListener refListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                if (listener != null) {
                    try {
                        listener.onExitChanged(getBoolean(dataSnapshot, false));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                if (listener != null) {
                    try {
                        listener.onExitChanged(getBoolean(dataSnapshot, false));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // The reference and the listener go into both lists at the same index, so removeListeners
        // can detach this listener later.
        queries.add(reference);
        listeners.add(refListener);
        reference.addChildEventListener(refListener);
    }

    /**
     * When it is attached, onChildAdded fires once for each message already stored, then once for
     * each new message, so onMessagesLoaded receives messages one at a time. Later rewrites, such
     * as a finished photo upload, arrive through onMessageChanged. Exceptions from conversion or
     * from the listener are printed and swallowed, so one bad message does not stop the delivery
     * of later ones.
     */
    public void observeMessages(String roomId, final MessageListener listener) {
        DatabaseReference reference = database.child("room")
                .child(roomId).child("messages");
        ChildEventListener refListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                if (listener != null) {
                    try {
                        listener.onMessagesLoaded(toMessage(dataSnapshot));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                if (listener != null) {
                    try {
                        listener.onMessageChanged(toMessage(dataSnapshot));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                if (listener != null) {
                    try {
                        listener.onMessageRemoved(toMessage(dataSnapshot));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // Recorded like the exit listener, so removeListeners detaches it.
        queries.add(reference);
        listeners.add(refListener);
        reference.addChildEventListener(refListener);
    }

    /**
     * Watches room/<roomId>/<ownerId>/typing, where setTyping writes "status". The first write
     * adds that child and later ones change it, so both callbacks forward the value.
     */
    public void observeTyping(String roomId, String ownerId, final TypingListener listener) {
        DatabaseReference reference = database.child("room")
                .child(roomId).child(ownerId).child("typing");
        ChildEventListener refListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                onChildChanged(dataSnapshot, s);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                if (listener != null) {
                    try {
                        listener.onTypingChanged(getBoolean(dataSnapshot, false));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // Recorded at matching indexes, like the other observers.
        queries.add(reference);
        listeners.add(refListener);
        reference.addChildEventListener(refListener);
    }

    /**
     * Text is stored at once with process 100, the same value a photo reaches after a successful
     * upload.
     */
    public void sendText(String roomId, String ownerId, String text) {
        saveMessage(roomId, ownerId, "", text, 100, Message.MessageType.TEXT);
    }

    /**
     * Writes the flag that observeTyping reads for the same roomId and ownerId.
     */
    public void setTyping(String roomId, String ownerId, boolean isTyping) {
        database.child("room")
                .child(roomId).child(ownerId).child("typing")
                .child("status").setValue(isTyping);
    }

    /**
     * One flag shared by the whole room, read by observeExitRoom.
     */
    public void setExitStatus(String roomId, boolean isExit) {
        database.child("room")
                .child(roomId).child("exitRoom")
                .child("status").setValue(isExit);
    }

    /**
     * Detaches each recorded listener by pairing queries and listeners by index, then forgets them.
     */
    public void removeListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            queries.get(i).removeEventListener(listeners.get(i));
        }
        // Both lists are cleared, so a second call does nothing and later observe calls start
        // again at index 0.
        queries.clear();
        listeners.clear();
    }

    /**
     * Observers see the photo message in up to three states: the local path with process 0; then,
     * on success, the download URL with process 100; or, on failure, "ERROR" with process 0.
     */
    public void sendPhoto(final String roomId, final String ownerId, String path) {
        Uri file = Uri.fromFile(new File(path));
        // store the message with the local path first, then update it with the download URL once uploaded
        final String messageId = saveMessage(roomId, ownerId, "", path, 0, Message.MessageType.PHOTO);
        // The storage object is named after the message key with its dashes removed, so the key
        // "-Ab-1" gives images/Ab1.jpg.
        StorageReference ref = storage.child("images/" + messageId.replace("-", "") + ".jpg");
        UploadTask uploadTask = ref.putFile(file);
        uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // If no URL comes back, the message keeps the local path with process 0.
                Uri downloadUrl = taskSnapshot.getDownloadUrl();
                if (downloadUrl != null) {
                    saveMessage(roomId, ownerId, messageId, downloadUrl.toString(),
                            100, Message.MessageType.PHOTO);
                }
            }
        }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                PhotoUtils.logError("FirebaseSdk", e.toString());
                // The same message id is overwritten with "ERROR", so observers see the failure
                // through onMessageChanged.
                saveMessage(roomId, ownerId, messageId, "ERROR", 0, Message.MessageType.PHOTO);
            }
        });
    }

    /**
     * Works like sendText but with type STICKER; the link is stored as info unchanged.
     */
    public void sendSticker(String roomId, String ownerId, String link) {
        saveMessage(roomId, ownerId, "", link, 100, Message.MessageType.STICKER);
    }

    /**
     * Receives the messages that observeMessages converts, one call per message.
     */
    public interface MessageListener {

        void onMessagesLoaded(Message message);

        void onMessageChanged(Message message);

        void onMessageRemoved(Message message);
    }

    /**
     * Receives the exit flag, read as false when it is missing or not "true".
     */
    public interface ExitRoomListener {

        void onExitChanged(boolean isExit);
    }

    /**
     * Receives a user's typing flag, read with the same rule as the exit flag.
     */
    public interface TypingListener {

        void onTypingChanged(boolean isTyping);
    }
}
