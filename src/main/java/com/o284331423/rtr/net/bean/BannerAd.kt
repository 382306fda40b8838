package com.o284331423.rtr.net.bean

/**
 * A Banner entry: ad_code holds the ad image URL.
 */
data class BannerAd(
    val ad_code: String?
)
