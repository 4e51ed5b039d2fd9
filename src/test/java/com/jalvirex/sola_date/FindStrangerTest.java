/*
 * Drives MainActivity's search for a chat partner against a MatchingServer run in this JVM. One
 * server serves the whole class on a free port. Each test builds a fresh MainActivity whose device
 * id is device-a, and some tests open a second socket as device-b, either to be matched with it or
 * to probe the queue. Storage permission must be granted before Start; otherwise tapping it
 * requests the permission instead of searching.
 */
package com.jalvirex.sola_date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.jalvirex.sola_date.sdk.SocketClient;
import com.jalvirex.sola_date.ui.activity.ChatActivity;
import com.jalvirex.sola_date.ui.activity.MainActivity;
import com.jalvirex.sola_date.ui.dialog.NoFoundStrangerDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import matchingserver.MatchingServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * MainActivity searches through SocketClient and the matching server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FindStrangerTest {

    private static MatchingServer server;
    private static String url;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Socket stranger;
    /**
     * Socket callbacks run off the test thread, hence the thread-safe list and the volatile
     * payload.
     */
    private final List<String> strangerEvents = new CopyOnWriteArrayList<>();
    private volatile JSONObject strangerMapped;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Port 0 makes the OS pick a free port; the probe socket is closed at once so the server
        // can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new MatchingServer(port);
        server.start();
        url = "http://127.0.0.1:" + port;
        // The address is set as a system property before any activity is built.
        System.setProperty("sola_date.socket.url", url);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startHome() {
        // ANDROID_ID is fixed so the app's own id is device-a, which the match and its intent
        // extras carry.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-a");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // A test may already have destroyed the activity itself.
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
        if (stranger != null) stranger.disconnect();
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void tapStart() {
        activity.findViewById(R.id.re_start_chat).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private boolean searching() {
        return activity.findViewById(R.id.re_finding_stranger).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.re_start_chat).getVisibility() == View.GONE;
    }

    private void strangerSearches(String id) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives device-b its own connection, separate from the app's socket to the same
        // address.
        options.forceNew = true;
        stranger = IO.socket(url, options);
        // Listeners are attached before connect so no reply to the mapping request is missed.
        stranger.on("waiting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                strangerEvents.add("waiting");
            }
        });
        stranger.on("mapped", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                strangerMapped = (JSONObject) args[0];
                strangerEvents.add("mapped");
            }
        });
        stranger.connect();
        stranger.emit("mapping", new JSONObject().put("id", id));
    }

    private static boolean appSocketConnected() {
        try {
            Field socket = SocketClient.class.getDeclaredField("socket");
            socket.setAccessible(true);
            // socket is a private field of the SocketClient singleton, read by reflection.
            return ((Socket) socket.get(SocketClient.getInstance())).connected();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void matchOpensChatWithRoomAndBothIds() throws Exception {
        grantStorage();
        tapStart();
        // With permission held, Start swaps the Start button for the search indicator.
        assertTrue(searching());

        strangerSearches("device-b");
        // The server pairs the two searchers; the match arrives asynchronously, so the test polls
        // for the started activity.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Both ends agree: the app's intent carries the room id the stranger received, and each
        // side names the other as friend or stranger.
        assertEquals(strangerMapped.getString("roomId"), chat.getStringExtra("ROOM_ID"));
        assertEquals("device-a", chat.getStringExtra("YOU_ID"));
        assertEquals("device-b", chat.getStringExtra("STRANGER_ID"));
        assertEquals("device-a", strangerMapped.getJSONObject("friend").getString("id"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_start_chat).getVisibility());
    }

    @Test
    public void refusedPermissionStartsNoSearch() {
        tapStart();
        // Without permission, Start requests it with request code 1 and does not search yet.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(1,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_start_chat).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.re_finding_stranger).getVisibility());

        // an interrupted request delivers no results
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(View.GONE, activity.findViewById(R.id.re_finding_stranger).getVisibility());

        // A result for another request code is ignored even when granted.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, activity.findViewById(R.id.re_finding_stranger).getVisibility());
    }

    @Test
    public void matchForAnotherUserIsIgnored() throws Exception {
        grantStorage();
        tapStart();

        // A mapping whose you id is device-c is not for this device, so no chat opens and the
        // search goes on.
        activity.onMapping(new JSONObject("{roomId: 'r1', you: {id: 'device-c'}, friend: {id: 'device-d'}}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue(searching());
    }

    @Test
    public void noMatchInAMinuteOffersToSearchAgain() {
        grantStorage();
        tapStart();

        // With no other searcher the app gives up on its own; the wait allows up to 70 000 ms.
        Wait.until(70_000, () -> ShadowDialog.getLatestDialog() instanceof NoFoundStrangerDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_start_chat).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.re_finding_stranger).getVisibility());

        // btn_find restarts the search and dismisses the dialog.
        dialog.findViewById(R.id.btn_find).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(searching());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void backFinishesAndDestroyLeavesTheQueue() throws Exception {
        grantStorage();
        tapStart();
        // Waiting for the app's socket to connect ensures it is online before it leaves.
        Wait.until(FindStrangerTest::appSocketConnected);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // the server takes the app's disconnect on its own threads: give it a second
        long settled = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > settled);

        strangerSearches("device-b");
        Wait.until(() -> !strangerEvents.isEmpty());
        // device-b is told to wait instead of being mapped, which shows device-a left the queue
        // when its activity was destroyed.
        assertEquals("waiting", strangerEvents.get(0));
    }
}
