/*
 * Fetches one video for the current user and passes its picture, URL and title straight to the
 * view as three separate values, with no mapping into adapter entities; the other Observer
 * callbacks are left empty.
 */
package com.o284331423.rtr.mvp.presenter

import com.o284331423.rtr.mvp.contract.VideoConteract
import com.o284331423.rtr.mvp.model.VideoModel
import com.o284331423.rtr.net.bean.Video
import com.o284331423.rtr.utils.UserInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class VideoPresenter : BasePresenter<VideoConteract.View>() {

    private val mModel = VideoModel()

    fun getVideo(id: String) {
        mModel.getVideo(id, UserInfo.getUserInfo().userId).subscribe(object : Observer<Video> {
            override fun onNext(t: Video) {
                view.setVideo(t.data.videopic, t.data.videourl, t.data.title)
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        })
    }
}
