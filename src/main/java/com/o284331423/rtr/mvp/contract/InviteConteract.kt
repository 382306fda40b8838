/*
 * Declares the invite contract: the model fetches a WxUrl for a uid, and the view receives the URL
 * string.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.net.bean.WxUrl

import io.reactivex.Observable

interface InviteConteract {
    interface View:IView{
        fun wxUrl(url:String)
    }
    interface Model:IModel{
        fun getWXUrl(uid:String): Observable<WxUrl>
    }
}
