/*
 * Resolves a picked Uri to a file path in a fixed order: the file scheme first, then the two
 * document providers it knows, then any content Uri through a MediaStore query. Both query routes
 * share queryData, which reads only the DATA column of the first row and always closes its cursor.
 * Null comes back whenever no step applies or a query finds no row.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * File paths behind the Uris a picker hands back.
 */
public class UriUtils {

    /**
     * The file path of a picked image: a file Uri gives its own path, a media or external storage
     * document its file, any other content Uri its MediaStore DATA column. Null when no path is
     * known.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris also carry the content scheme, so one that matches neither branch below
        // falls through to the generic content query.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids look like "image:42" or "primary:Pictures/a.png".
            String[] docId = DocumentsContract.getDocumentId(uri).split(":", 2);
            // The check docId.length > 1 guards docId[1], because an id without a colon splits to
            // a single element. For example, "primary:Pictures/a.png" gives the external storage
            // root plus "/Pictures/a.png".
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())
                    && "primary".equalsIgnoreCase(docId[0]) && docId.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + docId[1];
            }
            // For "image:42" the part after the colon, 42, becomes the _ID selection argument
            // against the external images collection. The part before the colon is not checked.
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && docId.length > 1) {
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{docId[1]});
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result leaves moveToFirst false and yields null. getColumnIndexOrThrow
            // throws if the provider's cursor has no DATA column.
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            // The finally block closes the cursor on both returns and also when the column lookup
            // throws.
            cursor.close();
        }
    }
}
