/*
 * Answers provider lookups from the shared EmoticonDrawables.drawables map keyed by the unicode
 * string; getIndex returns the mapped int, and -1 for any key that is not present.
 */
package com.jalvirex.sola_date.emoticon;

public class DefaultEmoticonProvider implements EmoticonProvider {
    private DefaultEmoticonProvider() {
    }

    public static DefaultEmoticonProvider create() {
        return new DefaultEmoticonProvider();
    }

    @Override
    public int getIndex(String unicode) {
        return contains(unicode) ? EmoticonDrawables.drawables.get(unicode) : -1;
    }

    @Override
    public boolean contains(String unicode) {
        return EmoticonDrawables.drawables.containsKey(unicode);
    }

}
