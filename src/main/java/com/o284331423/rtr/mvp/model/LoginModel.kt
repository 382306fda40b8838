/*
 * Makes the three WeChat login requests through the shared Retrofit service, each on the IO
 * scheduler with results on the Android main thread. A caller chains them: the token response
 * supplies the access token and openid for WxUserInfo, whose fields feed WxLogin.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.LoginConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.WxAccessToken
import com.o284331423.rtr.net.bean.WxLogin
import com.o284331423.rtr.net.bean.WxUserInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginModel:LoginConteract.Model {
    /**
     * Exchanges an OAuth authorization code for an access token. It uses the fixed app id and
     * secret strings and the grant type authorization_code.
     */
    override fun getAccessToken(code:String): Observable<WxAccessToken>
            = RetrofitManager.getApiService().getWXAccessToken("YOUR_WX_APP_ID","YOUR_WX_APP_SECRET",code,"authorization_code").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Requests the profile for this token and openid, with the language fixed to zh_CN.
     */
    override fun WxUserInfo(accessToken:String,openid:String): Observable<WxUserInfo>
            = RetrofitManager.getApiService().getWxUserInfo(accessToken,openid,"zh_CN").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Passes all five values unchanged to the app's own WxLogin endpoint.
     */
    override fun WxLogin(openid:String,unionid:String,sex:String,nickName:String,headImg:String): Observable<WxLogin>
            = RetrofitManager.getApiService().WxLogin(openid,unionid,sex,nickName,headImg).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
