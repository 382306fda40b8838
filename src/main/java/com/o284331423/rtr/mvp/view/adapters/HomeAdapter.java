/*
 * Multi-type list adapter for the home screen. Each HomeOpt's item type selects a banner, a middle
 * strip or a course row layout, and convert casts the item to the matching subclass and binds it.
 * The banner copies its URL list into a carousel whose images load through GlideHelper. The middle
 * row builds a horizontal nested list with HomeMidAdapter and forwards taps on it to the listener
 * given to setOnMidClickListener. The banner, mMidRv and mAdapter fields hold the views of
 * whichever row was bound last.
 */
package com.o284331423.rtr.mvp.view.adapters;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.o284331423.rtr.R;
import com.o284331423.rtr.mvp.view.adapters.entity.HomeMidItem;
import com.o284331423.rtr.mvp.view.adapters.entity.HomeOpt;
import com.o284331423.rtr.utils.GlideHelper;
import com.o284331423.rtr.utils.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeOpt, BaseViewHolder> {

    private Banner banner;
    private RecyclerView mMidRv;
    private List<HomeMidItem> mMidItemList=new ArrayList<>();
    private HomeMidAdapter mAdapter;

    public void setOnMidClickListener(onMidClickListener itemMidClickListener) {
        this.mOnMidClickListener = itemMidClickListener;
    }

    private onMidClickListener mOnMidClickListener;

    public HomeAdapter(List<HomeOpt> data) {
        super(data);
        // Each type constant maps to one layout, and convert switches on that same constant; an
        // item whose type does not match its subclass fails its cast with ClassCastException.
        addItemType(HomeOpt.BANANER,R.layout.home_banner);
        addItemType(HomeOpt.MID, R.layout.home_mid);
        addItemType(HomeOpt.ITEM, R.layout.home_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOpt item) {
        switch (helper.getItemViewType()){
            case HomeOpt.BANANER:
                HomeOpt.HomeBanner homeBanner= (HomeOpt.HomeBanner) item;
                banner=helper.getView(R.id.banner);
                List<String> banerList=new ArrayList<>();
                // The URLs go into a new list, so the banner never holds the item's own list.
                for (int i=0;i<homeBanner.getUrls().size();i++){
                    banerList.add(homeBanner.getUrls().get(i));
                }
                banner.setImages(banerList)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // FIT_XY stretches every image to fill the banner, ignoring its
                                // aspect ratio.
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                GlideHelper.getGlideUtils().loadImageView(path,imageView);

                            }
                        })
                        .start();
                break;
            case HomeOpt.MID:
                HomeOpt.HomeMid homeMid= (HomeOpt.HomeMid)item;
                mMidRv=helper.getView(R.id.mid_rv);
                // A new layout manager and adapter are made on every bind of this row, so the
                // nested list always shows this item's own HomeMidItems.
                LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mMidRv.setLayoutManager(layoutManager);
                mMidItemList.clear();
                for (int i=0;i<homeMid.getHomeMidItems().size();i++){
                    mMidItemList.add(new HomeMidItem());
                }
                mAdapter=new HomeMidAdapter(R.layout.home_mid_item,homeMid.getHomeMidItems());
                mMidRv.setAdapter(mAdapter);
                // The tap position is the index inside the nested list, passed along with its
                // adapter so the listener can look up the tapped entry.
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                   mOnMidClickListener.midListener(position,mAdapter);
                });
                // Registered as child clicks, these two buttons report to the outer adapter's
                // child-click listener and not to the item click.
                helper.addOnClickListener(R.id.btn_more);
                helper.addOnClickListener(R.id.btn_buy_vip);
                // The label is chosen at bind time from VIP status; the same price reads as renew
                // for members and as upgrade otherwise.
                if (UserInfo.getUserInfo().isVip()){
                    helper.setText(R.id.btn_buy_vip,"368元/年立即续费");
                }else {
                    helper.setText(R.id.btn_buy_vip,"368元/年立即升级");
                }
                break;
            case HomeOpt.ITEM:
                HomeOpt.HomeItem homeItem= (HomeOpt.HomeItem) item;
                GlideHelper.getGlideUtils().loadImageView(homeItem.getImgUrl(),helper.getView(R.id.iv_image));
                helper.setText(R.id.tv_title, homeItem.getTitle());
                helper.setText(R.id.tv_subtitle, homeItem.getSubtitle());
                helper.setText(R.id.tv_schedule, homeItem.getSchedule());
                helper.setText(R.id.tv_teacher, homeItem.getTeacher());
                helper.setText(R.id.tv_watchNum, homeItem.getWatchNum());
                // Replaces the raw schedule value set just above, so for example a schedule of 12
                // shows as 更新到第12集.
                helper.setText(R.id.tv_schedule, "更新到第"+homeItem.getSchedule()+"集");
                break;

        }
    }

    /**
     * Callback for taps on the nested middle list, given the tapped position and the nested
     * adapter.
     */
    public interface onMidClickListener{
        void midListener(int position, HomeMidAdapter adapter);
    }

}
