/*
 * One page of sound items: a three-column grid filled from a JSON asset chosen by the type stored
 * in the fragment's arguments. setNewInstance must create it so init can read that type. init then
 * builds the adapter, starts loadData on a background thread and attaches the click handler.
 * loadData parses the asset into RingEntity objects and hands them to the adapter on the UI
 * thread. Taps go to the listener set through setHomeClickItemListener, which receives the tapped
 * entity.
 */
package com.almefen.changer.neight.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.ad.AdFragment;
import com.almefen.changer.neight.adapter.Tab3Adapter;
import com.almefen.changer.neight.decoration.GridSpaceItemDecoration;
import com.almefen.changer.neight.entity.RingEntity;
import com.almefen.changer.neight.util.HomePlayListener;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class ShareFragment extends AdFragment {
    private Tab3Adapter adapter;
    @BindView(R.id.list1)
    RecyclerView list1;
    private int downloadPosition;
    private HomeClickItemListener mHomeClickItemListener;


    private RingEntity mItem;
    private MediaPlayer mediaPlayer = null;
    private HomePlayListener homePlayListener;

    /**
     * The type travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, unlike a constructor parameter.
     */
    public static ShareFragment setNewInstance(int type) {
        ShareFragment fragment = new ShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }


    @Override
    protected void init() {
        // Arguments exist only if set, as setNewInstance does; without them getArguments returns
        // null.
        int type = getArguments().getInt("type");
        list1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Three columns, with spacings of 10dp and 15dp converted to pixels for the decoration.
        list1.addItemDecoration(new GridSpaceItemDecoration(3,
                QMUIDisplayHelper.dp2px(getContext(), 10),
                QMUIDisplayHelper.dp2px(getContext(), 15)));
        // The adapter must exist before loadData, because the background thread's UI callback
        // calls setNewInstance on it.
        adapter = new Tab3Adapter();
        loadData(type);
        list1.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field, so this.adapter is used to fetch the
        // entity at position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (mHomeClickItemListener != null) {
                mHomeClickItemListener.click(this.adapter.getItem(position));
            }
        });

    }


    private void loadData(int type) {

        // Reads the asset off the main thread: available sizes the byte array, a single read call
        // fills it, and the UTF-8 text is parsed with Gson into an ArrayList of RingEntity.
        new Thread(() -> {
            InputStream inputStream = null;
            try {
                // A type other than 1, 2 or 3 leaves inputStream null, so the next line throws;
                // the catch prints it and the grid stays empty.
                switch (type) {
                    case 1:
                        inputStream = getActivity().getAssets().open("voice/car.json");
                        break;
                    case 2:
                        inputStream = getActivity().getAssets().open("voice/man.json");
                        break;
                    case 3:
                        inputStream = getActivity().getAssets().open("voice/funny.json");
                        break;
                }

                int len = inputStream.available();
                byte[] bytes = new byte[len];
                inputStream.read(bytes);
                inputStream.close();
                String json = new String(bytes, Charset.forName("UTF-8"));
                // TypeToken keeps the element type RingEntity, which a plain ArrayList class
                // literal would lose to erasure.
                Type listType = new TypeToken<ArrayList<RingEntity>>() {
                }.getType();

                System.out.println("url:" + json);
                // requireActivity throws if the fragment is detached when parsing ends; that
                // exception is caught below like a read failure.
                requireActivity().runOnUiThread(() -> adapter.setNewInstance(new Gson().fromJson(json, listType)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }



    /**
     * Returns this so the call can be chained onto setNewInstance.
     */
    public ShareFragment setHomeClickItemListener(HomeClickItemListener l) {
        this.mHomeClickItemListener = l;
        return this;
    }

    /**
     * Receives the RingEntity of a tapped grid item.
     */
    public interface HomeClickItemListener {
        void click(RingEntity item);
    }

}
