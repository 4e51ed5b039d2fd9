/*
 * Checks the emoticon panel end to end in one ChatRoom. panel opens it from a's toolbar icon, page
 * waits for a category's grid to load and copies its items, and pick binds and clicks one cell.
 * Results are checked against the emoticon database, the message field's spans, rendered bubbles
 * and the recents page, which is page 0 of the pager. The emoticon map is shared across tests, so
 * any change to it is restored.
 */
package com.jalvirex.sola_date;

import static com.jalvirex.sola_date.ChatRoom.click;
import static com.jalvirex.sola_date.ChatRoom.row;
import static com.jalvirex.sola_date.ChatRoom.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvirex.sola_date.emoticon.DefaultEmoticonProvider;
import com.jalvirex.sola_date.emoticon.Emoticon;
import com.jalvirex.sola_date.emoticon.EmoticonDbHelper;
import com.jalvirex.sola_date.emoticon.EmoticonDrawables;
import com.jalvirex.sola_date.emoticon.EmoticonSpan;
import com.jalvirex.sola_date.emoticon.EmoticonTextView;
import com.jalvirex.sola_date.ui.activity.ChatActivity;
import com.jalvirex.sola_date.ui.adapter.BaseAdapter;
import com.jalvirex.sola_date.ui.fragment.EmoticonFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The emoticon panel, its database, spans and recents.
 */
@RunWith(RobolectricTestRunner.class)
public class EmoticonTest {

    /**
     * Built from code points the same way EmoticonManager builds its keys, so they compare equal
     * to map keys and database strings.
     */
    private static final String GRIN = new String(Character.toChars(0x1F600));
    private static final String JOY = new String(Character.toChars(0x1F602));
    private static final String PIZZA = new String(Character.toChars(0x1F355));
    /**
     * Two code points, four chars.
     */
    private static final String FLAG_VN = new String(new int[]{0x1F1FB, 0x1F1F3}, 0, 2);

    private ChatRoom room;
    private ChatActivity a;

    @Before
    public void openRoom() {
        room = new ChatRoom();
        a = room.a.get();
    }

    @After
    public void closeRoom() {
        room.close();
    }

