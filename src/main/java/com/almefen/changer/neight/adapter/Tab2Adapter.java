/*
 * Binds DataModel items to one of two row layouts chosen by each item's type, then shows the
 * model's image in whichever layout was picked.
 */
package com.almefen.changer.neight.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.entity.DataModel;

import java.util.List;

public class Tab2Adapter extends BaseMultiItemQuickAdapter<DataModel, BaseViewHolder> {

    public Tab2Adapter(@Nullable List<DataModel> data) {
        super(data);
        // Type 1 uses tab2_item1 and type 2 uses tab2_item2, and convert binds both through the
        // same R.id.img view.
        addItemType(1, R.layout.tab2_item1);
        addItemType(2, R.layout.tab2_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DataModel dataModel) {
        baseViewHolder.setImageResource(R.id.img, dataModel.getImg());
    }
}
