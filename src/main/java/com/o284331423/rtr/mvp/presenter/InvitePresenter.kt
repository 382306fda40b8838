/*
 * Requests the WeChat share URL for a given uid and hands it to the view. Loading is shown on
 * subscribe, success is reported on completion and fail on error.
 */
package com.o284331423.rtr.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.o284331423.rtr.mvp.contract.InviteConteract
import com.o284331423.rtr.mvp.model.InviteModel
import com.o284331423.rtr.net.bean.WxUrl
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InvitePresenter : BasePresenter<InviteConteract.View>() {

    private val model = InviteModel()

    fun getWxUrl(uid: String) {
        model.getWXUrl(uid).subscribe(object : Observer<WxUrl> {
            override fun onComplete() {
                view.success()
            }

            override fun onSubscribe(d: Disposable) {
                view.showLiading()
            }

            // If reading t.data.url throws IllegalStateException, view.wxUrl is skipped. A toast
            // then says the account is not bound to WeChat, so no share link can be generated.
            override fun onNext(t: WxUrl) {
                try {
                    view.wxUrl(t.data.url)
                } catch (e: IllegalStateException) {
                    ToastUtils.showShort("该账户没有绑定微信，无法生成分享链接")
                }
            }

            override fun onError(e: Throwable) {
                view.fail()

            }

        })
    }
}
