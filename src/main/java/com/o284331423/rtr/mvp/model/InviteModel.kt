/*
 * Fetches a WeChat-related URL for a user through the shared Retrofit service.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.InviteConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.WxUrl

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InviteModel:InviteConteract.Model {
    /**
     * The uid string goes to getWxUrl unchanged. The result is delivered on the main thread so the
     * view can receive it directly.
     */
    override fun getWXUrl(uid: String):Observable<WxUrl>
            = RetrofitManager.getApiService().getWxUrl(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
