/*
 * A WeChat user's profile: picture URL, nickname, sex and both ids.
 */
package com.o284331423.rtr.net.bean

data class WxUserInfo(
    val headimgurl: String,
    val nickname: String,
    val openid: String,
    val sex: Int,
    val unionid: String
)
