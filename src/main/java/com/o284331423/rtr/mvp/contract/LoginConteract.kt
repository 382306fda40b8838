/*
 * Declares the WeChat login contract. Its parameters set an order: getAccessToken turns a code
 * into a token, WxUserInfo needs that token and an openid, and WxLogin then sends the openid,
 * unionid, sex, nickname and head image.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.net.bean.WxAccessToken
import com.o284331423.rtr.net.bean.WxLogin
import com.o284331423.rtr.net.bean.WxUserInfo

import io.reactivex.Observable

interface LoginConteract {
    interface View : IView
    interface Model : IModel {
        fun getAccessToken(code:String): Observable<WxAccessToken>
        fun WxUserInfo(accessToken:String,openid:String): Observable<WxUserInfo>
        fun WxLogin(openid:String,unionid:String,sex:String,nickName:String,headImg:String): Observable<WxLogin>
    }
}
