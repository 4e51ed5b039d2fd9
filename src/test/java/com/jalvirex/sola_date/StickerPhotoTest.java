/*
 * Covers the sticker and photo panels and the photo viewer, each test on its own ChatRoom, since
 * the photo tests need their image paths registered when the room opens. Images are real JPEG
 * files in a temporary folder. observeMessages listens to the room through ChatService directly,
 * so an upload's progress can be checked apart from either activity. Asynchronous steps such as
 * loading thumbnails, blurring, uploading and downloading are awaited with Wait.until.
 */
package com.jalvirex.sola_date;

import static com.jalvirex.sola_date.ChatRoom.click;
import static com.jalvirex.sola_date.ChatRoom.messages;
import static com.jalvirex.sola_date.ChatRoom.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvirex.sola_date.model.Message;
import com.jalvirex.sola_date.sdk.ChatService;
import com.jalvirex.sola_date.ui.activity.ChatActivity;
import com.jalvirex.sola_date.ui.activity.PhotoActivity;
import com.jalvirex.sola_date.ui.adapter.BaseAdapter;
import com.jalvirex.sola_date.ui.fragment.PhotoFragment;
import com.jalvirex.sola_date.ui.fragment.StickerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Stickers, photos and the photo viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPhotoTest {

    /**
     * A fresh folder per test; it and the files written into it are deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ChatRoom room;

    @After
    public void closeRoom() {
        // room stays null if a test fails before building it.
        if (room != null) room.close();
    }

    private String image(String name) throws Exception {
        File file = folder.newFile(name);
        // A 40 by 30 solid blue bitmap, written as JPEG at quality 90, gives a small valid image
        // file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private static <T extends Fragment> T panel(ChatActivity activity, int icon, Class<T> type) {
        // Clicking a toolbar icon adds its panel fragment; the first fragment of the requested
        // class is returned.
        click(activity.findViewById(icon));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no panel " + type);
    }

    /**
     * Each change of a room's messages as "info process".
     */
    private List<String> observeMessages() {
        final List<String> changes = new CopyOnWriteArrayList<>();
        ChatService.getInstance().observeMessages(room.roomId, new ChatService.MessageListener() {
            @Override
            public void onMessagesLoaded(Message message) {
                // Each load or change is recorded as info, a space, then process, for example
                // "ERROR 0"; removals are not recorded.
                changes.add(message.getInfo() + " " + message.getProcess());
            }

            @Override
            public void onMessageChanged(Message message) {
                changes.add(message.getInfo() + " " + message.getProcess());
            }

            @Override
            public void onMessageRemoved(Message message) {
            }
        });
        return changes;
    }

    private static RecyclerView.ViewHolder photoHolder(PhotoFragment panel, int position) {
        RecyclerView list = panel.getView().findViewById(R.id.list_photo);
        // The holder exists only once the list has laid out that position, and after a scroll it
        // may be another instance, so callers fetch it again.
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void stickerPacksAndASentSticker() {
        room = new ChatRoom();
        ChatActivity a = room.a.get();
        StickerFragment panel = panel(a, R.id.img_sticker, StickerFragment.class);
        ViewPager pager = panel.getView().findViewById(R.id.viewPager);
        // Six sticker packs, one pager page each.
        assertEquals(6, pager.getAdapter().getCount());

        click(panel.getView().findViewById(R.id.img_koko));
        // The koko tab selects page 3, and only that tab is marked selected.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(panel.getView().findViewById(R.id.img_koko).isSelected());
        assertFalse(panel.getView().findViewById(R.id.img_noo_hin).isSelected());

        // The sticker tapped is on page 0 whatever page is showing, so its URL contains /noohin/.
        String url = tapFirstSticker(panel);
        assertTrue(url.contains("/noohin/"));

        for (ChatActivity side : new ChatActivity[]{a, room.b.get()}) {
            Message message = messages(side).get(0);
            // Both sides receive a STICKER message whose info is the sticker URL, and the row
            // shows the sticker image.
            assertEquals(Message.MessageType.STICKER, message.getType());
            assertEquals(url, message.getInfo());
            assertEquals(View.VISIBLE, row(side, 0).findViewById(R.id.img_sticker).getVisibility());
        }
    }

    /**
     * Taps the first sticker of the first pack and returns its URL.
     */
    private static String tapFirstSticker(StickerFragment panel) {
        ViewPager pager = panel.getView().findViewById(R.id.viewPager);
        // The tag follows FragmentPagerAdapter's android:switcher:<pager id>:<position> naming,
        // which finds page 0's fragment even when another page is current.
        Fragment first = panel.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        RecyclerView grid = (RecyclerView) first.getView();
        // Stickers are laid out four per row.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        BaseAdapter<String> stickers = (BaseAdapter<String>) grid.getAdapter();
        RecyclerView.ViewHolder holder = stickers.createViewHolder(grid, 0);
        stickers.bindViewHolder(holder, 0);
        click(holder.itemView.findViewById(R.id.sticker_icon));
        // Read after the click, the URL is the item at position 0, the one bound and tapped.
        return stickers.getItems().get(0);
    }

    @Test
    public void stickerTapSendsAfterTheChatIsRecreated() {
        room = new ChatRoom();
        panel(room.a.get(), R.id.img_sticker, StickerFragment.class);
        // Recreate replaces the activity and its fragments, so the panel must be opened again on
        // the new instance before the tap.
        room.a.recreate();
        ChatActivity a = room.a.get();

        String url = tapFirstSticker(panel(a, R.id.img_sticker, StickerFragment.class));
        // The tap is delivered to the new activity and sends there.
        assertEquals(url, messages(a).get(0).getInfo());
    }

    @Test
    public void photoIsSelectedSentAndUploaded() throws Exception {
        String older = image("older.jpg");
        String newer = image("newer.jpg");
        room = new ChatRoom(older, newer);
        List<String> changes = observeMessages();
        PhotoFragment panel = panel(room.a.get(), R.id.img_photo, PhotoFragment.class);
        RecyclerView list = panel.getView().findViewById(R.id.list_photo);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        // Registered older first, the panel lists newer first.
        assertEquals(Arrays.asList(newer, older), ((BaseAdapter<String>) list.getAdapter()).getItems());

        RecyclerView.ViewHolder holder = photoHolder(panel, 0);
        ViewGroup photo = holder.itemView.findViewById(R.id.re_photo);
        View send = holder.itemView.findViewById(R.id.tv_send);
        // Tapping a thumbnail selects it: the send label appears at once, and a view tagged Blurry
        // is added once the blur finishes.
        click(holder.itemView.findViewById(R.id.img));
        assertEquals(View.VISIBLE, send.getVisibility());
        Wait.until(() -> photo.findViewWithTag("Blurry") != null);

        // Tapping again deselects it, hiding send and removing the blur.
        click(holder.itemView.findViewById(R.id.img));
        assertEquals(View.GONE, send.getVisibility());
        assertNull(photo.findViewWithTag("Blurry"));

        click(holder.itemView.findViewById(R.id.img));
        // Scrolling the list clears the selection, so send is hidden again after the scroll.
        list.smoothScrollBy(10, 0);
        Wait.until(() -> photoHolder(panel, 0).itemView.findViewById(R.id.tv_send).getVisibility() == View.GONE);

        // The holder is fetched again because the scroll may have rebound another one.
        holder = photoHolder(panel, 0);
        send = holder.itemView.findViewById(R.id.tv_send);
        click(holder.itemView.findViewById(R.id.img));
        click(send);
        // Two changes arrive: first the message with the local path and process 0, then the
        // uploaded file URL with process 100.
        Wait.until(() -> changes.size() == 2);
        assertEquals(newer + " 0", changes.get(0));
        assertTrue(changes.get(1), changes.get(1).startsWith("file:") && changes.get(1).endsWith(".jpg 100"));

        ChatActivity b = room.b.get();
        Message message = messages(b).get(0);
        assertEquals(Message.MessageType.PHOTO, message.getType());
        // On b the PHOTO bubble is visible, and its image loads in the background.
        ImageView bubble = row(b, 0).findViewById(R.id.img_photo);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        Wait.until(() -> bubble.getDrawable() != null);
    }

    @Test
    public void failedUploadWritesError() {
        // The path names a file never created, so the upload cannot read it.
        room = new ChatRoom(new File(folder.getRoot(), "gone.jpg").getPath());
        List<String> changes = observeMessages();
        PhotoFragment panel = panel(room.a.get(), R.id.img_photo, PhotoFragment.class);

        RecyclerView.ViewHolder holder = photoHolder(panel, 0);
        click(holder.itemView.findViewById(R.id.img));
        click(holder.itemView.findViewById(R.id.tv_send));

        Wait.until(() -> changes.size() == 2);
        // The second change replaces the info with ERROR and leaves process at 0.
        assertEquals("ERROR 0", changes.get(1));
    }

    @Test
    public void photoMessageOpensViewerThatDownloads() throws Exception {
        room = new ChatRoom();
        ChatActivity a = room.a.get();
        // The photo is sent through ChatService directly, skipping the panel; the test waits until
        // the info holds the uploaded file URL.
        ChatService.getInstance().sendPhoto(room.roomId, "user-b", image("sent.jpg"));
        Wait.until(() -> !messages(a).isEmpty() && messages(a).get(0).getInfo().startsWith("file:"));
        String url = messages(a).get(0).getInfo();

        click(row(a, 0).findViewById(R.id.img_photo));
        // Tapping the photo starts PhotoActivity with the URL as the url extra.
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(url, viewer.getStringExtra("url"));

        ActivityController<PhotoActivity> controller = Robolectric.buildActivity(PhotoActivity.class, viewer).setup();
        PhotoActivity photo = controller.get();
        // The external storage directory is created so the download has somewhere to save.
        Environment.getExternalStorageDirectory().mkdirs();
        click(photo.findViewById(R.id.img_download));
        assertTrue(ShadowToast.showedToast("Downloading....!!!"));
        Wait.until(() -> "Save success!!".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one nonempty .jpg lands in external storage.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        click(photo.findViewById(R.id.img_back));
        // img_back finishes the viewer.
        assertTrue(photo.isFinishing());
        controller.pause().stop().destroy();
    }
}
