package com.sp999.textme.activities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.util.List;

public class RealPathUtils {

    /**
     * The file path (DATA) of a picked picture. A document Uri has an id such as "image:42",
     * whose number is the picture's _ID in the media store; any other Uri is asked for its own
     * DATA. Gives "" when nothing matches.
     */
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        final String[] column = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        List<String> paths = uri.getPathSegments();
        if (paths.size() >= 2 && "document".equals(paths.get(0))) {
            String id = DocumentsContract.getDocumentId(uri);
            id = id.substring(id.lastIndexOf(":") + 1);
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    column, MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
        } else {
            cursor = context.getContentResolver().query(uri, column, null, null, null);
        }

        String filePath = "";
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(cursor.getColumnIndex(column[0]));
        }
        cursor.close();

        return filePath;
    }
}
