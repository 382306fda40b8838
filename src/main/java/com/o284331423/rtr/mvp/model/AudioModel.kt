/*
 * Wraps the two audio API calls from the shared Retrofit service. Each call runs on the IO
 * scheduler and emits on the Android main thread. Nothing is sent until the returned Observable is
 * subscribed.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.AudioConteract
import com.o284331423.rtr.net.RetrofitManager
import com.o284331423.rtr.net.bean.AudioList
import com.o284331423.rtr.net.bean.AudioSid

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AudioModel:AudioConteract.Model {
    /**
     * Takes no arguments and emits AudioSid.
     */
    override fun getSid(): Observable<AudioSid> = RetrofitManager.getApiService().getAudioListSid().subscribeOn(
        Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Passes sid, pageSize and pageCur through unchanged, in that order, to getAudioList.
     */
    override fun getAudio(sid: Int, pageSize: Int, pageCur: Int): Observable<AudioList>
            = RetrofitManager.getApiService().getAudioList(sid,pageSize,pageCur).subscribeOn(
        Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
