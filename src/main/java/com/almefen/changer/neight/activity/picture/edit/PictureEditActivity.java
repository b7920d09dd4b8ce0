/*
 * The picture named by the "path" extra is decoded once, in init, into a bitmap at most 1080 px
 * wide. Each caption edit, colour tap or sticker tap calls redraw, which shows a fresh render in
 * the preview. The done button stores the result of that same render in a static field and then
 * starts PhotoActivity, so the saved image matches the preview. render reads the colour adapter's
 * checked position, so the first redraw at the end of init must come after the adapter is created.
 */
package com.almefen.changer.neight.activity.picture.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.changer.neight.R;
import com.almefen.changer.neight.activity.PhotoActivity;
import com.almefen.changer.neight.adapter.StickerAdapter;
import com.almefen.changer.neight.adapter.TxtColorAdapter;
import com.almefen.changer.neight.base.BaseActivity;
import com.almefen.changer.neight.util.ThisUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The DIY meme editor: the picked picture ("path", a file path or a content uri) with a caption in
 * the checked colour and an optional sticker. Each change redraws the preview; done renders them
 * into one picture in ThisUtils.currentPhoto and opens PhotoActivity.
 */
public class PictureEditActivity extends BaseActivity {
    /**
     * The decoded source, which is never drawn on: render copies it each time. It is null when
     * load failed, and then render returns null and the preview shows nothing.
     */
    private Bitmap picture;
    /**
     * Drawable resource id of the chosen sticker, null until one is tapped; render skips the
     * sticker while it is null.
     */
    private Integer sticker;
    private ImageView ivPicture;
    private EditText etCaption;
    private TxtColorAdapter colorAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_picture_edit;
    }

    @Override
    protected void init() {
        // A missing extra also ends in null, because the NullPointerException from path.contains
        // is thrown inside the try-with-resources and is caught there.
        picture = load(getIntent().getStringExtra("path"));
        ivPicture = findViewById(R.id.iv_picture);
        etCaption = findViewById(R.id.et_caption);
        etCaption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs once per edit with the final text, so render reads the
                // current caption.
                redraw();
            }
        });
        colorAdapter = new TxtColorAdapter();
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The check must move before redraw, because render takes the colour from
            // getBaseCheckPosition.
            colorAdapter.setBaseCheckPosition(position);
            redraw();
        });
        StickerAdapter stickerAdapter = new StickerAdapter();
        stickerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap replaces the previous id, so at most one sticker is drawn.
            sticker = stickerAdapter.getItem(position);
            redraw();
        });
        showRow(R.id.rv_color, colorAdapter);
        showRow(R.id.rv_sticker, stickerAdapter);
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            // Null when the picture could not be read, because render returns null then.
            ThisUtils.currentPhoto = render();
            startActivity(new Intent(this, PhotoActivity.class));
        });
        // First paint, with an empty caption and colour item 0, the adapter's initial check.
        redraw();
    }

    /**
     * Lays the adapter out as a single horizontally scrolling row.
     */
    private void showRow(int id, BaseQuickAdapter<?, ?> adapter) {
        RecyclerView row = findViewById(id);
        row.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(adapter);
    }

    /** The picture, at most 1080 px wide, or null when it cannot be read. */
    private Bitmap load(String path) {
        // A "://" marks a uri, opened through the content resolver; anything else is opened as a
        // file path. The stream closes either way.
        try (InputStream in = path.contains("://") ? getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Multiplying before dividing keeps the height exact: 4000x3000 becomes 1080x810. If
            // decodeStream returns null, getWidth throws and the catch returns null.
            return bitmap.getWidth() > 1080 ? Bitmap.createScaledBitmap(bitmap, 1080, bitmap.getHeight() * 1080 / bitmap.getWidth(), true) : bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void redraw() {
        ivPicture.setImageBitmap(render());
    }

    /** A copy of the picture with the sticker in its top right corner and the caption along the bottom. */
    private Bitmap render() {
        if (picture == null) {
            return null;
        }
        // Copying keeps repeated redraws from stacking captions and stickers on the source; Canvas
        // needs the mutable ARGB_8888 copy.
        Bitmap out = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        int w = out.getWidth();
        int h = out.getHeight();
        if (sticker != null) {
            // A quarter of the shorter side: for 1080x810 that is 202, so the sticker fills the
            // rect (878, 0, 1080, 202).
            int size = Math.min(w, h) / 4;
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), sticker), null, new Rect(w - size, 0, w, size), null);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colorAdapter.getItem(colorAdapter.getBaseCheckPosition()));
        // One tenth of the width, for example 108 px on a 1080-wide picture.
        paint.setTextSize(w / 10f);
        paint.setTextAlign(Paint.Align.CENTER);
        // y is the text baseline: 810 - 108/2 = 756, and with CENTER alignment x = 540 is the
        // middle of the text. An empty caption draws nothing.
        canvas.drawText(etCaption.getText().toString(), w / 2f, h - paint.getTextSize() / 2, paint);
        return out;
    }
}
