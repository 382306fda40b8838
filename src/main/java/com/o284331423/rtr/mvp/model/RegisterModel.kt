/*
 * Sends a new account's name, password, nickname and phone to the API service, together with the
 * device's IP address. The request runs on the io scheduler and the result arrives on the main
 * thread.
 */
package com.o284331423.rtr.mvp.model

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.o284331423.rtr.mvp.contract.RegisterConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.Register
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @功能模块说明: 注册界面的网络请求
 */
class RegisterModel:RegisterConteract.Model {
    override fun regAccount(name:String,pwd:String,nickName:String,tel:String ): Observable<Register> {
        LogUtils.e(DeviceUtils.getManufacturer())
       // getIPAddress(true) asks for an IPv4 address rather than an IPv6 one.
       return RetrofitManager.getApiService().regAccount(name,pwd,nickName,tel, NetworkUtils.getIPAddress(true))
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
    }
}
