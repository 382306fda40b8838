/*
 * Loads a list of videos through StratagemMoreModel and hands them to the view as StratagemMore
 * entries. Each video's picture, title, sid and id are copied across. The finished list goes to
 * setData and then success is reported, while a stream error reports fail.
 */
package com.o284331423.rtr.mvp.presenter

import com.o284331423.rtr.mvp.contract.StratagemMoreContent
import com.o284331423.rtr.mvp.model.StratagemMoreModel
import com.o284331423.rtr.mvp.view.adapters.entity.StratagemMore
import com.o284331423.rtr.net.bean.HomeMidVideo

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class StratagemMorePresenter : BasePresenter<StratagemMoreContent.View>() {
    private val mModel = StratagemMoreModel()

    fun getVideoList() {
        // The loading indicator is shown before subscribing, since onSubscribe is left empty.
        view.showLiading()
        mModel.getVideoList().subscribe(object : Observer<HomeMidVideo> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: HomeMidVideo) {
                // For example, a page of three videos where the second lacks a sid builds the
                // first entry and then throws, so neither setData nor success is called.
                val homeMidVideosList = ArrayList<StratagemMore>()
                // A null page or list reports fail, a null sid or id throws and drops the whole
                // list, while a null image or title is kept as null.
                for (video in t.page?.list ?: return view.fail()) {
                    val homeMidVideos = StratagemMore()
                    homeMidVideos.image = video?.videopic
                    homeMidVideos.name = video?.title
                    homeMidVideos.sid = video?.sid ?: throw NullPointerException()
                    homeMidVideos.id = video.id ?: throw NullPointerException()
                    homeMidVideosList.add(homeMidVideos)
                }
                // An empty list still reaches setData, followed by success.
                view.setData(homeMidVideosList)
                view.success()
            }

            override fun onError(e: Throwable) {
                view.fail()
            }
        })
    }
}
