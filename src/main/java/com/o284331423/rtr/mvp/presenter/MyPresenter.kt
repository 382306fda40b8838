/*
 * Uploads a new avatar image and then records its URL as the user's head image, in two chained
 * requests. loadImg sends the file as a multipart part. When the upload's error field is 0, it
 * calls loadHeader with the returned path, which adds the host prefix and saves it for the user.
 * Only the second request's code 0 brings success. A non-zero error, a non-zero code or a stream
 * error in either step reports fail. The loading indicator is shown once, when the upload
 * subscribes.
 */
package com.o284331423.rtr.mvp.presenter

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.o284331423.rtr.mvp.contract.MyConteract
import com.o284331423.rtr.mvp.model.MyModel
import com.o284331423.rtr.mvp.view.activitys.LoginActivity
import com.o284331423.rtr.net.bean.UpLoadImg
import com.o284331423.rtr.net.bean.UploadHead
import com.o284331423.rtr.utils.UserInfo

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MyPresenter : BasePresenter<MyConteract.View>() {

    private val mModel = MyModel()

    fun loadImg(path: String) {
        val file = File(path)
        //创建RequestBody，第一个参数为媒体类型
        val requestBody = RequestBody.create(
            MediaType.parse("image/*"),
            file
        )
        //创建Part
        val userInfo = UserInfo.getUserInfo()
        // The part field is named "file" and the filename comes from the user id, so user 42
        // uploads as "42.png" whatever the image's real format. The media type sent is the
        // wildcard image type.
        val part = MultipartBody.Part.createFormData("file", "${userInfo.userId}.png", requestBody)
        mModel.loadImg(part).subscribe(object : Observer<UpLoadImg> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                view.showLiading()
            }

            override fun onNext(t: UpLoadImg) {
                if (t.error == 0) {
                    loadHeader(t.url)
                } else {
                    view.fail()
                }
            }

            override fun onError(e: Throwable) {
                view.fail()
            }
        })
    }

    private fun loadHeader(headImg: String) {
        // The URL sent is the fixed host prefix with the uploaded path joined directly after it,
        // with no separator added. The same string is stored as the head image below.
        mModel.loadHeader(UserInfo.getUserInfo().userId, "http://app.example$headImg")
            .subscribe(object : Observer<UploadHead> {
                override fun onComplete() {
                }

                override fun onNext(t: UploadHead) {
                    if (t.code == 0) {

                        // This replaces the same "data" entry that the login and profile-edit
                        // presenters write, so it now holds this response's JSON.
                        SPUtils.getInstance(LoginActivity.LOGIN_DATA)
                            .put("data", Gson().toJson(t))
                        // A null data throws before any other user field is changed.
                        UserInfo.getUserInfo().userId = t.data!!.uid
                        // The head image comes from the locally built URL rather than from the
                        // response.
                        UserInfo.getUserInfo().handImg = "http://app.example$headImg"
                        UserInfo.getUserInfo().nickName = t.data.nickName
                        UserInfo.getUserInfo().realName = t.data.realName
                        UserInfo.getUserInfo().tel = t.data.tel
                        UserInfo.getUserInfo().overVipData = t.data.overdate
                        if (t.data.isvip == 1) {
                            UserInfo.getUserInfo().isVip = true
                        }
                        // success is reported only after every field is stored and the VIP flag is
                        // checked.
                        view.success()
                    } else {
                        view.fail()
                    }
                }

                override fun onError(e: Throwable) {
                    view.fail()
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }
}
