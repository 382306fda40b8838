/*
 * Declares the home screen contract. Its model makes three separate requests: mid-section videos,
 * the video list and banners. The view takes one HomeOpt.HomeMid, a list of HomeOpt.HomeItem rows
 * and a list of banner strings.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.mvp.view.adapters.entity.HomeOpt
import com.o284331423.rtr.net.bean.Banner
import com.o284331423.rtr.net.bean.HomeMidVideo
import com.o284331423.rtr.net.bean.VideoList

import io.reactivex.Observable

import java.util.ArrayList

interface HomeConteract {
    interface View : IView{
        fun setMidVieo(midVideo: HomeOpt.HomeMid)
        fun setVideList(videoList: ArrayList<HomeOpt.HomeItem>)
        fun setBanner(urls: List<String>)
    }

    /**
     * This Model does not extend IModel, so code typed against IModel cannot hold it.
     */
    interface Model {
        fun getMidVideo():Observable<HomeMidVideo>
        fun getListVideo():Observable<VideoList>
        fun getBanner():Observable<Banner>
    }
}
