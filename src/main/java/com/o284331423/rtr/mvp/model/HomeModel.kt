/*
 * Wraps three independent home screen API calls from the shared Retrofit service. Each call is
 * built the same way: network work on the IO scheduler and results on the Android main thread. The
 * three are not chained, so a caller may subscribe to them in any order.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.HomeConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.Banner
import com.o284331423.rtr.net.bean.HomeMidVideo
import com.o284331423.rtr.net.bean.VideoList

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeModel : HomeConteract.Model {
    /**
     * Emits the home video list.
     */
    override fun getListVideo(): Observable<VideoList> {
        return RetrofitManager.getApiService().getVideoList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the banner data.
     */
    override fun getBanner(): Observable<Banner> {
        return RetrofitManager.getApiService().getBanner().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the mid-section videos.
     */
    override fun getMidVideo(): Observable<HomeMidVideo> {
        return RetrofitManager.getApiService().getMidVideo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

}
