// Stand-in for Tencent TBS QbSdk (com.tencent.smtt.sdk), written for this project; it does not
// rebuild the TBS document reader. openFileReader hands the file to whatever viewer the device has
// (ACTION_VIEW through a chooser). The file is given out as a content:// link by the small
// read-only provider QbSdk.Files (manifest entry needed, authority "<package>.qbsdk.files").
package com.tencent.smtt.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class QbSdk {

    /**
     * Params and callback are never read, so the callback never fires here; the TBS reader reports
     * to it.
     */
    public static void openFileReader(Context context, String filePath, HashMap<String, String> params,
                                      ValueCallback<String> callback) {
        File file = new File(filePath);
        Uri uri = new Uri.Builder().scheme("content").authority(context.getPackageName() + ".qbsdk.files")
                .path(file.getAbsolutePath()).build();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, Files.typeOf(file.getName()))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(view, file.getName()));
    }

    /** Serves a file of this app, read-only, to the viewer that was granted its link. */
    public static class Files extends ContentProvider {
        static String typeOf(String name) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name).toLowerCase());
            return type != null ? type : "*/*";
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return typeOf(uri.getLastPathSegment());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
