package com.o284331423.rtr.net.bean

/**
 * error 0 means stored; url is a path on the upload host.
 */
data class UpLoadImg(
    val error: Int,
    val url: String
)
