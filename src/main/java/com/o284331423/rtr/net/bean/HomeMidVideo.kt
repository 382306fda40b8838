/*
 * Wraps a status code, info text and one MidVideoPage, each allowed to be null.
 */
package com.o284331423.rtr.net.bean

data class HomeMidVideo(
    val code: Int?,
    val info: String?,
    val page: MidVideoPage?
)
