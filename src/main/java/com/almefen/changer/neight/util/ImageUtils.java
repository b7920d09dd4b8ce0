package com.almefen.changer.neight.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.almefen.changer.neight.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * A new file name for each save.
     */
    public static String getJpgName() {
        return "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000000 + ".jpg";
    }

    /**
     * Writes the bitmap as a JPEG into the app's pictures folder and tells the album.
     *
     * @return the file's path, or null when it could not be written
     */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        File file = new File(App.getContext().getImgPath(), getJpgName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        refreshSystemAlbum(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * Tells the media store about a new file, so gallery apps show it.
     */
    public static void refreshSystemAlbum(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
