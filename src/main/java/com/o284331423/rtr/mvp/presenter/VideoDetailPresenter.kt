/*
 * Turns network results for a video series into adapter entities and pushes them to the detail
 * view. getVideoSet loads the episode list and shows loading when subscribed. On completion it
 * reports success and only then starts getHitsPart, so the related-series items follow the
 * episodes and are never requested after an error. getVideo fetches one video's playback data and
 * combines it with the name and message the caller supplies. The isNew and newVideo flags choose
 * between the view's set and setNew callbacks for the same entity.
 */
package com.o284331423.rtr.mvp.presenter

import com.o284331423.rtr.mvp.contract.VideoDetailConteract
import com.o284331423.rtr.mvp.model.VideoDetailModel
import com.o284331423.rtr.mvp.view.adapters.entity.DetailsVideoOpt
import com.o284331423.rtr.mvp.view.adapters.entity.VideoEpisodeItem
import com.o284331423.rtr.net.bean.HitsPart
import com.o284331423.rtr.net.bean.Video
import com.o284331423.rtr.net.bean.VideoSet
import com.o284331423.rtr.utils.UserInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class VideoDetailPresenter : BasePresenter<VideoDetailConteract.View>() {

    private val model = VideoDetailModel()

    /**
     * With isNew false the episodes go to setSorts, and with true they go to setNewSorts; the user
     * id is read from UserInfo each time the method is called.
     */
    fun getVideoSet(sid: Int, isNew: Boolean = false) {
        model.getVideoSet(sid, UserInfo.getUserInfo().userId).subscribe(object : Observer<VideoSet> {
            override fun onComplete() {
                view.success()
                getHitsPart(sid)
            }

            override fun onSubscribe(d: Disposable) {
                view.showLiading()
            }

            override fun onNext(t: VideoSet) {
                val detailsVideoEpisode = DetailsVideoOpt.DetailsVideoEpisode(DetailsVideoOpt.EPISODE)
                val sorts = ArrayList<VideoEpisodeItem>()
                // Builds one VideoEpisodeItem per entry in t.list and turns its numeric fields
                // into strings; an empty list yields an episode entity with no items.
                t.list.forEach {
                    val videoEpisodeItem = VideoEpisodeItem()
                    videoEpisodeItem.sorts = it.sorts.toString()
                    videoEpisodeItem.time = it.videotime
                    videoEpisodeItem.hits = it.hits.toString()
                    videoEpisodeItem.title = it.title
                    videoEpisodeItem.id = it.id.toString()
                    // Series name and description come from the set's shared data, so every
                    // episode item carries the same two values.
                    videoEpisodeItem.seriesName = t.data.seriesName
                    videoEpisodeItem.description = t.data.description
                    sorts.add(videoEpisodeItem)
                }
                detailsVideoEpisode.sorts = sorts
                if (isNew) {
                    view.setNewSorts(detailsVideoEpisode)
                } else {
                    view.setSorts(detailsVideoEpisode)
                }
            }

            override fun onError(e: Throwable) {
                view.fail()
            }
        })
    }

    /**
     * Only the image, title and URL come from the response; name and massage are copied unchanged
     * from the arguments into the entity.
     */
    fun getVideo(id: String, name: String, massage: String, newVideo: Boolean=false) {
        model.getVideo(id, UserInfo.getUserInfo().userId).subscribe(object : Observer<Video> {
            override fun onNext(t: Video) {
                val detailsVideoVideo = DetailsVideoOpt.DetailsVideoVideo(DetailsVideoOpt.VIDEO)
                detailsVideoVideo.videoName = name
                detailsVideoVideo.videoMassage = massage
                detailsVideoVideo.videoImgUrl = t.data.videopic
                detailsVideoVideo.videoTitle = t.data.title
                detailsVideoVideo.videoUrl = t.data?.videourl.toString()
                if (newVideo) {
                    view.setNewVideo(detailsVideoVideo)
                } else {
                    view.setVideo(detailsVideoVideo)
                }
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        })
    }

    private fun getHitsPart(sid: Int) {
        model.getHitsPart(sid).subscribe(object : Observer<HitsPart> {
            override fun onSubscribe(d: Disposable) {
            }

            // setHitsPart is called once per entry in page.list, so the view receives the related
            // series one at a time and gets nothing for an empty page.
            override fun onNext(t: HitsPart) {
                t.page.list.forEach {
                    val detailsVideoItem = DetailsVideoOpt.DetailsVideoItem(DetailsVideoOpt.ITEM)
                    detailsVideoItem.imgUrl = it.img
                    detailsVideoItem.name = it.seriesName
                    detailsVideoItem.massage = it.description
                    // The finish value is converted with toString before it is stored in sours.
                    detailsVideoItem.sours = it.finish.toString()
                    detailsVideoItem.teacher = it.teacher
                    detailsVideoItem.sid = it.sid
                    view.setHitsPart(detailsVideoItem)
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }


}
