package com.jalvirex.sola_date;

/**
 * The attribute arrays the custom views read with obtainStyledAttributes, as aapt builds them.
 */
public final class ResourceIds {

    public static final class Styleable {
        /**
         * Index 0: the emoticon size.
         */
        public static final int[] Emoticon = R.styleable.Emoticon;
        /**
         * Index 0: the text background, index 1: the text colour.
         */
        public static final int[] ChatItemView = R.styleable.ChatItemView;
    }
}
