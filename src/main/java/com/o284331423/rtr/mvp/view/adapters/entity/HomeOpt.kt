/*
 * Row models for a home screen list: a banner holding image URLs, a middle block holding a list of
 * entries, and plain items. getItemType returns whatever type number the constructor received.
 */
package com.o284331423.rtr.mvp.view.adapters.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class HomeOpt(itemType: Int) : MultiItemEntity {

    private var itemType: Int? = itemType

    override fun getItemType(): Int = this.itemType!!

    class HomeBanner(itemType: Int) : HomeOpt(itemType) {

        var urls: List<String> = ArrayList()

    }

    class HomeMid(itemType: Int) :
        HomeOpt(itemType) {

        var homeMidItems : ArrayList<HomeMidItem> = ArrayList()

    }

    class HomeItem(itemType: Int) : HomeOpt(itemType) {

        /**
         * These fields start as empty strings but are nullable, so code that reads them must still
         * handle null.
         */
        var imgUrl: String? = ""
        var title: String? = ""
        var subtitle: String? = ""
        var schedule: String? = ""
        var teacher: String? = ""
        var sid: String? = ""
        var watchNum: String? = ""

    }

    companion object {
        const val BANANER = 1
        const val MID = 2
        const val ITEM = 3
    }

}
