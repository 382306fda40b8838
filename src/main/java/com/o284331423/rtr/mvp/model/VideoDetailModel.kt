/*
 * Gathers a video's details through three independent API calls: a video by id, hits by sid, and a
 * video set by sid. The first and last also pass the user's uid. None feeds another, so the caller
 * chooses their order, and each reports on the main thread.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.VideoDetailConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.HitsPart
import com.o284331423.rtr.net.bean.Video
import com.o284331423.rtr.net.bean.VideoSet
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoDetailModel:VideoDetailConteract.Model{

    /**
     * Identical to VideoModel.getVideo, so both models reach the same video for a given id and
     * uid.
     */
    override fun getVideo(id:String,uid:Int): Observable<Video> {
       return RetrofitManager.getApiService().getVideo(id,uid).subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getHitsPart(sid:Int): Observable<HitsPart> {
       return RetrofitManager.getApiService().getHitsPart(sid).subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getVideoSet(sid:Int,uid:Int): Observable<VideoSet> {
       return RetrofitManager.getApiService().getVideoSet(sid,uid).subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
    }
}
