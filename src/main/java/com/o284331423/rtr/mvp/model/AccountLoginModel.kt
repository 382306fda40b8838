/*
 * Sends the account login request through the shared Retrofit API service. The credentials go as a
 * map keyed userName and userPwd.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.AccountLoginConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.Login

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountLoginModel:AccountLoginConteract.Model {
    /**
     * The request runs on the IO scheduler and its result is delivered on the Android main thread.
     */
    override fun login(name:String,pwd:String):Observable<Login>
             = RetrofitManager.getApiService().login(hashMapOf(Pair("userName",name),Pair("userPwd",pwd))).subscribeOn(Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread())
}
