/*
 * Sends profile edits through the shared Retrofit service.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.ModifyConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.UpData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ModifyModel:ModifyConteract.Model {
    /**
     * The five arguments go to upData in the same order. The request runs on the IO scheduler, and
     * UpData is delivered on the Android main thread.
     */
    override fun upData(uid: Int, realName: String, userIdentity: String, tel: String, nickName: String): Observable<UpData> {
        return RetrofitManager.getApiService().upData(uid, realName, userIdentity, tel, nickName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
