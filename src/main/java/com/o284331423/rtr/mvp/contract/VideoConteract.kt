/*
 * Declares a contract whose model fetches a Video by id and uid. The view receives its picture,
 * URL and title as strings.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.net.bean.Video

import io.reactivex.Observable

interface VideoConteract {
    interface View : IView{
        fun setVideo(videopic:String,videourl:String,title:String)
    }
    interface Model : IModel {
        fun getVideo(id: String,uid:Int): Observable<Video>
    }
}
