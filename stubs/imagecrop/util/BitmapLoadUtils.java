/*
 * Small working replacement for the image crop library's BitmapLoadUtils, which no registry
 * serves: only the two members this project calls.
 */
package imagecrop.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class BitmapLoadUtils {

    /**
     * The file path behind a file: Uri, or the DATA column of a MediaStore content: Uri; null when
     * the content Uri has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Decodes the file at path, sampled down by powers of two: with fitInside until both sides fit
     * within width x height, otherwise while both sides still cover it. Null when it can't be decoded.
     */
    public static Bitmap decode(String path, int width, int height, boolean fitInside) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (fitInside
                ? options.outWidth / sampleSize > width || options.outHeight / sampleSize > height
                : options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
