/*
 * Loads the home screen data as a fixed chain of three requests: banner, then the middle section,
 * then the video list. Each next request starts from the previous one's onComplete. Each response
 * is turned into view-side entities and pushed to the view. Because RxJava does not call
 * onComplete after onError, an error at any step calls view.fail and stops the rest of the chain.
 * The loading indicator is shown only once, when the banner request subscribes.
 */
package com.o284331423.rtr.mvp.presenter

import com.o284331423.rtr.mvp.contract.HomeConteract
import com.o284331423.rtr.mvp.model.HomeModel
import com.o284331423.rtr.mvp.view.adapters.entity.HomeMidItem
import com.o284331423.rtr.mvp.view.adapters.entity.HomeOpt
import com.o284331423.rtr.net.bean.Banner
import com.o284331423.rtr.net.bean.HomeMidVideo
import com.o284331423.rtr.net.bean.VideoList
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HomePresenter : BasePresenter<HomeConteract.View>() {

    companion object {
        private val TAG = "HomePresenter"
    }

    private val mModel = HomeModel()

    /**
     * This is the only public entry point, and one call runs the whole chain.
     */
    fun getBanner() {
        mModel.getBanner().subscribe(object : Observer<Banner> {
            override fun onSubscribe(d: Disposable) {
                view.showLiading()
            }

            override fun onNext(bannerUrl: Banner) {
                // Each ad_code becomes a string, and a null one becomes the text "null" through
                // Kotlin's nullable toString; list itself must be non-null.
                val banner = ArrayList<String>()
                for (url in bannerUrl.list!!) {
                    banner.add(url.ad_code.toString())
                }
                view.setBanner(banner)
            }

            override fun onError(e: Throwable) {
                view.fail()
            }

            override fun onComplete() {
                // The middle section is requested only after the banner completes without error.
                getMidVideo()
            }
        })
    }

    private fun getVideoList() {
        mModel.getListVideo().subscribe(object : Observer<VideoList> {
            override fun onComplete() {
                view.success()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: VideoList) {
                val homeMidItems = ArrayList<HomeOpt.HomeItem>()
                // Both page and its list must be non-null, or the !! throws.
                val videoLists = t.page!!.list!!
                for (p in videoLists) {
                    val item = HomeOpt.HomeItem(HomeOpt.ITEM)
                    // Every field goes through nullable toString, so a null element or a null
                    // field shows up as the literal text "null" rather than an empty value.
                    item.imgUrl = p?.img.toString()
                    item.title = p?.seriesName.toString()
                    item.subtitle = p?.description.toString()
                    item.schedule = p?.finish.toString()
                    item.teacher = p?.teacher.toString()
                    item.sid = p?.sid.toString()
                    item.watchNum = p?.watchNum.toString()
                    homeMidItems.add(item)
                }
                view.setVideList(homeMidItems)
            }

            override fun onError(e: Throwable) {
                view.fail()
            }

        })
    }

    private fun getMidVideo() {
        mModel.getMidVideo().subscribe(object : Observer<HomeMidVideo> {
            override fun onComplete() {
                // The video list is requested only once the middle-section request completes.
                getVideoList()
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: HomeMidVideo) {
                //这里添加到相应位置
                val homeMidItems = ArrayList<HomeMidItem>()
                val homeMid = HomeOpt.HomeMid(HomeOpt.MID)
                for (p in t.page?.list!!) {
                    val mid = HomeMidItem()
                    mid.image = p?.bannerpic
                    mid.name = p?.title
                    // Only sid and id are required here, and a null in either throws; image and
                    // name may stay null.
                    mid.sid = p?.sid!!
                    mid.id = p.id!!
                    homeMidItems.add(mid)
                }
                homeMid.homeMidItems = homeMidItems
                view.setMidVieo(homeMid)
                // success is reported here and again later from getVideoList's onComplete, so a
                // full run calls it twice.
                view.success()
            }

            override fun onError(e: Throwable) {
                view.fail()
            }

        })
    }
}
