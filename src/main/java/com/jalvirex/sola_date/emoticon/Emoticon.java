/*
 * Value object for one emoticon: a required unicode string plus an int category that defaults to
 * -1, passed between components as a Parcelable. Identity rests on unicode alone, so two emoticons
 * with the same text but different categories are equal and hash alike.
 */
package com.jalvirex.sola_date.emoticon;

import android.os.Parcel;
import android.os.Parcelable;

public final class Emoticon implements Parcelable {
    public static final Parcelable.Creator<Emoticon> CREATOR = new Parcelable.Creator<Emoticon>() {
        @Override
        public Emoticon createFromParcel(Parcel source) {
            return new Emoticon(source);
        }

        @Override
        public Emoticon[] newArray(int size) {
            return new Emoticon[size];
        }
    };
    private final String unicode;
    /**
     * Stays -1 when the string-only constructor is used, as for emoticons built from database rows
     * or the recent list.
     */
    private int category = -1;

    /**
     * Reads the fields in the order writeToParcel writes them, int first and then string; changing
     * either order breaks unparceling.
     */
    public Emoticon(Parcel parcel) {
        category = parcel.readInt();
        unicode = parcel.readString();
        if (unicode == null) throw new RuntimeException("Unicode cannot be null.");
    }
    public Emoticon(String unicode) {
        if (unicode == null) throw new RuntimeException("Unicode cannot be null.");
        this.unicode = unicode;
    }

    public Emoticon(String unicode, int category) {
        this(unicode);
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public String getUnicode() {
        return unicode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof Emoticon && this.unicode.equals(((Emoticon) o).unicode);
    }

    @Override
    public int hashCode() {
        return unicode.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeString(unicode);
    }
}
