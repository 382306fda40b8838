/*
 * Binds each StratagemMore using the layout passed to the constructor. The image is loaded through
 * GlideHelper into iv_image and the name is set on tv_name. No other view in the row is touched,
 * so they keep what the layout or a recycled row left.
 */
package com.o284331423.rtr.mvp.view.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.o284331423.rtr.R;
import com.o284331423.rtr.mvp.view.adapters.entity.StratagemMore;
import com.o284331423.rtr.utils.GlideHelper;

import java.util.List;

public class StratagemMoreAdapter extends BaseQuickAdapter<StratagemMore, BaseViewHolder> {
    public StratagemMoreAdapter(int layoutResId, @Nullable List<StratagemMore> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StratagemMore item) {

        GlideHelper.getGlideUtils().loadImageView(item.getImage(),helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name,item.getName());

    }
}
