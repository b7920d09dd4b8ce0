/*
 * Hosts three tabbed pages of sound lists and opens a player activity for the item a user taps,
 * after a video ad. init builds the three tabs first, then the three ShareFragment pages, and
 * links them so tab i shows page i. Each page gets this fragment as its click listener. A tap
 * arrives in click, which stores the entity in mRingEntity and calls showVideoAd, and the
 * fragmentAdClose override later reads that stored entity to fill the intent extras. Every page
 * switch posts a ChangePageEventBus on the default EventBus.
 */
package com.almefen.changer.neight.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.activity.IdiomAudioActivity;
import com.almefen.changer.neight.ad.AdFragment;
import com.almefen.changer.neight.base.BaseFragment;
import com.almefen.changer.neight.entity.ChangePageEventBus;
import com.almefen.changer.neight.entity.RingEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFrament extends AdFragment implements ShareFragment.HomeClickItemListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_static)
    ImageView iv_static;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager pager;
    /**
     * The three page fragments in tab order; the pager adapter serves this same list.
     */
    private ArrayList<BaseFragment> mPages;

    /**
     * Entity of the last tapped item; only click sets it, and only with a non-null item. It stays
     * null until the first tap, and fragmentAdClose reads it.
     */
    private RingEntity mRingEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    protected void init() {
        topbar.setTitle("语音包");
        // Tabs must exist before initPages calls setupWithViewPager, which is told not to rebuild
        // them from the adapter.
        initTabs();
        initPages();
    }



    @Override
    protected void fragmentAdClose() {
        // Relies on click having stored mRingEntity first. The intent carries its audio url, image
        // url and title under the keys path, img and title. Posting to topbar defers the start to
        // the view's message queue.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(getContext(), IdiomAudioActivity.class);
                intent.putExtra("path",mRingEntity.getAudiourl());
                intent.putExtra("img",mRingEntity.getImgurl());
                intent.putExtra("title",mRingEntity.getTitle());
                startActivity(intent);
            }
        });

    }


    private void initTabs() {
        // One builder is shared: the style set here carries into all three tabs, and each setText
        // replaces the previous label before build.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f)
                .setColor(
                        Color.parseColor("#AAAAAA"),
                        Color.parseColor("#4162FF"))
                .setTextSize(QMUIDisplayHelper.sp2px(getContext(), 12), QMUIDisplayHelper.sp2px(getContext(), 15))
                .setDynamicChangeIconColor(false);
        QMUITab tab1 = builder.setText("车辆")

                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(getContext());
        QMUITab tab2 = builder.setText("人声")


                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(getContext());
        QMUITab tab3 = builder.setText("搞怪")


                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(getContext());

        // Order matters: tab index 0 to 2 lines up with the pages of type 1 to 3 added in
        // initPages.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);

        tabSegment.notifyDataChanged();
    }

    private void initPages() {
        mPages = new ArrayList<>();
        // In ShareFragment, type 1 loads voice/car.json, 2 loads voice/man.json and 3 loads
        // voice/funny.json; each page reports taps back through click.
        mPages.add(ShareFragment.setNewInstance(1).setHomeClickItemListener(this));
        mPages.add(ShareFragment.setNewInstance(2).setHomeClickItemListener(this));
        mPages.add(ShareFragment.setNewInstance(3).setHomeClickItemListener(this));


        pager.setAdapter(new PagerAdapter(getChildFragmentManager(), mPages));
        // With swiping off, pages change only through the tab segment.
        pager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs instead of replacing them with adapter
        // page titles, which PagerAdapter does not supply.
        tabSegment.setupWithViewPager(pager, false);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posted on every selection, and the event carries no page index, so subscribers
                // learn only that the page changed.
                EventBus.getDefault().post(new ChangePageEventBus());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Serves the prebuilt page list. getItem returns the existing instance for a position rather
     * than creating one, and getCount is the list size, three here.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public PagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Flags 0 and 1 pick the two images for iv_static; any other flag leaves the image unchanged
     * and is only logged.
     */
    public void onclick(int flag) {
        switch (flag) {
            case 0:
                iv_static.setImageResource(R.mipmap.ic_jing);
                break;
            case 1:
                iv_static.setImageResource(R.mipmap.iv_dong);
                break;
        }
        Log.d("TAG", "flag: " + flag);
    }

    @Override
    public void click(RingEntity item) {
       // A null item is ignored: no ad is shown and mRingEntity keeps the previous entity.
       if(item!=null){
           mRingEntity = item;
           showVideoAd();
       }
    }
}
