/*
 * Hosts a tabbed main screen: a ViewPager backed by MainTabLayoutAdapter is linked to a TabLayout,
 * and the TitleBar text follows the selected page's title. onCreate must build the adapter in
 * initView before the first title is read from it. After that, the tab-selection listener from
 * initEvent refreshes the title on each change.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.MainContract
import com.o284331423.rtr.mvp.presenter.MainPresenter
import com.o284331423.rtr.mvp.view.adapters.MainTabLayoutAdapter
import com.o284331423.rtr.mvp.view.widget.TitleBar
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity<MainContract.View, MainPresenter>(), MainContract.View {
    private lateinit var mainTabLayoutAdapter: MainTabLayoutAdapter
    override fun createPresenter(): MainPresenter {
        return MainPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // initView has to run first because it assigns the lateinit adapter that the title lookup
        // below reads; reading it earlier would throw UninitializedPropertyAccessException.
        initView()
        initEvent()
        initTitle(
            findViewById<TitleBar>(R.id.titleview),
            mainTabLayoutAdapter.getPageTitle(
                viewpager.currentItem
            ).toString()
        )
    }

    private fun initView() {
        mainTabLayoutAdapter = MainTabLayoutAdapter(supportFragmentManager)
        // Pages within four positions of the current one stay retained.
        viewpager.offscreenPageLimit = 4
        viewpager.adapter = mainTabLayoutAdapter
        tab.setupWithViewPager(viewpager)

        // setupWithViewPager builds the tabs from the adapter, so text and icons are set after it.
        // If an index is past the tab count, getTabAt returns null and the safe calls skip that
        // tab.
        tab.getTabAt(0)?.setText(R.string.home)?.setIcon(R.drawable.home_tab_icon_home)
        tab.getTabAt(1)?.setText(R.string.audio)?.setIcon(R.drawable.home_tab_icon_audio)
        tab.getTabAt(2)?.setText(R.string.my)?.setIcon(R.drawable.home_tab_icon_me)

    }

    private fun initEvent() {
        tab!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                initTitle(
                    this@MainActivity.findViewById<TitleBar>(R.id.titleview),
                    mainTabLayoutAdapter.getPageTitle(tab!!.position)!!.toString()
                )
            }
        })
    }
}
