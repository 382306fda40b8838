package com.o284331423.rtr.net.bean

/**
 * Same shape as Login; realName and tel are null until the user fills them in.
 */
data class WxLogin(
    val data: Data,
    val code: Int,
    val info: String
)
