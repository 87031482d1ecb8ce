// Stand-in for Android's media provider (authority "media"), which Robolectric lacks: it keeps its
// rows in memory, in one table for every uri of the authority.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Map;
import java.util.TreeMap;

public class MediaProvider extends ContentProvider {
    private final Map<Long, ContentValues> rows = new TreeMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.put(++lastId, new ContentValues(values));
        return ContentUris.withAppendedId(uri, lastId);
    }

    // Removes the rows whose path equals the selection's one argument.
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int before = rows.size();
        rows.values().removeIf(row -> selectionArgs[0].equals(row.getAsString(MediaStore.MediaColumns.DATA)));
        return before - rows.size();
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    // Lists every row's id and path.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
        // Projection, selection and sort order are ignored, so every row comes back with only id
        // and path, unlike Android's provider.
        rows.forEach((id, row) -> cursor.addRow(new Object[] {id, row.get(MediaStore.MediaColumns.DATA)}));
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates always throw here, whereas Android's provider updates rows.
        throw new UnsupportedOperationException();
    }
}
