package com.o284331423.rtr.net.bean

/**
 * Same shape as Login, so the saved JSON reads back as Login.
 */
data class UploadHead(
    val data: Data?,
    val code: Int,
    val info: String?
)
