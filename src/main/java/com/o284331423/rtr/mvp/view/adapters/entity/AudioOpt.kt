/*
 * Row models for a list adapter that shows several view types. Each subclass keeps the type number
 * given to its constructor, and getItemType returns it so the adapter can choose a layout. The
 * number is never checked against the constants below.
 */
package com.o284331423.rtr.mvp.view.adapters.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lzx.starrysky.model.SongInfo

sealed class AudioOpt(itemType: Int) : MultiItemEntity {

    private var itemType: Int? = itemType

    override fun getItemType(): Int = this.itemType!!

    class AudioText(itemType: Int) : AudioOpt(itemType) {

    }

    class AudioItem(itemType: Int) : AudioOpt(itemType) {

        var number = 0
        var audioName: String = ""
        var audioTime: String = ""
        var audioHits: String = ""
        var audioUrl: String = ""
        var audioPic: String = ""
        var audioDescriptions: String = ""
        var isAudio: Boolean = false
        /**
         * Each AudioItem makes its own SongInfo when it is built. The reference can't be replaced;
         * only its contents can change.
         */
        val si : SongInfo = SongInfo()
    }

    class AudioImg(itemType: Int, var url: String) : AudioOpt(itemType) {

    }

    companion object {
        const val TEXT = 2
        const val ITEM = 3
        const val IMG = 1
    }

}
