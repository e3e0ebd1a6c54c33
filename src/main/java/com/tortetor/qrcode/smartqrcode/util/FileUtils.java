/*
 * Keeps saved QR images in one public pictures folder. getQRImageFile maps a name to a file there,
 * saveBitmapToGallery writes that file and isQRImageSaved checks it, so a check finds an image
 * only when it is given the same name as the save. Shared Uris are built through a FileProvider
 * with a fixed authority.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Saved QR images, shareable file Uris and a list check.
 */
public class FileUtils {

    /**
     * Must match the provider authority declared in the manifest.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.tortetor.qrcode.smartqrcode.fileprovider";

    /**
     * Writes the bitmap as Pictures/QRCode/&lt;name&gt;.png, replacing a file of that name, and
     * tells the media scanner so the gallery shows it.
     */
    public static void saveBitmapToGallery(Bitmap bitmap, String name, Context context) throws IOException {
        File file = getQRImageFile(name);
        File dir = file.getParentFile();
        // Creates the folder, and any missing parents, on the first save.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The stream is opened before the try, so a failure to open throws IOException with
        // nothing left to close.
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // Closed even when compressing throws.
            out.close();
        }
        // The scan runs after the file is closed, so the scanner reads the complete image; no
        // callback is passed.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                new String[]{"image/png"}, null);
    }

    /**
     * Whether saveBitmapToGallery has written an image under this name.
     */
    public static boolean isQRImageSaved(String name, Context context) {
        return getQRImageFile(name).exists();
    }

    /**
     * A content Uri other apps may read, for a file under a path the provider shares.
     */
    public static Uri getUriForPath(Context context, String path) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(path));
    }

    public static boolean isEmpty(List<?> list) {
        return AppHelper.isListEmpty(list);
    }

    /**
     * The name is cut to its first 50 characters, as DetailsEnCodeActivity cuts the content it
     * saves under, so a check with the whole content finds the file. Characters a file name cannot
     * hold (path separators, reserved characters, line breaks) become "_", e.g. "https://a.b/c"
     * gives "https___a.b_c.png".
     */
    private static File getQRImageFile(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "QRCode");
        if (name.length() > 50) {
            name = name.substring(0, 50);
        }
        String fileName = name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
        // Names that differ only after the 50th character, or only in replaced characters, map to
        // the same file, so a later save replaces the earlier one.
        return new File(dir, fileName + ".png");
    }
}
