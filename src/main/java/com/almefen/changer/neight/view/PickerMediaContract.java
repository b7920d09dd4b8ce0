/*
 * Launches a content picker for one mime type and turns its reply into a Result. createIntent
 * stores the request code and minimum count on the instance, and parseResult reads them back. So
 * one instance must see createIntent before parseResult for the same launch. Multiple choice is
 * offered only when more than one item is required.
 */
package com.almefen.changer.neight.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almefen.changer.neight.entity.MediaModel;
import com.almefen.changer.neight.entity.PickerMediaParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system's picker for media; the result holds the picked items.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaContract.Result> {
    /**
     * Copied from the parameter in createIntent and returned unchanged in the Result, so the
     * caller can tell launches apart.
     */
    private int requestCode;
    private int min;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        requestCode = input.getRequestCode();
        min = input.getMin();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(input.getMimeType());
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // For example, min 3 allows several items, while min 0 or 1 sends false and the picker
        // returns a single item.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, min > 1);
        return intent;
    }

    @Override
    public Result parseResult(int resultCode, @Nullable Intent intent) {
        List<MediaModel> picked = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Several picked items arrive as ClipData, and a single one as the intent's data uri.
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(new MediaModel(pathOf(clip.getItemAt(i).getUri())));
                }
            } else if (intent.getData() != null) {
                picked.add(new MediaModel(pathOf(intent.getData())));
            }
        }
        // A cancelled or empty reply gives an empty list and picker false. With min 0 one item is
        // still required, since Math.max(0, 1) is 1.
        return new Result(picked.size() >= Math.max(min, 1), requestCode, picked);
    }

    /** A file uri's path, else the uri itself. */
    private String pathOf(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    public static class Result {
        private final boolean picker;
        private final int requestCode;
        private final List<MediaModel> resultData;

        Result(boolean picker, int requestCode, List<MediaModel> resultData) {
            this.picker = picker;
            this.requestCode = requestCode;
            this.resultData = resultData;
        }

        public boolean isPicker() {
            return picker;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public List<MediaModel> getResultData() {
            return resultData;
        }
    }
}
