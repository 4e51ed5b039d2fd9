/*
 * Registers a fixed set of emoticons in the shared EmoticonDrawables map when constructed. There
 * are three per category across eight categories, each pairing a drawable with the code points
 * that form its text.
 */
package com.jalvirex.sola_date.emoticon;

import com.jalvirex.sola_date.R;

/**
 * Fills EmoticonDrawables with every emoticon of emoticon.db, keyed by its code points.
 */
public class EmoticonManager {

    /**
     * Each call overwrites any earlier entry for the same key, so building a second manager leaves
     * the map unchanged.
     */
    public EmoticonManager() {
        // 1 people
        add(R.drawable.emoji_1f600, 0x1F600);
        add(R.drawable.emoji_1f602, 0x1F602);
        add(R.drawable.emoji_1f60d, 0x1F60D);
        // 2 nature
        add(R.drawable.emoji_1f436, 0x1F436);
        add(R.drawable.emoji_1f338, 0x1F338);
        add(R.drawable.emoji_1f332, 0x1F332);
        // 3 food
        add(R.drawable.emoji_1f34e, 0x1F34E);
        add(R.drawable.emoji_1f355, 0x1F355);
        add(R.drawable.emoji_1f369, 0x1F369);
        // 4 sport
        add(R.drawable.emoji_26bd, 0x26BD);
        add(R.drawable.emoji_1f3c0, 0x1F3C0);
        add(R.drawable.emoji_1f3be, 0x1F3BE);
        // 5 cars
        add(R.drawable.emoji_1f697, 0x1F697);
        add(R.drawable.emoji_1f695, 0x1F695);
        add(R.drawable.emoji_1f68c, 0x1F68C);
        // 6 electronics
        add(R.drawable.emoji_1f4f1, 0x1F4F1);
        add(R.drawable.emoji_1f4bb, 0x1F4BB);
        add(R.drawable.emoji_1f4f7, 0x1F4F7);
        // 7 symbols
        add(R.drawable.emoji_2764, 0x2764);
        add(R.drawable.emoji_2705, 0x2705);
        add(R.drawable.emoji_1f4af, 0x1F4AF);
        // 8 flags, two regional indicators each
        add(R.drawable.emoji_1f1fb_1f1f3, 0x1F1FB, 0x1F1F3);
        add(R.drawable.emoji_1f1fa_1f1f8, 0x1F1FA, 0x1F1F8);
        add(R.drawable.emoji_1f1ef_1f1f5, 0x1F1EF, 0x1F1F5);
    }

    private static void add(int drawable, int... codePoints) {
        // new String(int[], int, int) encodes each supplementary code point as two chars, so
        // 0x1F600 gives a key of length 2 that matches the same emoticon in UTF-16 text. An
        // invalid code point throws IllegalArgumentException.
        EmoticonDrawables.drawables.put(new String(codePoints, 0, codePoints.length), drawable);
    }
}
