/*
 * Hands two account calls to the API service: one changes a user's head image by uid and one
 * uploads a multipart file. Each request runs on the io scheduler and delivers its result on the
 * Android main thread.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.MyConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.UpLoadImg
import com.o284331423.rtr.net.bean.UploadHead
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

class  MyModel:MyConteract.Model {
    override fun loadHeader(uid: Int, headImg:String): Observable<UploadHead> {
        return RetrofitManager.getApiService().editHeader(uid,headImg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The part arrives already built, so the caller sets its form field name and body.
     */
    override fun loadImg(file: MultipartBody.Part): Observable<UpLoadImg> {
        return RetrofitManager.getApiService().uploadImage(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
