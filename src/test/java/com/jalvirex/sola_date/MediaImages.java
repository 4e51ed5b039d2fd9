/*
 * Answers media store queries in tests with a fixed list of image paths. register replaces the
 * list and installs this provider under MediaStore.AUTHORITY, and every query returns all paths.
 * Writes are ignored.
 */
package com.jalvirex.sola_date;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's media store for tests: the images in paths, with ids in list order.
 */
public class MediaImages extends ContentProvider {

    /**
     * Static and shared by every instance, so the latest register call decides what all queries
     * return.
     */
    static final List<String> paths = new ArrayList<>();

    static void register(String... imagePaths) {
        paths.clear();
        for (String path : imagePaths) paths.add(path);
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
        // The uri, projection, selection and sort order are ignored. Ids run from 1 in list order,
        // so for paths older then newer, newer has id 2.
        for (int i = 0; i < paths.size(); i++) cursor.addRow(new Object[]{paths.get(i), i + 1});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
