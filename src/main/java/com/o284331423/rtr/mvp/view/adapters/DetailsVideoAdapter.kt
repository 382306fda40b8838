/*
 * Shows a video details page as three row types: a player header, a horizontal strip of episodes
 * and course info rows. Binding the header row installs onHintVipListener, which switches that
 * header between the player and a member tip. Binding the episode row copies the episodes into
 * mVideoEpisodeItems, attaches a VideoEpisodeAdapter and restores the highlight from oldPosition.
 * An episode click reports the choice through onSelectListener and then calls notVip on the
 * header. setOnSelectListener must be called, and a header row bound, before any episode can be
 * clicked, or the lateinit fields throw UninitializedPropertyAccessException.
 */
package com.o284331423.rtr.mvp.view.adapters

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.view.adapters.entity.DetailsVideoOpt
import com.o284331423.rtr.mvp.view.adapters.entity.VideoEpisodeItem
import com.o284331423.rtr.utils.GlideHelper
import com.o284331423.rtr.utils.UserInfo

/**
 * 视频详情页 适配器 的逻辑实现
 */
class DetailsVideoAdapter(date:List<DetailsVideoOpt>, watch: String) :
    BaseMultiItemQuickAdapter<DetailsVideoOpt, BaseViewHolder>(date){

    /**
     * Set only by setOnSelectListener, and read on every allowed episode click.
     */
    private lateinit var onSelectListener: OnSelectListener
    /**
     * Assigned only while the header row is bound; it closes over that row's view holder.
     */
    private lateinit var onHintVipListener: OnHintVipListener // 提示用户需要是会员才能观看
    private var mEpisodeRv: RecyclerView? = null // 集数
    /**
     * Kept across rebinds. If a member picks index 2 and the same episodes are bound again, index
     * 2 stays highlighted and is scrolled to; a different set resets it to 0.
     */
    private var oldPosition = 0 // 记录老的点击位置
    /**
     * Reused by every episode bind: it is cleared and refilled each time, and it is the list given
     * to the nested adapter.
     */
    private val mVideoEpisodeItems = ArrayList<VideoEpisodeItem>()
    private lateinit var watch: String // 视频的查看人数

    init {
        addItemType(DetailsVideoOpt.VIDEO,R.layout.video_video)
        addItemType(DetailsVideoOpt.EPISODE,R.layout.video_episode)
        addItemType(DetailsVideoOpt.ITEM,R.layout.video_item)
        this.watch = watch
    }

    override fun convert(helper: BaseViewHolder?, item: DetailsVideoOpt?) {
        when(item!!.getItemType()) {
            // Header row: title, viewer count, message with spaces removed, and the player set up
            // with the video URL, title and thumbnail.
            DetailsVideoOpt.VIDEO -> {
                val videoVideo = item as DetailsVideoOpt.DetailsVideoVideo
                val jzVideo: JzvdStd = helper!!.getView<View>(R.id.videoplayer) as JzvdStd
                helper.setText(R.id.tv_name, videoVideo.videoName)
                helper.setText(R.id.tv_watch, watch)
                helper.setText(R.id.tv_massage, videoVideo.videoMassage.replace(" ", ""))
                // Each bind starts with the player shown and the tip hidden, so a rebound header
                // does not keep an earlier tip.
                helper.setGone(R.id.videoplayer,true)
                helper.setGone(R.id.vip_tip,false)
                jzVideo.setUp(videoVideo.videoUrl,videoVideo.videoTitle,Jzvd.SCREEN_NORMAL)
                GlideHelper.getGlideUtils().loadImageView(videoVideo.videoImgUrl,jzVideo.thumbImageView)
                // Each header bind replaces the listener, so episode clicks act on the most
                // recently bound header holder.
                setHintVip(object : OnHintVipListener {
                    override fun notVip(isHint: Boolean) {
                        // Saved progress is cleared with a null URL and playback paused before the
                        // player is shown or hidden.
                        Jzvd.clearSavedProgress(mContext,null) // 用户状态改变后 清除数据 以免造成数据错误
                        JzvdStd.goOnPlayOnPause() // 全局暂停播放
                        helper.setGone(R.id.videoplayer,!isHint)
                        helper.setGone(R.id.vip_tip,isHint)
                    }
                })
                // The buy button's clicks go to the adapter's child-click listener, not to this
                // class.
                helper.addOnClickListener(R.id.btn_buy_vip)
            }
            DetailsVideoOpt.EPISODE -> {
                val videoEpisode = item as DetailsVideoOpt.DetailsVideoEpisode
                mEpisodeRv = helper!!.getView<View>(R.id.episode_rv) as RecyclerView?
                helper.setText(R.id.tv_updata,"更新" + videoEpisode.sorts.size + "集")
                val manager = LinearLayoutManager(mContext)
                manager.orientation =LinearLayoutManager.HORIZONTAL
                mEpisodeRv!!.layoutManager = manager
                // A new set (not a rebind of the same episodes) starts at its first episode.
                if (mVideoEpisodeItems != videoEpisode.sorts) oldPosition = 0
                mEpisodeRv!!.smoothScrollToPosition(oldPosition)
                mVideoEpisodeItems.clear()
                for (mDatum in videoEpisode.sorts) {
                    mVideoEpisodeItems.add(mDatum)
                }
                // The first episode, if any, is always marked free.
                mVideoEpisodeItems.firstOrNull()?.isFree = true
                val mAdapter = VideoEpisodeAdapter(R.layout.video_episode_item, mVideoEpisodeItems)
                // getOrNull leaves nothing highlighted when the list is empty or shorter than
                // oldPosition.
                mAdapter.data.getOrNull(oldPosition)?.isStatus = true
                mAdapter.notifyDataSetChanged()
                mEpisodeRv!!.adapter = mAdapter
                // Members can pick any episode; other users can pick only index 0.
                mAdapter.setOnItemClickListener { adapter, view, i ->
                    if (UserInfo.getUserInfo().isVip) {
                        // The old highlight is cleared before the new one is set, so exactly one
                        // episode is highlighted.
                        mAdapter.data[oldPosition].isStatus = false
                        mAdapter.data[i].isStatus = true
                        oldPosition = i
                        mAdapter.notifyDataSetChanged()
                        onSelectListener.select( // 需要把点击的对象的连接 丢出去
                            mAdapter.data[i].id,
                            mAdapter.data[i].seriesName,
                            mAdapter.data[i].description
                        )
                        // Passing false shows the player again and hides the member tip.
                        onHintVipListener.notVip(false)
                    }
                    // 此时只持放免费的一集
                    else {
                        // For a non-member tapping index 3, only the tip is shown; the highlight
                        // and oldPosition stay unchanged and no selection is reported.
                        if (i != 0) {
                            onHintVipListener.notVip(true)
                        }else {
                            mAdapter.data[oldPosition].isStatus = false
                            mAdapter.data[i].isStatus = true
                            oldPosition = i
                            mAdapter.notifyDataSetChanged()
                            onSelectListener.select(
                                mAdapter.data[i].id,
                                mAdapter.data[i].seriesName,
                                mAdapter.data[i].description
                            )
                            onHintVipListener.notVip(false)
                        }
                    }
                }
            }
            // Course info row: name, message, episode count and teacher as text, plus a cover
            // image loaded through GlideHelper.
            DetailsVideoOpt.ITEM -> {
                val detailsVideoItem = item as DetailsVideoOpt.DetailsVideoItem
                helper?.setText(R.id.tv_name, detailsVideoItem.name)
                helper?.setText(R.id.tv_massage, detailsVideoItem.massage)
                helper?.setText(R.id.tv_sorts, "更新到第" + detailsVideoItem.sours + "集")
                helper?.setText(R.id.tv_teacher, "主讲老师：" + detailsVideoItem.teacher)
                // 控件赋值的相关处理
                val imageView = helper?.getView<ImageView>(R.id.iv_image)
                GlideHelper.getGlideUtils().loadImageView(detailsVideoItem.imgUrl,imageView)
            }
        }
    }

    /**
     * Receives the id, series name and description of an episode that was allowed to play.
     */
    interface OnSelectListener {
        abstract fun select(id: String, name: String, massage: String)
    }

    /**
     * Receives true to hide the player and show the member tip, and false to do the reverse.
     */
    interface OnHintVipListener {
        abstract fun notVip(isHint: Boolean)
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.onSelectListener = listener
    }

    /**
     * Private; only the header bind in convert sets this listener.
     */
    private fun setHintVip(listener: OnHintVipListener) {
        this.onHintVipListener = listener
    }
}
