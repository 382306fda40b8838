/*
 * Declares the video detail contract, with the same View and Model members as
 * DetailsVideoConteract. The model gets hit parts, a video set and a single video. The view has
 * paired setters for the current and a new video and episode list.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.mvp.view.adapters.entity.DetailsVideoOpt
import com.o284331423.rtr.net.bean.HitsPart
import com.o284331423.rtr.net.bean.Video
import com.o284331423.rtr.net.bean.VideoSet

import io.reactivex.Observable

interface VideoDetailConteract {
    interface View:IView{
        fun setVideo(d:DetailsVideoOpt.DetailsVideoVideo)
        fun setHitsPart(d:DetailsVideoOpt.DetailsVideoItem)
        fun setSorts(v:DetailsVideoOpt.DetailsVideoEpisode)
        fun setNewVideo(d:DetailsVideoOpt.DetailsVideoVideo)
        fun setNewSorts(v:DetailsVideoOpt.DetailsVideoEpisode)
    }
    interface Model:IModel{
        fun getHitsPart(sid:Int): Observable<HitsPart>
        fun getVideoSet(sid: Int,uid:Int):Observable<VideoSet>
        fun getVideo(id: String,uid:Int):Observable<Video>
    }
}
