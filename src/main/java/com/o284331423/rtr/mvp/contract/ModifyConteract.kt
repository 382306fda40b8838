/*
 * Declares the profile edit contract: upData sends uid, real name, identity, phone and nickname
 * and emits UpData.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.net.bean.UpData

import io.reactivex.Observable

interface ModifyConteract {
    interface View:IView
    interface Model:IModel{
        fun upData(uid: Int, realName: String, userIdentity: String, tel: String, nickName: String): Observable<UpData>
    }
}
