/*
 * Reads the duration metadata with MediaMetadataRetriever. A missing value, a bad path and
 * non-numeric text all give 0, and the retriever is released on every path, with errors from
 * release ignored.
 */
package com.almefen.changer.neight.util;

import android.media.MediaMetadataRetriever;

public class AudioUtil {

    /**
     * The file's duration in milliseconds, 0 when it can't be read.
     */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
