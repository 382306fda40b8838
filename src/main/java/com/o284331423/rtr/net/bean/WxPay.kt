package com.o284331423.rtr.net.bean

/**
 * data holds the pay request fields handed to WeChat Pay.
 */
data class WxPay(
    val data: WxPayData
)

data class WxPayData(
    val appid: String,
    val noncestr: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
