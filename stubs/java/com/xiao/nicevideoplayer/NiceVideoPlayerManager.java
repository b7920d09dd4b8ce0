// SKELETON: to be written (issue 6)
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager instance = new NiceVideoPlayerManager();

    public static NiceVideoPlayerManager instance() {
        return instance;
    }

    public void releaseNiceVideoPlayer() {
    }
}
