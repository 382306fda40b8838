/*
 * Shows video entries in a two-column grid and opens VideoActivity for the tapped one. The
 * presenter receives the fetch request from initView and delivers results through setData. setData
 * appends them to a list that the adapter wraps. Loading state is toggled by showLiading, success
 * and fail.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.StratagemMoreContent
import com.o284331423.rtr.mvp.presenter.StratagemMorePresenter
import com.o284331423.rtr.mvp.view.adapters.StratagemMoreAdapter
import com.o284331423.rtr.mvp.view.adapters.entity.StratagemMore
import kotlinx.android.synthetic.main.activity_stratagem_more.*

class StratagemMoreActivity : BaseActivity<StratagemMoreContent.View, StratagemMorePresenter>(), StratagemMoreContent.View {

    private var mAdapter: StratagemMoreAdapter? = null

    // The adapter is built on this same list instance, so anything added here is what the grid
    // displays; setData never clears it, so repeated calls accumulate entries.
    private val mStratagemMores = ArrayList<StratagemMore>()

    //设置视频列表

    override fun setData(data: List<StratagemMore>) {

        mStratagemMores.addAll(data)

        // getVideoList is requested before the adapter exists, so data may arrive while it is
        // null; it is still stored in the list and appears once the adapter is attached.
        if (mAdapter != null){

            mAdapter!!.notifyDataSetChanged()

        }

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stratagem_more)
        initView()

        initTitle(titleview, resources.getString(R.string.more_video), View.OnClickListener {

            finish()

        })
    }

    override fun createPresenter(): StratagemMorePresenter {

        return StratagemMorePresenter()

    }

    private fun initView(){

        //设置布局管理器

        more_rv!!.layoutManager = GridLayoutManager(this, 2)

        //获取数据

        mPresenter.getVideoList()

        //适配器

        mAdapter = StratagemMoreAdapter(R.layout.adapter_stratagem_more, mStratagemMores)

        more_rv!!.adapter = mAdapter

        //加载动画

        mAdapter!!.openLoadAnimation(BaseQuickAdapter.SCALEIN)

        //点击事件

        mAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->

            val item = mAdapter!!.data[i]

            // mBundle is a shared field, and putInt overwrites the same key, so each tap sends
            // only the latest item's id.
            mBundle.putInt(VideoActivity.VIDEO_ID, item.id)

            openActivity(VideoActivity::class.java, mBundle)

        }

        //加载更多

        mAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {

            // Every load-more request is ended at once, so the grid holds only what setData
            // delivered.
            mAdapter!!.loadMoreEnd()  //没有更多可加载

        }, more_rv)

    }

}
