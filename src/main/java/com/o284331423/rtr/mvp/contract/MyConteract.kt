/*
 * Declares a contract whose model uploads a file as a multipart part, emitting UpLoadImg. It also
 * sets a user's head image by uid and image string, emitting UploadHead.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.net.bean.UpLoadImg
import com.o284331423.rtr.net.bean.UploadHead

import io.reactivex.Observable

import okhttp3.MultipartBody

interface MyConteract {
    interface View:IView
    interface Model:IModel{
        fun loadImg(file: MultipartBody.Part): Observable<UpLoadImg>
        fun loadHeader(uid:Int,headImg:String):Observable<UploadHead>
    }
}
