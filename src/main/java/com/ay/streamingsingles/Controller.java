package com.ay.streamingsingles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares pictures for upload.
 */
public class Controller {
    private static final int MAX_SIDE = 1024;
    private final Context context;

    public Controller(Context context) {
        this.context = context;
    }

    /**
     * Decodes the picture at uri, scales it so that its longer side is at most MAX_SIDE pixels,
     * writes it as a JPEG file in the cache and returns that file's path.
     */
    public String compressImage(String uri) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not a picture: " + uri);
            }
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            File file = File.createTempFile("compressed", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getPath();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot compress " + uri, e);
        }
    }
}
