/*
 * Keeps a process-wide, most-recent-first list of used emoticons in shared preferences under the
 * emojicon file, plus the index of the last recent page. The list is read once when the singleton
 * is created and written back in full on every push.
 */
package com.jalvirex.sola_date.emoticon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.StringTokenizer;

public final class RecentEmoticons {
    @SuppressLint("StaticFieldLeak") private static RecentEmoticons instance;
    private final ArrayList<Emoticon> recentEmoticons;
    private Context context;

    private RecentEmoticons(Context context) {
        // Holding the application context means the singleton does not keep the activity or view
        // context it was first given.
        this.context = context.getApplicationContext();
        recentEmoticons = loadRecent();
    }

    public static RecentEmoticons getInstance(Context context) {
        if (instance == null) {
            synchronized (RecentEmoticons.class) {
                // The second null check under the class lock stops two threads from both creating
                // an instance.
                if (instance == null) instance = new RecentEmoticons(context);
            }
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("emojicon", Context.MODE_PRIVATE);
    }

    private ArrayList<Emoticon> loadRecent() {
        ArrayList<Emoticon> recent = new ArrayList<>();

        String recentEmojis = getPreferences().getString("recent_emojis", "");

        // Stored emoticons are separated by '~'
        StringTokenizer st = new StringTokenizer(recentEmojis, "~");

        // Only unicode is stored, so loaded emoticons have category -1. "A~B~" yields A and then
        // B, since empty tokens are skipped.
        while (st.hasMoreTokens()) {
            try {
                recent.add(new Emoticon(st.nextToken()));
            } catch (final NumberFormatException ignored) {
            }
        }

        return recent;
    }

    public int getRecentPage() {
        return getPreferences().getInt("recent_page", 0);
    }

    public void setRecentPage(int page) {
        getPreferences().edit().putInt("recent_page", page).apply();
    }

    /**
     * Moves the emoticon to the front of the recent list and stores the list as loadRecent reads
     * it.
     */
    public void push(Emoticon emoticon) {
        // remove matches by unicode through Emoticon.equals, so a repeated emoticon moves to the
        // front instead of appearing twice.
        recentEmoticons.remove(emoticon);
        recentEmoticons.add(0, emoticon);
        StringBuilder recentEmojis = new StringBuilder();
        for (Emoticon recent : recentEmoticons) recentEmojis.append(recent.getUnicode()).append('~');
        getPreferences().edit().putString("recent_emojis", recentEmojis.toString()).apply();
    }

    public ArrayList<Emoticon> getRecentEmoticons() {
        // Returns the same list that push changes, not a copy.
        return recentEmoticons;
    }
}
