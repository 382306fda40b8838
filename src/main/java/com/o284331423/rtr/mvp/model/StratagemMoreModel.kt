/*
 * Fetches a video list through the API service's getMidVideo call, running it on the io scheduler
 * and delivering the HomeMidVideo result on the Android main thread.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.StratagemMoreContent
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.HomeMidVideo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StratagemMoreModel:StratagemMoreContent.Model{
    override fun getVideoList(): Observable<HomeMidVideo> {
        return RetrofitManager.getApiService().getMidVideo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
