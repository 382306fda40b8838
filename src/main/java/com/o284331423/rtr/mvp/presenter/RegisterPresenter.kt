/*
 * Registers a new account through RegisterModel and reports to the view according to the
 * response's info string.
 */
package com.o284331423.rtr.mvp.presenter

import com.o284331423.rtr.mvp.contract.RegisterConteract
import com.o284331423.rtr.mvp.model.RegisterModel
import com.o284331423.rtr.net.bean.Register

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RegisterPresenter : BasePresenter<RegisterConteract.View>() {
    private val mModel = RegisterModel()
    fun regAccount(name: String, pwd: String, nickName: String, tel: String) {
        mModel.regAccount(name, pwd, nickName, tel).subscribe(object : Observer<Register> {
            override fun onSubscribe(d: Disposable) {
                view.showLiading()
            }

            override fun onNext(t: Register) {
                // Only the exact strings "SUCCESS" and "FAIL" map to a result. Any other info
                // value, including null, calls neither method, so the view gets no outcome after
                // showLiading.
                if (t.info == "SUCCESS") {
                    view.success()
                } else if (t.info == "FAIL") {
                    view.fail()
                }
            }

            override fun onError(e: Throwable) {
                view.fail()
            }

            override fun onComplete() {
            }

        })
    }
}
