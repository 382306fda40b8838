/*
 * Declares the audio screen contract. The model fetches an AudioSid, and separately an AudioList
 * page chosen by sid, page size and current page. The view takes an image URL, AudioOpt rows for
 * the adapter and a SongInfo list for playback.
 */
package com.o284331423.rtr.mvp.contract

import com.lzx.starrysky.model.SongInfo
import com.o284331423.rtr.mvp.view.adapters.entity.AudioOpt
import com.o284331423.rtr.net.bean.AudioList
import com.o284331423.rtr.net.bean.AudioSid

import io.reactivex.Observable

import java.util.ArrayList

interface AudioConteract {
    interface View : IView{
        fun setImg(url:String)
        fun setAuduo(data:ArrayList<AudioOpt.AudioItem>)
        fun setAudioDta(data:ArrayList<SongInfo>)
    }
    interface Model : IModel {
        fun getSid():Observable<AudioSid>
        /**
         * pageSize and pageCur together pick which slice of the list for sid is requested.
         */
        fun getAudio(sid:Int,pageSize:Int,pageCur:Int):Observable<AudioList>
    }
}
