// Stand-in replacement for the MultiType-FilePicker NormalFilePickActivity (com.vincent.filepicker),
// written for this project. It has no screen of its own: it opens the system's file chooser
// (ACTION_GET_CONTENT), copies each chosen file into the app's cache folder and returns their paths
// as a string list, RESULT_OK. The app starts it directly ("MaxNumber", "Suffix" extras) and the
// stand-ins droidninja.filepicker.FilePickerBuilder and me.nereo.multi_image_selector.MultiImageSelector
// start it too, naming the result extra their callers read (EXTRA_RESULT_KEY) and the MIME type.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class NormalFilePickActivity extends Activity {
    public static final String EXTRA_RESULT_KEY = "result_key";
    public static final String EXTRA_MIME_TYPE = "mime_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent in = getIntent();
        String mime = in.getStringExtra(EXTRA_MIME_TYPE);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mime != null ? mime : "*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, in.getIntExtra("MaxNumber", 1) > 1);
        String[] suffix = in.getStringArrayExtra("Suffix");
        if (suffix != null) {
            ArrayList<String> types = new ArrayList<>();
            for (String s : suffix) {
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(s);
                if (type != null) types.add(type);
            }
            // Suffixes without a known MIME type are dropped, and if none is known any file may be
            // picked; the library filters by suffix itself.
            if (!types.isEmpty()) pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            try {
                for (Uri uri : uris) paths.add(copyToCache(uri));
                String key = getIntent().getStringExtra(EXTRA_RESULT_KEY);
                // Returns path strings, under "paths" when no key is given; the library returns
                // NormalFile objects instead.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(key != null ? key : "paths", paths));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    /** Copies the chosen content into cache/picked/<its display name> and returns that path. */
    private String copyToCache(Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
            cursor.close();
        }
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, new File(name).getName());
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }
}
