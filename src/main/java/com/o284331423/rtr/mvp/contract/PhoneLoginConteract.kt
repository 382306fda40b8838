/*
 * Declares the phone login contract. The view has its own success and failure callbacks for
 * requesting a verification code, apart from the shared IView ones used for login.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.net.bean.Login
import com.o284331423.rtr.net.bean.VerificationCode

import io.reactivex.Observable

interface PhoneLoginConteract {
    interface View : IView{
        fun codeSuccess()
        fun codeFail()
    }
    interface Model : IModel {
        fun getVerificationCode(tel:String):Observable<VerificationCode>
        fun login(tel:String,code:String):Observable<Login>
    }
}
