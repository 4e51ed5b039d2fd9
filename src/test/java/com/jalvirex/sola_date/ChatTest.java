/*
 * Exercises one two-sided chat. Every test opens a new ChatRoom, acts on side a or b, and asserts
 * on both activities' adapters, rendered rows, dialogs and the shared room data. Steps that cross
 * sides rely on ChatRoom's helpers idling the main looper, so a message or flag written by one
 * activity reaches the other before the assertion.
 */
package com.jalvirex.sola_date;

import static com.jalvirex.sola_date.ChatRoom.click;
import static com.jalvirex.sola_date.ChatRoom.messages;
import static com.jalvirex.sola_date.ChatRoom.row;
import static com.jalvirex.sola_date.ChatRoom.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.google.firebase.database.FirebaseDatabase;
import com.jalvirex.sola_date.model.Message;
import com.jalvirex.sola_date.sdk.ChatService;
import com.jalvirex.sola_date.ui.activity.ChatActivity;
import com.jalvirex.sola_date.ui.dialog.ConfirmExitRoomDialog;
import com.jalvirex.sola_date.ui.dialog.ExitRoomDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Two users chat in one room.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private ChatRoom room;
    private ChatActivity a;
    private ChatActivity b;

    @Before
    public void openRoom() {
        room = new ChatRoom();
        a = room.a.get();
        b = room.b.get();
    }

    @After
    public void closeRoom() {
        room.close();
    }

    private static void back(ChatActivity activity) {
        // The back key goes through the window's pre-IME dispatch, the path a view sees before an
        // input method can consume the key. The looper is then idled so any dialog it opens is
        // showing.
        activity.getWindow().getDecorView().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textShowsOnBothSidesOwnOnTheRight() {
        send(a, "hello");

        assertEquals(1, messages(a).size());
        assertEquals(1, messages(b).size());
        // The sender sees its own message on the RIGHT; the same message arrives on the other side
        // as LEFT.
        assertEquals(Message.MessageSlide.RIGHT, messages(a).get(0).getSlide());
        assertEquals(Message.MessageSlide.LEFT, messages(b).get(0).getSlide());
        assertEquals("hello", ((TextView) row(b, 0).findViewById(R.id.tv_infor)).getText().toString());
        // Sending clears the input field.
        assertEquals("", ((EditText) a.findViewById(R.id.et_message)).getText().toString());
    }

    @Test
    public void runsFromOneOwnerAreGrouped() {
        send(a, "one");
        send(a, "two");
        send(a, "three");
        send(b, "reply");

        // Three messages from a, then one from b. The run reads TOP, MID, LAST, and b's single
        // message stands alone as NORMAL; both sides compute the same positions.
        Message.MessagePosition[] expected = {Message.MessagePosition.TOP, Message.MessagePosition.MID,
                Message.MessagePosition.LAST, Message.MessagePosition.NORMAL};
        for (ChatActivity side : new ChatActivity[]{a, b}) {
            assertEquals(4, messages(side).size());
            for (int i = 0; i < expected.length; i++) {
                assertEquals(expected[i], messages(side).get(i).getPosition());
            }
        }
        // Only the last message of a run shows the avatar. The middle row keeps its space as
        // INVISIBLE, while the LAST row shows it.
        assertEquals(View.INVISIBLE, row(b, 1).findViewById(R.id.img_avatar).getVisibility());
        assertEquals(View.VISIBLE, row(b, 2).findViewById(R.id.img_avatar).getVisibility());
    }

    @Test
    public void sameMessageDeliveredTwiceIsListedOnce() {
        Map<String, Object> old = new HashMap<>();
        old.put("id", "user-b");
        old.put("info", "a minute ago");
        old.put("time", System.currentTimeMillis() - 60_000);
        // A message written straight into the room, dated a minute back, puts the list at one
        // entry before the send.
        FirebaseDatabase.getInstance().getReference().child("room").child(room.roomId).child("messages").child("-m0").setValue(old);
        send(a, "once");
        Message copy = new Message();
        // The copy reuses the id of the message just sent but has a newer time. Delivering it
        // again must not add a row, so the list stays at two.
        copy.setId(messages(a).get(1).getId());
        copy.getOwner().setId("user-a");
        copy.setTime(System.currentTimeMillis());
        a.onMessagesLoaded(copy);

        assertEquals(2, messages(a).size());
    }

    @Test
    public void malformedFieldsFallBackToDefaults() {
        Map<String, Object> stored = new HashMap<>();
        stored.put("id", "user-b");
        stored.put("info", "two\nlines");
        stored.put("type", "sticker");
        stored.put("process", 2.0);
        // Each field is malformed: a type string the app does not map, an info with a newline, a
        // process stored as a double, and no time at all.
        FirebaseDatabase.getInstance().getReference().child("room").child(room.roomId).child("messages").child("-m1").setValue(stored);
        shadowOf(Looper.getMainLooper()).idle();

        Message message = messages(a).get(0);
        // Expected fallbacks: TEXT type, the newline dropped, process 0, time set near now, and
        // LEFT because user-b is the other side.
        assertEquals(Message.MessageType.TEXT, message.getType());
        assertEquals("twolines", message.getInfo());
        assertEquals(0, message.getProcess());
        assertTrue(Math.abs(System.currentTimeMillis() - message.getTime()) < 10_000);
        assertEquals(Message.MessageSlide.LEFT, message.getSlide());
    }

    @Test
    public void emptyTextIsNotSent() {
        // An empty field sends nothing, so neither side gains a message.
        send(a, "");

        assertTrue(messages(a).isEmpty());
        assertTrue(messages(b).isEmpty());
    }

    @Test
    public void strangersTypingShowsInTheFooter() {
        // The typing indicator lives in the footer view of the header-and-footer adapter that
        // wraps a's chat list.
        View typing = ((HeaderAndFooterRecyclerViewAdapter) ((android.support.v7.widget.RecyclerView)
                a.findViewById(R.id.list_chat)).getAdapter()).getFooterView().findViewById(R.id.re_loading);
        assertEquals(View.INVISIBLE, typing.getVisibility());

        ((EditText) b.findViewById(R.id.et_message)).setText("h");
        shadowOf(Looper.getMainLooper()).idle();
        // Any text in b's field shows the indicator on a; clearing the field hides it again.
        assertEquals(View.VISIBLE, typing.getVisibility());

        ((EditText) b.findViewById(R.id.et_message)).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, typing.getVisibility());
    }

    @Test
    public void backClosesThePanelThenAsksBeforeLeaving() {
        final AtomicBoolean exitWritten = new AtomicBoolean();
        // The listener records the room's exit flag, so the test can tell whether leaving was
        // written.
        ChatService.getInstance().observeExitRoom(room.roomId, new ChatService.ExitRoomListener() {
            @Override
            public void onExitChanged(boolean isExit) {
                exitWritten.set(isExit);
            }
        });
        View panel = a.findViewById(R.id.keyboardLayout);
        click(a.findViewById(R.id.img_emoticon));
        assertEquals(View.VISIBLE, panel.getVisibility());

        // With the panel open, back only closes it and shows no exit confirmation.
        back(a);
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmExitRoomDialog);

        back(a);
        ConfirmExitRoomDialog confirm = (ConfirmExitRoomDialog) ShadowDialog.getLatestDialog();
        // Declining dismisses the dialog, keeps the activity and writes no exit.
        click(confirm.findViewById(R.id.btn_no));
        assertFalse(confirm.isShowing());
        assertFalse(a.isFinishing());
        assertFalse(exitWritten.get());

        back(a);
        confirm = (ConfirmExitRoomDialog) ShadowDialog.getLatestDialog();
        // Confirming finishes the activity and sets the room's exit flag.
        click(confirm.findViewById(R.id.btn_ok));
        assertTrue(a.isFinishing());
        assertTrue(exitWritten.get());
    }

    @Test
    public void strangerLeavingShowsExitDialogThatFinishes() {
        // a leaves through its back icon and confirms, which shows b an ExitRoomDialog; b finishes
        // only once that dialog's OK is pressed.
        click(a.findViewById(R.id.img_back));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));

        ExitRoomDialog exit = (ExitRoomDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(b.isFinishing());
        click(exit.findViewById(R.id.btn_ok));
        assertTrue(b.isFinishing());
    }

    @Test
    public void chosenPanelIconIsTinted() {
        int[] icons = {R.id.img_emoticon, R.id.img_sticker, R.id.img_photo};
        // Each icon clicked in turn gets the colorPrimary tint and the other two gray;
        // PorterDuffColorFilter equality compares color and mode. Switching icons keeps the panel
        // open rather than toggling it shut.
        for (int chosen : icons) {
            click(a.findViewById(chosen));
            for (int icon : icons) {
                int color = ContextCompat.getColor(a, icon == chosen ? R.color.colorPrimary : R.color.colorGray);
                assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP),
                        ((ImageView) a.findViewById(icon)).getColorFilter());
            }
            assertEquals(View.VISIBLE, a.findViewById(R.id.keyboardLayout).getVisibility());
        }
    }
}