    private static EmoticonFragment panel(ChatActivity activity) {
        click(activity.findViewById(R.id.img_emoticon));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EmoticonFragment) return (EmoticonFragment) fragment;
        }
        throw new AssertionError("no emoticon panel");
    }

    /**
     * The emoticons the page of a category shows, once its background load is done.
     */
    private static List<Emoticon> page(EmoticonFragment panel, int category) {
        List<Emoticon> items = new ArrayList<>();
        // Grids load in the background, so this retries until the category's page has a view and
        // an adapter.
        Wait.until(() -> {
            BaseAdapter<Emoticon> adapter = grid(panel, category);
            if (adapter != null) items.addAll(adapter.getItems());
            return adapter != null;
        });
        return items;
    }

    private static BaseAdapter<Emoticon> grid(EmoticonFragment panel, int category) {
        for (Fragment fragment : panel.getChildFragmentManager().getFragments()) {
            // Pages are matched by their arg_category_id argument; a page whose view is not yet
            // created counts as not loaded.
            if (fragment.getArguments().getInt("arg_category_id") == category && fragment.getView() != null) {
                return (BaseAdapter<Emoticon>) ((RecyclerView) fragment.getView()).getAdapter();
            }
        }
        return null;
    }

    private static void pick(EmoticonFragment panel, int category, int position) {
        page(panel, category);
        BaseAdapter<Emoticon> adapter = grid(panel, category);
        // The first child page's list serves only as the parent for a new holder, which is then
        // bound to the position in the chosen category's adapter.
        RecyclerView list = (RecyclerView) panel.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        click(holder.itemView.findViewById(R.id.emojicon_icon));
    }

    private static int spans(CharSequence text) {
        return ((Spanned) text).getSpans(0, text.length(), EmoticonSpan.class).length;
    }

    @Test
    public void eachCategoryTabShowsItsEmoticonsFromTheDatabase() {
        EmoticonFragment panel = panel(a);
        int[] tabs = {R.id.emojis_tab_1_people, R.id.emojis_tab_2_nature, R.id.emojis_tab_3_food,
                R.id.emojis_tab_4_sport, R.id.emojis_tab_5_cars, R.id.emojis_tab_6_elec,
                R.id.emojis_tab_7_sym, R.id.emojis_tab_8_flag};
        // Tab i selects pager page i, since page 0 is recents. Each category page shows three
        // emoticons, equal in order to the database's rows for it.
        for (int category = 1; category <= 8; category++) {
            click(panel.getView().findViewById(tabs[category - 1]));
            assertEquals(category, ((ViewPager) panel.getView().findViewById(R.id.viewPager)).getCurrentItem());
            assertTrue(panel.getView().findViewById(tabs[category - 1]).isSelected());

            List<Emoticon> shown = page(panel, category);
            assertEquals(3, shown.size());
            assertEquals(new EmoticonDbHelper(a).getByCategory(category, null), shown);
        }
        assertEquals(GRIN, page(panel, 1).get(0).getUnicode());
        assertEquals(FLAG_VN, page(panel, 8).get(0).getUnicode());
    }

    @Test
    public void pickedEmoticonIsAppendedUnderOneSpan() {
        EditText field = a.findViewById(R.id.et_message);
        field.setText("hi ");
        // The cursor is moved to the start, yet the emoticon is appended at the end of the text.
        field.setSelection(0);
        pick(panel(a), 1, 0);

        assertEquals("hi " + GRIN, field.getText().toString());
        // The two chars of the emoticon sit under a single EmoticonSpan, and typing after it still
        // appends normally.
        assertEquals(1, spans(field.getText()));

        field.append("!");
        assertEquals("hi " + GRIN + "!", field.getText().toString());
    }

    @Test
    public void bubbleDrawsEmoticonsOfATextMessage() {
        send(a, "hi " + GRIN + FLAG_VN);

        CharSequence text = ((TextView) row(room.b.get(), 0).findViewById(R.id.tv_infor)).getText();
        Spanned spanned = (Spanned) text;
        EmoticonSpan[] spans = spanned.getSpans(0, text.length(), EmoticonSpan.class);
        // Two emoticons give two spans; the flag's span covers four chars, its two surrogate
        // pairs.
        assertEquals(2, spans.length);
        assertEquals(4, spanned.getSpanEnd(spans[1]) - spanned.getSpanStart(spans[1]));

        // Text set before the provider still gets its spans once the provider is attached.
        EmoticonTextView early = new EmoticonTextView(a);
        early.setText(GRIN);
        early.setEmoticonProvider(DefaultEmoticonProvider.create());
        assertEquals(1, spans(early.getText()));
    }

    @Test
    public void pickedEmoticonIsInRecentsNextTime() {
        // Category 3, position 1 is PIZZA. The room is closed before reopening, so the recents
        // must outlive the activity.
        pick(panel(a), 3, 1);
        room.close();

        ChatActivity next = ChatRoom.open(room.roomId, "user-a", "user-b").get();
        List<Emoticon> recents = page(panel(next), 0);
        assertEquals(new Emoticon(PIZZA), recents.get(0));
        // Picked once, it appears once in recents.
        assertEquals(1, recents.stream().filter(e -> e.getUnicode().equals(PIZZA)).count());
    }

    @Test
    public void unmappedUnicodeGetsNoSpanAndIsLeftOutOfTheGrid() {
        // Removing JOY from the shared map makes it unmapped for this test; finally puts the same
        // id back for later tests.
        Integer drawable = EmoticonDrawables.drawables.remove(JOY);
        try {
            List<Emoticon> people = page(panel(a), 1);
            // The grid leaves out emoticons with no drawable, so people shows two instead of
            // three.
            assertEquals(2, people.size());
            assertFalse(people.contains(new Emoticon(JOY)));

            send(a, JOY + GRIN);
            Spanned text = (Spanned) ((TextView) row(a, 0).findViewById(R.id.tv_infor)).getText();
            EmoticonSpan[] spans = text.getSpans(0, text.length(), EmoticonSpan.class);
            assertEquals(1, spans.length);
            // JOY stays plain text, so the only span is GRIN's, starting after JOY's two chars.
            assertEquals(JOY.length(), text.getSpanStart(spans[0]));
        } finally {
            EmoticonDrawables.drawables.put(JOY, drawable);
        }
    }
}
