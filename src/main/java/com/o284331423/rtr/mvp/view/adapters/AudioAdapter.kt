/*
 * Binds each row of the audio list to one of three layouts chosen by the row's type. Picture rows
 * load their URL into an ImageView through GlideHelper, text rows show their layout as is, and
 * track rows fill in their number, name, time and hit count. Track rows flagged isAudio show the
 * player icon and a scrolling title, while the others show the number and a clipped title.
 */
package com.o284331423.rtr.mvp.view.adapters

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.view.adapters.entity.AudioOpt
import com.o284331423.rtr.utils.GlideHelper

/**
 * 音频列表 适配器 的逻辑实现
 */
class AudioAdapter(data:List<AudioOpt>) :
    BaseMultiItemQuickAdapter<AudioOpt, BaseViewHolder>(data){
    /**
     * Each type constant passed to addItemType picks the layout inflated for rows whose
     * getItemType returns it.
     */
    init {
        addItemType(AudioOpt.IMG,R.layout.audio_img)
        addItemType(AudioOpt.TEXT,R.layout.audio_text)
        addItemType(AudioOpt.ITEM,R.layout.audio_item)
    }

    override fun convert(helper: BaseViewHolder?, item: AudioOpt?) {
        // A null item fails here, and each branch casts to the subclass that matches the type, so
        // a type and class that disagree throw ClassCastException.
        when (item!!.getItemType()) {
            AudioOpt.IMG -> {
                // 在这里解析返回来的对象 然后把对象信息填充进去
                val audioImg = item as AudioOpt.AudioImg
                // 控件赋值的相关处理
                val imageView = helper?.getView<ImageView>(R.id.iv_image)
                GlideHelper.getGlideUtils().loadImageView(audioImg.url,imageView)
            }
            AudioOpt.TEXT -> {
            }
            AudioOpt.ITEM -> {
                val audioItem = item as AudioOpt.AudioItem
                if (audioItem.isAudio) {
                    // A marquee only scrolls while the TextView is selected, hence the isSelected
                    // change on the next line.
                    helper!!.getView<TextView>(R.id.tv_name).ellipsize = TextUtils.TruncateAt.MARQUEE
                    helper.getView<TextView>(R.id.tv_name).isSelected = true
                    // setGone shows the view when passed true and removes it from layout when
                    // passed false, so an audio row swaps its number for the player icon.
                    helper.setGone(R.id.tv_music_num,false)
                    helper.setGone(R.id.img_player_icon,true)
                } else {
                    helper!!.getView<TextView>(R.id.tv_name).ellipsize = TextUtils.TruncateAt.END
                    helper.getView<TextView>(R.id.tv_name).isSelected = false
                    helper.setGone(R.id.tv_music_num,true)
                    helper.setGone(R.id.img_player_icon,false)
                }
                // The number is converted to a string so it is shown as literal text.
                helper.setText(R.id.tv_music_num,audioItem.number.toString())
                helper.setText(R.id.tv_name,audioItem.audioName)
                helper.setText(R.id.tv_time, audioItem.audioTime)
                helper.setText(R.id.tv_hies, audioItem.audioHits)
            }
        }
    }
}
