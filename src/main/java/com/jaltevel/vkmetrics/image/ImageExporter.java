package com.jaltevel.vkmetrics.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;

import com.jaltevel.vkmetrics.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a chart or cloud image where a share target can read it, and shares it.
 */
public class ImageExporter {
    static final String AUTHORITY = "com.jaltevel.vkmetrics.fileprovider";

    /**
     * Writes the bitmap as a PNG under the cache's images folder and returns its content Uri, or
     * null when it can't be written. The app's name is drawn over it unless the user is pro and
     * switched the watermark off in settings.
     */
    public static Uri exportWithWatermark(Activity activity, Bitmap bitmap) {
        Bitmap image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        boolean watermarkOff = Prefs.isTimestampEnabled(activity)
                && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("enable_watermark", true);
        if (!watermarkOff) {
            drawWatermark(image, activity.getString(R.string.app_name));
        }

        File dir = new File(activity.getCacheDir(), "images");
        dir.mkdirs();
        File file = new File(dir, "stat_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return FileProvider.getUriForFile(activity, AUTHORITY, file);
    }

    private static void drawWatermark(Bitmap image, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setAlpha(200);
        paint.setTextSize(Math.max(12, image.getHeight() / 25f));
        paint.setTextAlign(Paint.Align.RIGHT);
        float margin = paint.getTextSize() / 2;
        new Canvas(image).drawText(text, image.getWidth() - margin, image.getHeight() - margin, paint);
    }

    public static void shareImage(Activity activity, Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Поделиться"));
    }
}
