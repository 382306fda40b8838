/*
 * Shows a fixed remote page in a WebView set up for pinch zoom and fit-to-width display, under a
 * title bar whose button closes the screen.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.HandbookConteract
import com.o284331423.rtr.mvp.presenter.HandbookPresenter
import kotlinx.android.synthetic.main.activity_handbook.*

class HandbookActivity : BaseActivity<HandbookConteract.View, HandbookPresenter>(),HandbookConteract.View{
    override fun createPresenter(): HandbookPresenter {
        return HandbookPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handbook)
        initTitle(findViewById(R.id.titleview), getString(R.string.handbook), View.OnClickListener {
            finish()
        })
        web_view.settings.setSupportZoom(true) // 支持缩放，默认为true。是下面那个的前提。
        web_view.settings.builtInZoomControls = true // 设置内置的缩放控件。若为false，则该WebView不可缩放
        // The two settings above keep zoom enabled while the on-screen zoom buttons are hidden,
        // which leaves pinch gestures as the only way to zoom.
        web_view.settings.displayZoomControls = false // 隐藏原生的缩放控件
        web_view.settings.useWideViewPort = true
        web_view.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Together with the wide viewport, this opens the content zoomed out to fit the screen
        // width.
        web_view.settings.loadWithOverviewMode = true
        web_view.loadUrl("http://app.example/resource/upload/image/20190505/20190505111132_136.jpg?tdsourcetag=s_pctim_aiomsg")
    }
}
