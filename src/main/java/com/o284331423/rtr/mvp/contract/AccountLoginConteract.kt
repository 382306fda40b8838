/*
 * Declares the account login contract: a plain IView view and a model whose login call emits a
 * Login result.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.net.bean.Login

import io.reactivex.Observable

interface AccountLoginConteract {
    interface View : IView
    interface Model : IModel {
        fun login(name:String,pwd:String):Observable<Login>
    }
}
