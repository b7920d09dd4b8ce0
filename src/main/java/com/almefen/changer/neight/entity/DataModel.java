package com.almefen.changer.neight.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One picture of Tab2Adapter; the item type (1 or 2) chooses its layout.
 */
public class DataModel implements MultiItemEntity {
    private final int img;
    private final int itemType;

    public DataModel(int img, int itemType) {
        this.img = img;
        this.itemType = itemType;
    }

    public int getImg() {
        return img;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
