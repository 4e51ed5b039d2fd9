/*
 * Builds one chat between user-a and user-b in a fresh room, with each side a ChatActivity
 * launched from the intent ChatActivity.start produces. Tests drive the two controllers with click
 * and send, read the private adapter through messages, and render rows with row. close must run
 * afterwards to destroy whatever is still alive.
 */
package com.jalvirex.sola_date;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvirex.sola_date.model.Message;
import com.jalvirex.sola_date.ui.activity.ChatActivity;
import com.jalvirex.sola_date.ui.adapter.ChatAdapter;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Two users in one new room, each a ChatActivity started as MainActivity starts it, sharing the
 * in-process database stand-in.
 */
final class ChatRoom {

    /**
     * A random id per room keeps messages from earlier tests out of this one.
     */
    final String roomId = UUID.randomUUID().toString();
    final ActivityController<ChatActivity> a;
    final ActivityController<ChatActivity> b;

    /**
     * photos: the device's images, oldest first.
     */
    ChatRoom(String... photos) {
        // Registered before either activity opens, so the photo panel's media query sees these
        // paths.
        MediaImages.register(photos);
        a = open(roomId, "user-a", "user-b");
        b = open(roomId, "user-b", "user-a");
    }

    static ActivityController<ChatActivity> open(String roomId, String you, String stranger) {
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity.start(app, roomId, you, stranger);
        // Taking the started intent keeps the extras exactly as start wrote them.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // Running queued main-thread work lets the activity's initial loads land before the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    void close() {
        for (ActivityController<ChatActivity> controller : new ActivityController[]{a, b}) {
            // The guard lets close run twice, since a test may close the room itself before the
            // After hook runs.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void send(ChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_message)).setText(text);
        click(activity.findViewById(R.id.img_send));
    }

    static List<Message> messages(ChatActivity activity) {
        try {
            // chatAdapter is private, so it is read by reflection; renaming it makes every caller
            // fail with AssertionError.
            Field field = ChatActivity.class.getDeclaredField("chatAdapter");
            field.setAccessible(true);
            return ((ChatAdapter) field.get(activity)).getItems();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The row of the list's item at position, bound as the list binds it.
     */
    static View row(ChatActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list_chat);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound directly rather than taken from layout, so any position
        // works whether or not it is on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
