/*
 * Main screen with five bottom tabs in a QMUITabSegment, linked to a QMUIViewPager that holds five
 * fragments. init builds the tabs first, then the pages, and only then shows ads. The tab at index
 * i selects the fragment at index i of mPages, so both lists must keep the same order and length.
 * Each time a page is selected, a ChangePageEventBus carrying that position is posted on the
 * default EventBus. Any listener can receive it, and the pager itself cannot be swiped.
 */
package com.almefen.changer.neight;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.almefen.changer.neight.ad.AdActivity;
import com.almefen.changer.neight.ad.AdConfig;
import com.almefen.changer.neight.ad.AdManager;
import com.almefen.changer.neight.base.BaseFragment;
import com.almefen.changer.neight.entity.ChangePageEventBus;
import com.almefen.changer.neight.fragment.HomeFrament;
import com.almefen.changer.neight.fragment.SettingFragment;
import com.almefen.changer.neight.fragment.Tab3Fragment;
import com.almefen.changer.neight.fragment.Tab4Fragment;
import com.almefen.changer.neight.fragment.VoiceChangeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AdActivity {
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Built in initPages, and passed by reference to PageAdapter, which reads it on every getItem
     * and getCount call.
     */
    private ArrayList<BaseFragment> mPages;
    private Map<String, Boolean> dialogMap = new HashMap<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();

        showDialogAd();
    }

    /**
     * Does nothing when ads are disabled. When AdConfig.vacation equals 2, it also loads the full
     * video ad before the banners.
     */
    private void showDialogAd() {
        if (AdConfig.adDisable) return;
        if (AdConfig.vacation == 2) {
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        // The second banner container is found with findViewById because it has no bound field, so
        // it is null if the layout lacks that id.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }


    private void initTabs() {
        // One builder is reused for all five tabs, so the settings applied at the next steps carry
        // over to every tab built below. Each tab only replaces its drawables and text.
        QMUITabBuilder builder = tabSegment.tabBuilder();

// Java 设置选中项的字体加粗
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);

        // The same 11sp size, converted to pixels, is given for both the normal and the selected
        // state, so selecting a tab makes its text bold but no larger.
        builder.setSelectedIconScale(1.0f)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 11), QMUIDisplayHelper.sp2px(this, 11))
                .setDynamicChangeIconColor(false);
        QMUITab tab1 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("表情包")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab2 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("变声器")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab3 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("语音包")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab4 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("发现乐子")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab5 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel))
                .setText("我的")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        // The order in which tabs are added is their index, which must match the order of the
        // fragments in initPages.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.addTab(tab5);
        // Needed so the segment renders the tabs added above.
        tabSegment.notifyDataChanged();
    }

    private void initPages() {
        mPages = new ArrayList<>();
        // Position 0 through 4 here pairs with tab1 through tab5 in initTabs.
        mPages.add(new Tab4Fragment());
        mPages.add(new VoiceChangeFragment());
        mPages.add(new HomeFrament());
        mPages.add(new Tab3Fragment());
        mPages.add(new SettingFragment());

        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // Swiping is off, so pages change only through taps on the tabs.
        viewPager.setSwipeable(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires with the new index, 0 to 4, whether the change came from a tab tap or from
                // code.
                EventBus.getDefault().post(new ChangePageEventBus(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 让 TabSegment 和 ViewPager 关联起来
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * getItem returns the already created fragment at that position from the shared list, and
     * getCount is the list size, five here.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
