/*
 * Plays a single video whose id arrives in the intent extras under VIDEO_ID. The id is passed to
 * the presenter as a string, and a missing value becomes "0". The presenter answers through
 * setVideo, which sets the player's URL, title and thumbnail. Playback is released on pause, and
 * the back key goes to the player first.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import cn.jzvd.Jzvd
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.VideoConteract
import com.o284331423.rtr.mvp.presenter.VideoPresenter
import com.o284331423.rtr.utils.GlideHelper
import kotlinx.android.synthetic.main.activity_video.*

class VideoActivity : BaseActivity<VideoConteract.View, VideoPresenter>(), VideoConteract.View {

    companion object {

        /**
         * Key that senders such as StratagemMoreActivity use for the int id read in onCreate.
         */
        const val VIDEO_ID = "video_id"

    }

    override fun setVideo(videopic: String, videourl: String, title: String) {

        videoplayer.setUp(videourl, title)

        GlideHelper.getGlideUtils().loadImageView(videopic, videoplayer.thumbImageView)

    }

    override fun showLiading() {

        showLoading()

    }

    override fun success() {

        closeLoading()

    }

    override fun fail() {
    }

    override fun createPresenter(): VideoPresenter {

        return VideoPresenter()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { val decorView = window.decorView
            // Lets the layout draw behind the status bar; applied only from Lollipop, where
            // statusBarColor is available.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT }

        //获取上个Activity传递过来的值

        mPresenter.getVideo(this.intent.extras!!.getInt(VIDEO_ID, 0).toString())

    }

    override fun onPause() {

        super.onPause()

        // Stops and releases every player whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos()

    }

    override fun onBackPressed() {

        // When the player handles back itself, for example by leaving fullscreen, the activity
        // stays open.
        if (Jzvd.backPress()){

            return

        }

        super.onBackPressed()
    }

}
