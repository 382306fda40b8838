/*
 * Wraps the two steps of phone login: asking the API service for a verification code for a number,
 * then logging in with that number and the code. Each step runs on the io scheduler and reports on
 * the main thread.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.PhoneLoginConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.Login
import com.o284331423.rtr.net.bean.VerificationCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @功能模块说明: 手机登录
 */
class PhoneLoginModel : PhoneLoginConteract.Model {
    /**
     * Only the request is returned here, and Retrofit sends it when a caller subscribes.
     */
    override fun getVerificationCode(tel: String): Observable<VerificationCode> {
        return RetrofitManager.getApiService().getVerificationCode(tel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun login(tel: String, code: String): Observable<Login> {
        return RetrofitManager.getApiService().loginPhone(tel, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
