/*
 * Holds a status code, info text and an optional list of BannerAd entries, all nullable.
 */
package com.o284331423.rtr.net.bean

data class Banner(
    val code: Int?,
    val info: String?,
    val list: List<BannerAd>?
)
