/*
 * Row models for a video details list with three view types. Each subclass stores the type number
 * passed in, and getItemType returns it so the adapter can choose a layout.
 */
package com.o284331423.rtr.mvp.view.adapters.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class DetailsVideoOpt(itemType: Int) : MultiItemEntity {

    private var itemType: Int? = itemType

    override fun getItemType(): Int = this.itemType!!

    class DetailsVideoVideo(itemType: Int) : DetailsVideoOpt(itemType) {

        /**
         * Reading any of these lateinit fields before it is set throws
         * UninitializedPropertyAccessException. Whoever builds this object must fill in all five
         * before the adapter binds it.
         */
        lateinit var videoTitle: String
        lateinit var videoUrl: String
        lateinit var videoMassage: String
        lateinit var videoImgUrl: String
        lateinit var videoName: String

    }

    class DetailsVideoEpisode(itemType: Int) : DetailsVideoOpt(itemType) {

        /**
         * Each instance starts with its own empty list.
         */
        var sorts : ArrayList<VideoEpisodeItem> =ArrayList()

    }

    class DetailsVideoItem(itemType: Int) : DetailsVideoOpt(itemType) {

        lateinit var name: String
        lateinit var imgUrl: String
        lateinit var massage: String
        lateinit var sours: String
        var sid:Int=0
        lateinit var teacher: String

    }

    companion object {
        const val VIDEO = 1
        const val EPISODE = 2
        const val ITEM = 3
    }

}
