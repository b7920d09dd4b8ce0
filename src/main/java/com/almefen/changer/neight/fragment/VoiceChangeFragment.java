package com.almefen.changer.neight.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.base.BaseFragment;

// SKELETON: to be written (issue 4)
public class VoiceChangeFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.ib_record)
    TextView record;
    @BindView(R.id.c_time)
    Chronometer tvTime;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.iv_rec)
    ImageView iv_rec;
    @BindView(R.id.recycler_voice)
    RecyclerView recycler_voice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice_change;
    }

    @OnClick(R.id.ib_record)
    public void recordClick(View view) {
    }
}
