/*
 * Binds one episode row: whether it is free, its view count, whether it is selected, its number,
 * its title and its duration.
 */
package com.o284331423.rtr.mvp.view.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.o284331423.rtr.R;
import com.o284331423.rtr.mvp.view.adapters.entity.VideoEpisodeItem;

import java.util.List;

public class VideoEpisodeAdapter extends BaseQuickAdapter<VideoEpisodeItem, BaseViewHolder> {
    public VideoEpisodeAdapter(int layoutResId, @Nullable List<VideoEpisodeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEpisodeItem item) {
        // A free episode shows tv_free and hides the view count; a paid one does the reverse.
        helper.setGone(R.id.tv_free,item.isFree());
        // setVisible hides with INVISIBLE, so the count's space stays reserved even for free
        // episodes.
        helper.setVisible(R.id.tv_watch,item.isFree()?false:true);
        helper.setText(R.id.tv_watch, item.getHits());
        // Status picks the pressed background for the selected episode and the normal one
        // otherwise; Context.getDrawable(int) needs API 21.
        helper.getView(R.id.layout_episode).setBackground(mContext.getDrawable(item.isStatus()?R.drawable.episode_list_pressed:R.drawable.episode_list_normal));
        // For example, sorts 3 reads 第3集.
        helper.setText(R.id.tv_sorts, "第" + item.getSorts() + "集");
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_videotime, item.getTime());

    }
}
