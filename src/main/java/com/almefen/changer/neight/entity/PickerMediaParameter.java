package com.almefen.changer.neight.entity;

/**
 * What to pick: pictures, at least min of them, answered with requestCode.
 */
public class PickerMediaParameter {
    private String mimeType = "*/*";
    private int min = 1;
    private int requestCode;

    public PickerMediaParameter picture() {
        mimeType = "image/*";
        return this;
    }

    public PickerMediaParameter min(int min) {
        this.min = min;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getMin() {
        return min;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
