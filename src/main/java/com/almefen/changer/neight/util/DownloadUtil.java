/*
 * Each call starts one background thread that builds the target file name, opens an HTTP
 * connection, streams the body to disk and posts success or fail back through runOnUiThread. When
 * the activity is a BaseActivity, a loading dialog is shown first; nothing in this method hides
 * it.
 */
package com.almefen.changer.neight.util;

import android.app.Activity;

import com.almefen.changer.neight.App;
import com.almefen.changer.neight.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtil {

    /**
     * Downloads url off the main thread into the download folder under a name made from title;
     * success or fail is called on the main thread.
     */
    public static void downloadFile(Activity activity, String url, String title, DownloadListener listener) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading("下载中");
        }
        new Thread(() -> {
            // Characters not allowed in file names, and whitespace, become underscores, so "a b/c"
            // becomes "a_b_c".
            String name = title.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
            int dot = url.lastIndexOf('.');
            // An extension is kept only when the last dot comes after the last slash: "a/b.mp3"
            // gives ".mp3", while "x.y/z" gives "".
            String ext = dot > url.lastIndexOf('/') ? url.substring(dot) : "";
            File file = new File(App.getContext().getDownloadPath(), name + ext);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                // Any status other than 200 is treated as failure, so redirects and error bodies
                // are never written to the file.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Disconnects whether the copy finishes or throws.
                    connection.disconnect();
                }
                activity.runOnUiThread(() -> listener.success(file.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
                // Deletes any partial file so a failed download leaves nothing behind.
                file.delete();
                activity.runOnUiThread(listener::fail);
            }
        }).start();
    }
}
