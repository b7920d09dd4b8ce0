/*
 * Callback pair for one download: the saved file's path on success, or failure.
 */
package com.almefen.changer.neight.util;

public interface DownloadListener {
    void success(String filePath);

    void fail();
}
