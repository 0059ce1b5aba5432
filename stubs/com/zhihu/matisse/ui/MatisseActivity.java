/*
 * Stand-in for Matisse (com.zhihu.matisse, not served here): the picking screen. It opens the
 * system picker for the selection's types, drops what the filters refuse (telling why) and what
 * exceeds the counts, and returns the picked URIs and their file paths (a picked item without a
 * file is copied into the cache).
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MatisseActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private SelectionCreator spec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionCreator.current;
        if (spec != null && spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        if (spec == null) {
            finish();
            return;
        }
        if (spec.orientation != -1) setRequestedOrientation(spec.orientation);
        if (savedInstanceState != null) return;
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : spec.mimeTypes) types.add(type.getMimeTypeName());
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxImageSelectable + spec.maxVideoSelectable > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        IncapableCause refused = null;
        int images = 0, videos = 0;
        Boolean firstIsVideo = null;
        for (Uri uri : picked) {
            File file = fileOf(uri);
            Item item = itemOf(uri, file);
            IncapableCause cause = null;
            for (Filter filter : spec.filters) {
                if (cause == null) cause = filter.filter(this, item);
            }
            if (cause != null) {
                // Only the last refusal is kept, and it is told once after the whole pick; Matisse
                // tells each refusal as the item is tapped.
                refused = cause;
                continue;
            }
            if (firstIsVideo == null) firstIsVideo = item.isVideo();
            // An item of the other kind is dropped without a word here, while Matisse refuses
            // mixing pictures and videos as they are tapped.
            if (spec.mediaTypeExclusive && firstIsVideo != item.isVideo()) continue;
            // Picks past the count are dropped silently too; Matisse refuses them at the tap with
            // a message naming the limit.
            if (item.isVideo() ? ++videos > spec.maxVideoSelectable : ++images > spec.maxImageSelectable) continue;
            if (file == null) continue;
            uris.add(uri);
            paths.add(file.getPath());
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        if (refused != null) {
            refused.show(this, this::finish);
        } else {
            finish();
        }
    }

    private Item itemOf(Uri uri, File file) {
        String mime = getContentResolver().getType(uri);
        if (mime == null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        long duration = 0;
        if (mime != null && mime.startsWith("video/") && file != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getPath());
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (d != null) duration = Long.parseLong(d);
            } catch (RuntimeException ignored) {
                // not a readable video: its length stays unknown
            } finally {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
            }
        }
        return new Item(uri, mime, file != null ? file.length() : 0, duration);
    }

    /** The picked item's file: its own, the media store's, or a copy in the cache. */
    private File fileOf(Uri uri) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            int column = cursor != null && cursor.moveToFirst() ? cursor.getColumnIndex("_data") : -1;
            if (column >= 0 && cursor.getString(column) != null) {
                File file = new File(cursor.getString(column));
                if (file.canRead()) return file;
            }
        } catch (RuntimeException ignored) {
            // no media store row: copy below
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File copy = new File(getCacheDir(), "matisse_" + System.nanoTime() + (ext != null ? "." + ext : ""));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return copy;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
