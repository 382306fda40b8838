/*
 * Fills the home feed list and routes taps to other screens. onStart asks the presenter for the
 * banner. setBanner clears the list and adds the banner entry, while setVideList and setMidVieo
 * append video items and the middle block. Taps on video items, child buttons and the middle block
 * each open an activity, passing ids through the shared mBundle from BaseFragment.
 */
package com.o284331423.rtr.mvp.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.o284331423.rtr.R;
import com.o284331423.rtr.mvp.contract.HomeConteract;
import com.o284331423.rtr.mvp.presenter.HomePresenter;
import com.o284331423.rtr.mvp.view.activitys.StratagemMoreActivity;
import com.o284331423.rtr.mvp.view.activitys.VideoActivity;
import com.o284331423.rtr.mvp.view.activitys.VideoDetailActivity;
import com.o284331423.rtr.mvp.view.activitys.VipActivity;
import com.o284331423.rtr.mvp.view.adapters.HomeAdapter;
import com.o284331423.rtr.mvp.view.adapters.entity.HomeOpt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeFragment extends BaseFragment<HomeConteract.View, HomePresenter> implements HomeConteract.View {

    private RecyclerView mHomeRv;
    private List<HomeOpt> mHomeOpts = new ArrayList<>();
    private HomeAdapter mAdapter;
    /**
     * One banner entry reused on every setBanner call; the URL list it gets is the strings field,
     * refilled in place.
     */
    private HomeOpt.HomeBanner mHomeBanner = new HomeOpt.HomeBanner(HomeOpt.BANANER);
    List<String> strings = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        mHomeRv = view.findViewById(R.id.home_rv);
        mAdapter = new HomeAdapter(mHomeOpts);
        mHomeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeRv.setAdapter(mAdapter);


        // No paging: each load-more request is ended at once.
        mAdapter.setOnLoadMoreListener(() -> {
            mAdapter.loadMoreEnd();
        }, mHomeRv);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.getBanner();
    }

    private void initEvent() {
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The first two entries are excluded from the scale-in animation.
        mAdapter.setNotDoAnimationCount(2);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only video items open the detail screen; taps on the banner or middle block entries
            // are ignored here.
            if (mAdapter.getData().get(position).getItemType()==HomeOpt.ITEM) {
                HomeOpt.HomeItem homeItem=(HomeOpt.HomeItem) mAdapter.getData().get(position);
                // mBundle is shared, so keys from earlier taps, for example video_id from the
                // middle block, are still in the extras of this intent.
                mBundle.putString("video_sid",homeItem.getSid());
                mBundle.putString("watch_num",homeItem.getWatchNum());
                openActivity(VideoDetailActivity.class, mBundle);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the VIP and more buttons are handled; other child views do nothing.
            switch (view.getId()){
                case R.id.btn_buy_vip:
                    openActivity(VipActivity.class);
                    break;
                case R.id.btn_more:
                    openActivity(StratagemMoreActivity.class);
                    break;
            }
        });
        mAdapter.setOnMidClickListener((position, adapter) ->{
            // Takes the id from the adapter passed to the listener, at the position it reports.
            mBundle.putInt("video_id",adapter.getData().get(position).getId());
            openActivity(VideoActivity.class,mBundle);
        });
    }



    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void setBanner(@NotNull List<String> banner) {
        // Clears the whole list before adding the banner, so video or middle entries added before
        // a setBanner call are lost.
        mHomeOpts.clear();
        strings.clear();
        for (int i=0;i< banner.size();i++){
            strings.add(banner.get(i));
        }
        mHomeBanner.setUrls(strings);
        // addData appends the banner and refreshes the adapter, so no separate notify is needed
        // here.
        mAdapter.addData(mHomeBanner);
    }

    @Override
    public void setVideList(@NotNull ArrayList<HomeOpt.HomeItem> list) {
        // Appends after whatever is already there, so calling this twice shows the same videos
        // twice.
        mHomeOpts.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMidVieo(@NotNull HomeOpt.HomeMid mid) {
        mHomeOpts.add(mid);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLiading() {
        showLoading();
    }

    @Override
    public void success() {
        closeLoading();
    }

    @Override
    public void fail() {

    }
}
