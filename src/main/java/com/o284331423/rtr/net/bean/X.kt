package com.o284331423.rtr.net.bean

/**
 * A Banner entry: ad_code holds the ad image URL.
 */
data class X(
    val ad_code: String?
)
