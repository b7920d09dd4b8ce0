/*
 * Checks how three list adapters bind their rows, using a RecyclerView on a bare Robolectric
 * activity. show and layout force a fixed 1080x4000 measure and layout by hand so that every row
 * has a view holder at once. imageOf reads back the resource id that an ImageView's drawable was
 * created from. The typeface tests also check the checked-row styling, and that a font load
 * finishing after its row was rebound leaves that row as it is.
 */
package com.almefen.changer.neight.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.changer.neight.R;
import com.almefen.changer.neight.entity.DataModel;
import com.almefen.changer.neight.entity.WatermarkModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return layout(list);
    }

    private RecyclerView layout(RecyclerView list) {
        // 4000 px is tall enough for every row of these short lists; a position left off screen
        // would have no holder, and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private int imageOf(RecyclerView list, int position, int id) {
        ImageView image = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void adaptersBindTheirItems() {
        // The second DataModel argument becomes the row's view type, 1 and 2 here.
        Tab2Adapter tab2 = new Tab2Adapter(Arrays.asList(new DataModel(R.mipmap.ic_jing, 1), new DataModel(R.mipmap.iv_dong, 2)));
        RecyclerView list = show(tab2);
        assertEquals(1, tab2.getItemViewType(0));
        assertEquals(2, tab2.getItemViewType(1));
        assertEquals(R.mipmap.ic_jing, imageOf(list, 0, R.id.img));
        assertEquals(R.mipmap.iv_dong, imageOf(list, 1, R.id.img));

        // The flag in each WatermarkModel picks the icon: true shows the open icon and false the
        // closed one.
        list = show(new WatermarkEditorAdapter(Arrays.asList(new WatermarkModel("时间", "显示时间", true), new WatermarkModel("地点", "显示地点", false))));
        assertEquals(R.mipmap.ic_watermark_open, imageOf(list, 0, R.id.iv_item));
        assertEquals(R.mipmap.ic_watermark_close, imageOf(list, 1, R.id.iv_item));
        TextView des = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item2);
        assertEquals("显示地点", des.getText().toString());
    }

    @Test
    public void typefaceAdapterMarksOnlyTheCheckedItem() {
        // With the check on position 0, the single row is drawn as checked, with white text on the
        // checked background, and "system" is shown by its label.
        TypefaceAdapter adapter = new TypefaceAdapter(Collections.singletonList("system"));
        RecyclerView list = show(adapter);
        TextView item = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item);
        assertEquals("系统字体", item.getText().toString());
        assertEquals(Color.WHITE, item.getCurrentTextColor());
        assertEquals(R.mipmap.ic_txt_style_c, shadowOf(item.getBackground()).getCreatedFromResId());

        // Moving the check to 1, past the end of a one-row list, leaves no row checked; the
        // explicit layout rebinds row 0 before it is read.
        adapter.baseCheckPosition = 1;
        adapter.notifyItemChanged(0);
        layout(list);
        item = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item);
        assertEquals(Color.BLACK, item.getCurrentTextColor());
        assertEquals(R.mipmap.ic_txt_style, shadowOf(item.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aFontLoadThatEndsAfterItsRowIsReboundLeavesTheRowAlone() throws Exception {
        // The row at position 1 is bound to a non-system entry, which the test expects to start a
        // font load; rebinding that same holder to position 0 ("system") before the load ends
        // means the load's result must be dropped.
        TypefaceAdapter adapter = new TypefaceAdapter(Arrays.asList("system", "privacy_policy.html"));
        RecyclerView.ViewHolder row = show(adapter).findViewHolderForAdapterPosition(1);
        adapter.onBindViewHolder((BaseViewHolder) row, 0);
        // The sleep lets the background load end, and idle delivers whatever it posted to the main
        // thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The row view is itself the TextView, so any typeface applied by the late load would show
        // up here in place of Typeface.DEFAULT.
        assertSame(Typeface.DEFAULT, ((TextView) row.itemView).getTypeface());
    }
}
