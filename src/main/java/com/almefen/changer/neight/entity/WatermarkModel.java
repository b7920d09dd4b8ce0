/*
 * Title, description and on/off flag are all set in the constructor and only read afterwards, so
 * open never changes after construction.
 */
package com.almefen.changer.neight.entity;

/**
 * One switchable property of the watermark editor.
 */
public class WatermarkModel {
    private final String title;
    private final String des;
    private final boolean open;

    public WatermarkModel(String title, String des, boolean open) {
        this.title = title;
        this.des = des;
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
