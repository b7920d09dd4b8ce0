// Stand-in for BigImageViewPager's ImagePreview (no registry serves it): opens ImagePreviewActivity
// on the list from the given index, with the chosen buttons. The called members only.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    static final String EXTRA_LIST = "list";
    static final String EXTRA_INDEX = "index";
    static final String EXTRA_CLOSE = "close";
    static final String EXTRA_DOWN = "down";
    private static final ImagePreview instance = new ImagePreview();
    private Context context;
    private int index;
    private List<String> list = new ArrayList<>();
    private boolean showClose;
    private boolean showDown;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> list) {
        this.list = list;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        showClose = show;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        showDown = show;
        return this;
    }

    public void start() {
        // The list and index are not checked here, so an empty list opens an empty viewer, whereas
        // BigImageViewPager's start() throws when no images were set.
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra(EXTRA_LIST, new ArrayList<>(list))
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_CLOSE, showClose)
                .putExtra(EXTRA_DOWN, showDown);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The singleton keeps no screen alive.
        context = null;
    }
}
