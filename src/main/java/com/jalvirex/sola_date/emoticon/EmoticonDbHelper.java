/*
 * Opens the bundled emoticon.db asset database at version 1 through SQLiteAssetHelper and lists
 * the unicode strings of one category in _id order, wrapped as Emoticon objects.
 */
package com.jalvirex.sola_date.emoticon;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public final class EmoticonDbHelper extends SQLiteAssetHelper {
    public EmoticonDbHelper(Context context) {
        super(context, "emoticon.db", null, 1);
        setForcedUpgrade();
    }

    public ArrayList<Emoticon> getByCategory(int category, EmoticonProvider provider) {
        SQLiteDatabase db = getReadableDatabase();

        // Returned emoticons are built from the unicode column only, so they keep the default
        // category -1.
        Cursor cursor = db.query("emoticon", new String[]{"unicode", "category"},
                "category=?", new String[]{category + ""}, null, null,
                "_id ASC");

        ArrayList<Emoticon> emoticons = new ArrayList<>();
        // With a null provider every row is kept; no matching rows gives an empty list.
        while (cursor.moveToNext()) {
            String unicode = cursor.getString(cursor.getColumnIndex("unicode"));
            // Skip emoticons the provider cannot display
            if (provider != null && !provider.contains(unicode)) continue;
            emoticons.add(new Emoticon(unicode));
        }
        cursor.close();
        db.close();
        return emoticons;
    }
}
