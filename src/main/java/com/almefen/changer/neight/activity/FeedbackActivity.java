/*
 * Feedback form with a content field and a phone field. Submit is bound through ButterKnife's
 * OnClick. When either field is empty, only a tip is shown and the screen stays open. Otherwise a
 * success tip is shown, the content is cleared and the activity finishes.
 */
package com.almefen.changer.neight.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etphonenum)
    EditText etphonenum;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar.setTitle("建议反馈");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // TextUtils.isEmpty treats null or zero-length text as empty, so text made only of
                // spaces counts as filled in.
                if (TextUtils.isEmpty(etphonenum.getText()) || TextUtils.isEmpty(etContent.getText())) {
                    showNormalTip(etContent, "请先填写意见或者联系方式");
                    // Leaves the switch early, so the success path below does not run.
                    break;
                }
                showSuccessTip(etContent, "提交成功");
                // Clears the content field before finish, so no stale text remains if the view is
                // shown again before it is destroyed.
                etContent.setText("");
                finish();
                break;
        }
    }
}
