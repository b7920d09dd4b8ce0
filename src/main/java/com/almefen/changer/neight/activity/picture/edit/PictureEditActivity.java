package com.almefen.changer.neight.activity.picture.edit;

import com.almefen.changer.neight.R;
import com.almefen.changer.neight.base.BaseActivity;

// SKELETON: to be written (issue 3)
public class PictureEditActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_picture_edit;
    }

    @Override
    protected void init() {
    }
}
