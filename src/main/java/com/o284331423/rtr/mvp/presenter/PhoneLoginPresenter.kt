/*
 * Logs the user in with a phone number and SMS code, and requests those codes, through
 * PhoneLoginModel. login marks the stored login type as "account", saves the response JSON under
 * "data" and copies the user fields into the UserInfo singleton in onNext. Success is reported in
 * onComplete, once the stream ends, and fail is reported on error. getVerificationCode maps the
 * response code to codeSuccess or codeFail.
 */
package com.o284331423.rtr.mvp.presenter

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.o284331423.rtr.mvp.contract.PhoneLoginConteract
import com.o284331423.rtr.mvp.model.PhoneLoginModel
import com.o284331423.rtr.mvp.view.activitys.LoginActivity
import com.o284331423.rtr.net.bean.Login
import com.o284331423.rtr.net.bean.VerificationCode
import com.o284331423.rtr.utils.UserInfo

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PhoneLoginPresenter : BasePresenter<PhoneLoginConteract.View>() {
    val model = PhoneLoginModel()

    fun login(tel: String, code: String) {
        model.login(tel, code).subscribe(object : Observer<Login> {
            // Because success comes from the end of the stream rather than from onNext, the view
            // learns of it only after the fields below have been set.
            override fun onComplete() {
                view.success()
            }

            override fun onSubscribe(d: Disposable) {
                view.showLiading()
            }

            // No response code is checked here, so any response the stream emits is stored and
            // applied as a logged-in user.
            override fun onNext(t: Login) {
                SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("login", "account")
                SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("data", Gson().toJson(t))
                // A null data throws here, before any field is set.
                UserInfo.getUserInfo().userId = t.data.uid
                UserInfo.getUserInfo().handImg = t.data.headImg
                UserInfo.getUserInfo().nickName = t.data.nickName
                UserInfo.getUserInfo().realName = t.data.realName
                UserInfo.getUserInfo().tel = t.data.tel
                UserInfo.getUserInfo().overVipData = t.data.overdate
                // isVip is only raised here. An isvip other than 1 leaves the earlier flag
                // unchanged.
                if (t.data.isvip == 1) {
                    UserInfo.getUserInfo().isVip = true
                }
            }
            override fun onError(e: Throwable) {
                view.fail()
            }
        })
    }

    /**
     * Only codeSuccess or codeFail report the result; a network error reports codeFail.
     */
    fun getVerificationCode(tel: String) {
        model.getVerificationCode(tel).subscribe(object : Observer<VerificationCode> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                view.showLiading()
            }

            override fun onNext(t: VerificationCode) {
                // Code 0 is the only success value; any other code reports codeFail.
                if (t.code == 0) {
                    view.codeSuccess()
                } else {
                    view.codeFail()
                }
            }
            override fun onError(e: Throwable) {
                view.codeFail()
            }
        })
    }
}
