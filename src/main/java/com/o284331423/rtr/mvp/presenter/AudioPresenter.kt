/*
 * Loads audio in two chained requests. The first fetches sids, shows the first entry's image and
 * passes its sid on. The second fetches that sid's items and turns each into a list row plus a
 * SongInfo play entry. A failure in either request calls the view's fail.
 */
package com.o284331423.rtr.mvp.presenter

import com.blankj.utilcode.util.TimeUtils
import com.lzx.starrysky.model.SongInfo
import com.o284331423.rtr.mvp.contract.AudioConteract
import com.o284331423.rtr.mvp.model.AudioModel
import com.o284331423.rtr.mvp.view.adapters.entity.AudioOpt
import com.o284331423.rtr.net.bean.AudioList
import com.o284331423.rtr.net.bean.AudioSid
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList

 class AudioPresenter:BasePresenter<AudioConteract.View>() {
    var mModel=AudioModel()
     fun getAudioSid(){
         mModel.getSid().subscribe(object :Observer<AudioSid>{
             override fun onComplete() {

             }

             override fun onSubscribe(d: Disposable) {

             }

             override fun onNext(t: AudioSid) {
                 // Needs at least one entry, because an empty list throws
                 // IndexOutOfBoundsException here and getAudio is then never called.
                 getView().setImg(t.page.list[0].img)
                 getAudio(t.page.list[0].sid)
             }

             override fun onError(e: Throwable) {
                 getView().fail()
             }

         })
     }

     private fun getAudio(sid:Int){
        mModel.getAudio(sid,200,0).subscribe(object :Observer<AudioList>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: AudioList) {
                var list=ArrayList<AudioOpt.AudioItem>()
                var list1= arrayListOf<SongInfo>()
                // Each pass adds one row and its SongInfo, so both lists keep the same length and
                // order, with index i matching in each.
                for (i in 0 until t.page.list.size){
                    val item = AudioOpt.AudioItem(AudioOpt.ITEM)
                    // number counts from 1 for display while songId counts from 0, so the third
                    // item shows 3 and carries songId "2".
                    item.number= i+1
                    item.audioName=t.page.list[i].title
                    // updatetime is treated as seconds and scaled to milliseconds for
                    // millis2String, so 86400 becomes 86400000 before it is formatted as
                    // year-month-day.
                    item.audioTime=TimeUtils.millis2String(t.page.list[i].updatetime.toLong()*1000,SimpleDateFormat("yyyy-MM-dd"))
                    item.audioHits=t.page.list[i].hits.toString()
                    item.audioDescriptions=t.page.list[i].descriptions
                    // replace removes every space in the URL, not only leading or trailing ones,
                    // and the same cleaned URL goes into songUrl.
                    item.audioUrl=t.page.list[i].audiourl.replace(" ","");
                    item.si.songId=i.toString()
                    item.si.songUrl=t.page.list[i].audiourl.replace(" ","");
                    item.si.songCover=t.page.list[i].thumbpic
                    item.si.songName=t.page.list[i].title
                    item.si.artist=t.page.list[i].descriptions
                    list1.add(item.si)
                    list.add(item)
                }

                getView().setAuduo(list)
                getView().setAudioDta(list1)
            }

            override fun onError(e: Throwable) {
                getView().fail()
            }

        })
    }
}
