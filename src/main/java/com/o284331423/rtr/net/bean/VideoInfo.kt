/*
 * Holds the fields of one VideoInfo entry in a Page list.
 */
package com.o284331423.rtr.net.bean

/**
 * disable, top and updateTime are typed Any?, so each needs a type check or cast before use.
 */
data class VideoInfo(
    val cid: Int?,
    val description: String?,
    val disable: Any?,
    val finish: Int?,
    val img: String?,
    val seriesName: String?,
    val sid: Int?,
    val teacher: String?,
    val tid: Int?,
    val top: Any?,
    val total: Int?,
    val updateTime: Any?,
    val watchNum: Int?
)
