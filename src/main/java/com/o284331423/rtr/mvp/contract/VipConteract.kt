/*
 * Declares the VIP contract: wxPayVip sends a user id and year string and emits WxPay, which the
 * view receives whole.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.net.bean.WxPay

import io.reactivex.Observable

interface VipConteract {
    interface View:IView{
        fun setWxPay(d:WxPay)
    }
    interface Model:IModel{
        fun wxPayVip(useid:String,year:String): Observable<WxPay>
    }
}
