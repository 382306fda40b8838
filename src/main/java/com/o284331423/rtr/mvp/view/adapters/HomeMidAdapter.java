/*
 * Binds each entry of the home screen's horizontal middle strip, using the row layout passed to
 * the constructor. The entry's image is loaded through GlideHelper into iv_image and its name is
 * set on tv_name. HomeAdapter builds a new instance each time it binds its middle row.
 */
package com.o284331423.rtr.mvp.view.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.o284331423.rtr.R;
import com.o284331423.rtr.mvp.view.adapters.entity.HomeMidItem;
import com.o284331423.rtr.utils.GlideHelper;

import java.util.List;

public class HomeMidAdapter extends BaseQuickAdapter<HomeMidItem, BaseViewHolder> {
    public HomeMidAdapter(int layoutResId, @Nullable List<HomeMidItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMidItem item) {
        GlideHelper.getGlideUtils().loadImageView(item.getImage(),helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name,item.getName());
    }
}
