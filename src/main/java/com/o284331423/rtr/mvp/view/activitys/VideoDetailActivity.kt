/*
 * Shows one video set as a single scrolling list: a player row, an episode row and
 * DetailsVideoItem rows added at the end, all held in mDetailsVideoOpts and drawn by one
 * DetailsVideoAdapter. onCreate reads the set id from the intent and asks the presenter for that
 * set. The presenter answers through the View callbacks, which insert rows at the front or end of
 * the list and then refresh the adapter. Episode picks and item taps go back to the presenter, and
 * playback is released on pause and whenever the player row is replaced.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.VideoDetailConteract
import com.o284331423.rtr.mvp.presenter.VideoDetailPresenter
import com.o284331423.rtr.mvp.view.adapters.DetailsVideoAdapter
import com.o284331423.rtr.mvp.view.adapters.entity.DetailsVideoOpt
import com.o284331423.rtr.mvp.view.widget.TitleBar

class VideoDetailActivity : BaseActivity<VideoDetailConteract.View, VideoDetailPresenter>(),
    VideoDetailConteract.View {
    /**
     * Null only until initView runs, so the data callbacks use ?. to skip refreshing if a result
     * arrives early, while the listeners use !! because they can only fire after initView.
     */
    private var mAdapter: DetailsVideoAdapter? = null
    /**
     * Handed to the adapter in initView; every callback below edits this list and then notifies
     * the adapter so the change is drawn.
     */
    private val mDetailsVideoOpts = ArrayList<DetailsVideoOpt>()
    override fun showLiading() {
        showLoading()
    }

    override fun success() {
        closeLoading()
    }

    override fun createPresenter(): VideoDetailPresenter {
        return VideoDetailPresenter()
    }

    override fun fail() {
        closeLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_detail)
        initTitle(
            findViewById<TitleBar>(R.id.titleview),
            getString(R.string.video_detail),
            View.OnClickListener { finish() })
        initView()
        // Both extras must be present and the sid must parse as an Int, or the !! and toInt()
        // throw; initView runs first so the adapter is in place before the presenter answers.
        mPresenter.getVideoSet(intent.extras!!.getString(VODEO_SID)!!.toInt())
    }

    override fun onBackPressed() {
        // Lets the player handle Back first, for example to leave fullscreen, and only finishes
        // the activity when it does not.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Stops all playback when the screen leaves the foreground, so a video does not keep
        // running in the background.
        Jzvd.releaseAllVideos()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.video_rv).layoutManager =
            LinearLayoutManager(this)
        mDetailsVideoOpts.clear()
        mAdapter = DetailsVideoAdapter(
            mDetailsVideoOpts,intent.extras!!.getString(WATCH_NUM)!!
        )
        mAdapter!!.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        findViewById<RecyclerView>(R.id.video_rv).adapter = mAdapter
        mAdapter!!.setOnSelectListener(object : DetailsVideoAdapter.OnSelectListener {
            override fun select(id: String, name: String, massage: String) {
                // The episode row reports the chosen episode; the extra true argument sets this
                // call apart from the automatic first-episode load in setNewSorts and setSorts.
                mPresenter.getVideo(id, name, massage, true)
            }
        })
        findViewById<RecyclerView>(R.id.video_rv).addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            // Pause playback when the player row scrolls out of view, unless it is fullscreen
            override fun onChildViewDetachedFromWindow(view: View) {
                // Position 0 is the row that holds the player.
                if (findViewById<RecyclerView>(R.id.video_rv).getChildAdapterPosition(view) == 0) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.goOnPlayOnPause()
                    }
                }
            }
        })
        mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder?>, view: View, position: Int
            ) {
                when (view.id) {
                    R.id.btn_buy_vip -> openActivity(VipActivity::class.java)
                }
            }
        })
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder?>,
                view: View,
                position: Int
            ) {
                val opt = mAdapter!!.getItem(position)
                // Positions 0 and 1 hold the video and episode rows, so only rows from 2 on are
                // cast to DetailsVideoItem; tapping one asks for that item's set by its sid.
                if (position > 1) {
                    mPresenter.getVideoSet((opt as DetailsVideoOpt.DetailsVideoItem).sid,true)
                }
            }
        })
    }

    override fun setVideo(d: DetailsVideoOpt.DetailsVideoVideo) {
        // Inserted in front of the episode row, so the list reads video, episode, then items;
        // scrolling to 0 brings the player into view.
        mDetailsVideoOpts.add(0, d)
        mAdapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.video_rv).smoothScrollToPosition(0)
    }

    override fun setNewSorts(v: DetailsVideoOpt.DetailsVideoEpisode) {
        // Clears every row, so a newly chosen set starts with only its episode row before the
        // video row is inserted above it.
        mDetailsVideoOpts.clear()
        mDetailsVideoOpts.add(0, v)
        mAdapter?.notifyDataSetChanged()
        // The first episode, if any, is loaded by default.
        if (v.sorts.isNotEmpty()) mPresenter.getVideo(v.sorts[0].id,v.sorts[0].seriesName,v.sorts[0].description)
    }

    override fun setSorts(v: DetailsVideoOpt.DetailsVideoEpisode) {
        // Unlike setNewSorts, this keeps the rows already in the list and puts the episode row in
        // front of them.
        mDetailsVideoOpts.add(0, v)
        mAdapter?.notifyDataSetChanged()
        if (v.sorts.isNotEmpty()) mPresenter.getVideo(v.sorts[0].id,v.sorts[0].seriesName,v.sorts[0].description)
    }

    override fun setHitsPart(d: DetailsVideoOpt.DetailsVideoItem) {
        // Appended after the video and episode rows, which is why item taps are only handled from
        // position 2 on.
        mDetailsVideoOpts.add(d)
        mAdapter?.notifyDataSetChanged()
    }

    override fun setNewVideo(d: DetailsVideoOpt.DetailsVideoVideo) {
        // Releases the current player before its row is swapped; row 0 must already hold a video,
        // and only that row is redrawn.
        Jzvd.releaseAllVideos()
        mDetailsVideoOpts.removeAt(0)
        mDetailsVideoOpts.add(0, d)
        mAdapter?.notifyItemChanged(0)
    }

    companion object {
        const val VODEO_SID = "video_sid"
        const val WATCH_NUM="watch_num"
    }


}
