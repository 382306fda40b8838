/*
 * Declares the registration contract: regAccount sends name, password, nickname and phone and
 * emits Register.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.net.bean.Register

import io.reactivex.Observable

interface RegisterConteract {
    interface View : IView
    interface Model : IModel {
        fun regAccount(name:String,pwd:String,nickName:String,tel:String):Observable<Register>
    }
}
