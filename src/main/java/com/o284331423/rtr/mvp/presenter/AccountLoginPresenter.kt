/*
 * Logs in with a name and password through AccountLoginModel, saves the response and copies the
 * user's fields into the shared UserInfo object. The view gets showLiading on subscribe, then
 * success or fail. RxJava delivers onNext before onComplete, so UserInfo is already filled when
 * success runs.
 */
package com.o284331423.rtr.mvp.presenter

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.o284331423.rtr.mvp.contract.AccountLoginConteract
import com.o284331423.rtr.mvp.model.AccountLoginModel
import com.o284331423.rtr.mvp.view.activitys.LoginActivity
import com.o284331423.rtr.net.bean.Login
import com.o284331423.rtr.utils.UserInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AccountLoginPresenter : BasePresenter<AccountLoginConteract.View>() {
    var model: AccountLoginModel = AccountLoginModel()
    private val TAG: String = "AccountLoginPresenter"
    fun login(name: String, pwd: String) {
        model.login(name, pwd).subscribe(object : Observer<Login> {
            override fun onComplete() {
                getView().success()
            }

            override fun onSubscribe(d: Disposable) {
                getView().showLiading()
            }

            override fun onNext(t: Login) {
                // Both keys go to the LoginActivity.LOGIN_DATA preference file: "login" records
                // that the account route was used, and "data" keeps the whole Login response as
                // JSON.
                SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("login", "account")
                SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("data", Gson().toJson(t))
                UserInfo.getUserInfo().userId = t.data.uid
                UserInfo.getUserInfo().handImg = t.data.headImg
                UserInfo.getUserInfo().nickName = t.data.nickName
                UserInfo.getUserInfo().realName = t.data.realName
                UserInfo.getUserInfo().tel = t.data.tel
                UserInfo.getUserInfo().overVipData = t.data.overdate
                // Only a value of 1 sets isVip; any other value leaves whatever UserInfo already
                // held, so a true from an earlier login stays true.
                if (t.data.isvip == 1) {
                    UserInfo.getUserInfo().isVip = true
                }
            }

            override fun onError(e: Throwable) {
                getView().fail()
            }

        })
    }
}
