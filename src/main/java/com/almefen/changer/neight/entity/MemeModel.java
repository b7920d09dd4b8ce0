package com.almefen.changer.neight.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The memes that ship with the app, in assets/meme; each call returns the same items in the same
 * order, so an adapter position indexes the preview too.
 */
public class MemeModel {
    private static final String ASSETS = "file:///android_asset/meme/";

    public static List<String> getDatas() {
        return list("meme", 9);
    }

    public static List<String> getDatas5() {
        return list("more", 6);
    }

    private static List<String> list(String prefix, int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(ASSETS + prefix + i + ".png");
        }
        return list;
    }
}
