/*
 * Restores a saved login or runs the WeChat OAuth login, filling the UserInfo singleton in both
 * cases. autoLogin reads the "login" key of the LOGIN_DATA preferences to choose a branch, then
 * parses the stored "data" JSON with Gson. wxLogin sends an auth request to the WeChat app. Once
 * UserInfo.wxCode holds the returned code, getAccessToken chains the token, user-info and
 * server-login requests. The last step saves its response under "login" = "wx" and "data", which
 * is exactly what autoLogin's "wx" branch reads next time.
 */
package com.o284331423.rtr.mvp.presenter

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.o284331423.rtr.mvp.contract.LoginConteract
import com.o284331423.rtr.mvp.model.LoginModel
import com.o284331423.rtr.mvp.view.activitys.LoginActivity
import com.o284331423.rtr.net.bean.Login
import com.o284331423.rtr.net.bean.WxAccessToken
import com.o284331423.rtr.net.bean.WxLogin
import com.o284331423.rtr.net.bean.WxUserInfo
import com.o284331423.rtr.utils.BaseApplication
import com.o284331423.rtr.utils.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginPresenter : BasePresenter<LoginConteract.View>() {


    private val mModel = LoginModel()

    fun autoLogin() {
        // Makes the LOGIN_DATA store the default one for later SPStaticUtils calls.
        SPStaticUtils.setDefaultSPUtils(SPUtils.getInstance(LoginActivity.LOGIN_DATA))

        // With no saved login, nothing happens and the view gets no callback.
        if (SPUtils.getInstance(LoginActivity.LOGIN_DATA).contains("login")) {
            view.showLiading()
            // For a stored value other than "account" or "wx", the loading indicator is shown but
            // neither success nor fail follows.
            when (SPUtils.getInstance(LoginActivity.LOGIN_DATA).getString("login")) {
                "account" -> {
                    val login = Gson().fromJson<Login>(
                        SPUtils.getInstance(
                            LoginActivity.LOGIN_DATA
                        ).getString("data"),
                        Login::class.java
                    )
                    UserInfo.getUserInfo().userId = login.data.uid
                    UserInfo.getUserInfo().handImg = login.data.headImg
                    UserInfo.getUserInfo().nickName = login.data.nickName
                    UserInfo.getUserInfo().realName = login.data.realName
                    UserInfo.getUserInfo().tel = login.data.tel
                    UserInfo.getUserInfo().overVipData = login.data.overdate
                    // isVip is only ever set to true here and never cleared, so a value already
                    // true on UserInfo stays true.
                    if (login.data.isvip == 1) {
                        UserInfo.getUserInfo().isVip = true
                    }
                    view.success()
                }
                "wx" -> {
                    val login = Gson().fromJson<WxLogin>(
                        SPUtils.getInstance(
                            LoginActivity.LOGIN_DATA
                        ).getString("data"),
                        WxLogin::class.java
                    )
                    UserInfo.getUserInfo().userId = login.data.uid
                    if (login.data.isvip == 1) {
                        UserInfo.getUserInfo().isVip = true
                    }
                    UserInfo.getUserInfo().handImg = login.data.headImg
                    UserInfo.getUserInfo().nickName = login.data.nickName
                    // realName and tel use ?.toString, so a null stays null instead of becoming
                    // the text "null".
                    UserInfo.getUserInfo().realName = login.data.realName?.toString()
                    UserInfo.getUserInfo().tel = login.data.tel?.toString()
                    UserInfo.getUserInfo().overVipData = login.data.overdate
                    view.success()

                }
            }
        }
    }

    fun wxLogin() {
        // Both checks must pass, otherwise a toast asks the user to install WeChat.
        if (BaseApplication.mWxApi != null && BaseApplication.mWxApi.isWXAppInstalled) {
            val req = SendAuth.Req()
            // The snsapi_userinfo scope grants the access later used by the user-info request. The
            // state string is echoed back by WeChat with the auth response.
            req.scope = "snsapi_userinfo"
            req.state = "rz_qg360"
            BaseApplication.mWxApi.sendReq(req)
        } else {
            ToastUtils.showShort("请安装微信后再试！")
        }
    }

    /**
     * Chain: code, then access token and openid, then user info, then server login. An error at
     * any step reports fail.
     */
    fun getAccessToken() {
        // A wxCode of "0" counts as no code, and the chain is skipped with no view callback.
        if (UserInfo.getUserInfo().wxCode != "0") {
            mModel.getAccessToken(UserInfo.getUserInfo().wxCode).subscribe(object : Observer<WxAccessToken> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    view.showLiading()
                }

                override fun onNext(t: WxAccessToken) {
                    // The loading indicator shown on subscribe stays up until the final success or
                    // fail of the later steps.
                    wxUserInfo(t.access_token, t.openid)
                }

                override fun onError(e: Throwable) {
                    view.fail()
                }

            })
        }

    }

    private fun wxUserInfo(accessToken: String, openid: String) {
        mModel.WxUserInfo(accessToken, openid).subscribe(object : Observer<WxUserInfo> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: WxUserInfo) {
                // sex is sent as its string form. Backslashes are stripped from headimgurl so
                // escaped slashes such as "\/" become plain "/".
                wxLogin(t.openid, t.unionid, t.sex.toString(), t.nickname, t.headimgurl.replace("\\", ""))
            }

            override fun onError(e: Throwable) {
                view.fail()
            }

        })
    }

    private fun wxLogin(openid: String, unionid: String, sex: String, nickName: String, headImg: String) {
        mModel.WxLogin(openid, unionid, sex, nickName, headImg).subscribe(object : Observer<WxLogin> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: WxLogin) {
                // These keys and the Gson form of WxLogin must match what autoLogin's "wx" branch
                // reads back.
                SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("login", "wx")
                SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("data", Gson().toJson(t))
                UserInfo.getUserInfo().userId = t.data.uid
                if (t.data.isvip == 1) {
                    UserInfo.getUserInfo().isVip = true
                }
                UserInfo.getUserInfo().handImg = t.data.headImg
                UserInfo.getUserInfo().nickName = t.data.nickName
                UserInfo.getUserInfo().realName = t.data.realName?.toString()
                UserInfo.getUserInfo().tel = t.data.tel?.toString()
                UserInfo.getUserInfo().overVipData = t.data.overdate
                view.success()
            }

            override fun onError(e: Throwable) {
                view.fail()
            }

        })
    }
}
