/*
 * Invite-friends screen: onCreate asks InvitePresenter for a URL using the current user's id, and
 * the presenter's wxUrl callback builds the pager only once that URL arrives. The loading
 * callbacks only show or close the loading indicator.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.os.Bundle
import android.view.View
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.InviteConteract
import com.o284331423.rtr.mvp.presenter.InvitePresenter
import com.o284331423.rtr.mvp.view.adapters.InvitePageAdapter
import com.o284331423.rtr.utils.UserInfo
import com.tmall.ultraviewpager.transformer.UltraDepthScaleTransformer
import kotlinx.android.synthetic.main.activity_invite.*

class InviteActivity : BaseActivity<InviteConteract.View, InvitePresenter>(), InviteConteract.View {
    override fun wxUrl(url: String) {
        initView(url)
    }

    override fun showLiading() {
        showLoading()
    }

    override fun success() {
        closeLoading()
    }

    override fun fail() {
        closeLoading()
    }

    // Assigned only in initView, so it must not be read before wxUrl has been called.
    private lateinit var  mAdapter:InvitePageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)
        initTitle(findViewById(R.id.titleview), resources.getString(R.string.invite_friends), View.OnClickListener {
            finish()
        })
        mPresenter.getWxUrl(UserInfo.getUserInfo().userId.toString())
    }

    override fun createPresenter(): InvitePresenter {
        return InvitePresenter()
    }


    private fun initView(url:String) {
        mAdapter = InvitePageAdapter(this, url)
        ultra_viewpager.setAdapter(mAdapter)
        // Each page takes 0.6 of the pager's width so neighbouring pages show at the sides, and
        // the pager opens on index 1 rather than the first page.
        ultra_viewpager.setMultiScreen(0.6f)
        ultra_viewpager.setItemRatio(1.0)
        ultra_viewpager.setRatio(1.0f)
        ultra_viewpager.setPageTransformer(false, UltraDepthScaleTransformer())
        ultra_viewpager.viewPager.setCurrentItem(1)
    }
}
