/*
 * Lookup contract: contains says whether a unicode string is known, and getIndex gives its int
 * value.
 */
package com.jalvirex.sola_date.emoticon;

public interface EmoticonProvider {
    int getIndex(String unicode);

    boolean contains(String unicode);
}
