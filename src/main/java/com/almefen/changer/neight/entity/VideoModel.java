/*
 * Each item's url is an android.resource uri made from the package name and a raw resource id, so
 * media players can open it. Each call to getVideos builds a new list of three items.
 */
package com.almefen.changer.neight.entity;

import com.almefen.changer.neight.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A prank video that ships with the app, in res/raw.
 */
public class VideoModel {
    /**
     * Typed Object; getVideos stores a mipmap resource id in it.
     */
    public Object img;
    public String title;
    public String time;
    public String url;

    public VideoModel(Object img, String title, String time, int rawId) {
        this.img = img;
        this.title = title;
        this.time = time;
        // The package name is written into the string, so it must match the application id for the
        // uri to resolve.
        this.url = "android.resource://com.almefen.changer.neight/" + rawId;
    }

    public static List<VideoModel> getVideos() {
        List<VideoModel> list = new ArrayList<>();
        list.add(new VideoModel(R.mipmap.video_cover1, "整蛊来电", "00:03", R.raw.video1));
        list.add(new VideoModel(R.mipmap.video_cover2, "突然惊吓", "00:03", R.raw.video2));
        list.add(new VideoModel(R.mipmap.video_cover3, "假装碎屏", "00:03", R.raw.video3));
        return list;
    }
}
