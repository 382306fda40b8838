/*
 * Pairs a WeChat access token with the openid it belongs to.
 */
package com.o284331423.rtr.net.bean

data class WxAccessToken(
    val access_token: String,
    val openid: String
)
