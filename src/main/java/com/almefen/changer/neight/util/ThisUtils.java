/*
 * Shares the editor's finished picture between screens and supplies the fixed sticker and
 * text-colour choices.
 */
package com.almefen.changer.neight.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.almefen.changer.neight.R;

import java.util.Arrays;
import java.util.List;

public class ThisUtils {
    /**
     * The picture made by the editor, shown by PhotoActivity.
     */
    public static Bitmap currentPhoto;

    /**
     * Each call returns a new fixed-size list, so adding or removing items throws.
     */
    public static List<Integer> getSticker() {
        return Arrays.asList(R.mipmap.sticker1, R.mipmap.sticker2, R.mipmap.sticker3, R.mipmap.sticker4);
    }

    public static List<Integer> getTxtColor() {
        return Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA);
    }
}
