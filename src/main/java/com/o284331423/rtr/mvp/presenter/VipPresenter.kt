/*
 * Requests WxPay data for a VIP purchase of the given year value, sending the current user's id as
 * a string. The WxPay response goes to the view unchanged, and any error is reported through fail.
 */
package com.o284331423.rtr.mvp.presenter

import com.o284331423.rtr.mvp.contract.VipConteract
import com.o284331423.rtr.mvp.model.VipModel
import com.o284331423.rtr.net.bean.WxPay
import com.o284331423.rtr.utils.UserInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class VipPresenter : BasePresenter<VipConteract.View>() {

    var model = VipModel()

    fun wxPayVip(year: String) {
        model.wxPayVip(UserInfo.getUserInfo().userId.toString(), year).subscribe(object : Observer<WxPay> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: WxPay) {
                view.setWxPay(t)
            }

            override fun onError(e: Throwable) {
                view.fail()
            }
        })
    }
}
