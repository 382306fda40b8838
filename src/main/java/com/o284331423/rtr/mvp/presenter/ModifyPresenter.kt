/*
 * Sends an edit of the user's profile through ModifyModel and reports the outcome to the view. A
 * response code of 0 counts as success: the view is told first, then the shared UserInfo singleton
 * and the stored login data are updated. Any other code, or a stream error, reports fail.
 */
package com.o284331423.rtr.mvp.presenter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.o284331423.rtr.mvp.contract.ModifyConteract
import com.o284331423.rtr.mvp.model.ModifyModel
import com.o284331423.rtr.mvp.view.activitys.LoginActivity
import com.o284331423.rtr.net.bean.UpData
import com.o284331423.rtr.utils.UserInfo

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ModifyPresenter : BasePresenter<ModifyConteract.View>() {
    var model = ModifyModel()
    /**
     * userIdentity is only passed to the model and is never copied into UserInfo; the other three
     * strings are also written locally on success.
     */
    fun upData(uid: Int, realName: String, userIdentity: String, tel: String, nickName: String) {
        model.upData(uid, realName, userIdentity, tel, nickName).subscribe(object : Observer<UpData> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                view.showLiading()
            }

            // Only the success branch falls through to the storage below. The three fields set
            // from the arguments are then overwritten by the response's own values, so the
            // server's data wins wherever the two differ.
            override fun onNext(t: UpData) {
                LogUtils.e(t.code)
                if (t.code == 0) {
                    view.success()
                    UserInfo.getUserInfo().nickName = nickName
                    UserInfo.getUserInfo().realName = realName
                    UserInfo.getUserInfo().tel = tel
                } else {
                    view.fail()
                    return
                }
                // On success the stored data and the user fields follow the response. A null data
                // throws on the next line.
                SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("data", Gson().toJson(t))
                UserInfo.getUserInfo().userId = t.data!!.uid
                UserInfo.getUserInfo().handImg = t.data.headImg
                UserInfo.getUserInfo().nickName = t.data.nickName
                UserInfo.getUserInfo().realName = t.data.realName
                UserInfo.getUserInfo().tel = t.data.tel
                UserInfo.getUserInfo().overVipData = t.data.overdate
                // isVip is only ever raised here. An isvip other than 1 leaves whatever flag
                // UserInfo already held.
                if (t.data.isvip == 1) {
                    UserInfo.getUserInfo().isVip = true
                }
            }

            override fun onError(e: Throwable) {
                view.fail()
            }

        })
    }
}
