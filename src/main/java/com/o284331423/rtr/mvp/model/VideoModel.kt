/*
 * Loads one video by id for the given uid from the API service, with the request on the io
 * scheduler and the Video result on the Android main thread.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.VideoConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.Video
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoModel :VideoConteract.Model{
    override fun getVideo(id:String,uid:Int): Observable<Video> {
       return RetrofitManager.getApiService().getVideo(id,uid).subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
    }
}
