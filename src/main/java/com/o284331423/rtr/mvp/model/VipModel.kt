/*
 * Requests a wxPayVip order for a user id and a year value, adding the device's IPv4 address. The
 * call runs on the io scheduler and the WxPay result arrives on the Android main thread.
 */
package com.o284331423.rtr.mvp.model

import com.blankj.utilcode.util.NetworkUtils
import com.o284331423.rtr.mvp.contract.VipConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.WxPay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VipModel:VipConteract.Model{

    override fun wxPayVip(useid: String, year: String): Observable<WxPay> {
       return RetrofitManager.getApiService().wxPayVip(useid,year,NetworkUtils.getIPAddress(true))
           .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
