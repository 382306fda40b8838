/*
 * Holds one user record as an immutable value with no behaviour of its own. Text, numbers and
 * loosely typed values sit side by side, so callers must check or cast the fields typed Any
 * themselves.
 */
package com.o284331423.rtr.net.bean

/**
 * Every property is a val in the primary constructor, so the generated equals, hashCode, copy and
 * componentN cover all of them. Two records are equal only when every field matches, and changing
 * a field means calling copy. The Any fields are non-nullable, so Kotlin callers must pass a
 * non-null value of some type.
 */
data class Data(
    val address: Any,
    val appopenid: Any,
    val areas: Any,
    val birthday: Any,
    val city: Any,
    val classCode: String,
    val headImg: String,
    val id: Int,
    val islock: Int,
    val isreceive: Int,
    val isvip: Int,
    val l1Uid: Int,
    val l2Uid: Int,
    val l3Uid: Int,
    val lastloginip: Any,
    val lastlogintime: Any,
    val learnLxcount: Int,
    val learnTime: Int,
    val logincount: Int,
    val mail: Any,
    val mallJifen: String,
    val mallMoney: Int,
    val mallTicheng: Int,
    val nickName: String,
    val openid: Any,
    val overdate: Int,
    val postnotice: Int,
    val province: Any,
    val rankname: Int,
    val realName: String,
    val regfrom: String,
    val regip: String,
    val regtime: String,
    val sex: Int,
    val startdate: Int,
    val subscribe: Int,
    val subscribeTime: Int,
    val tel: String,
    val uid: Int,
    val unionid: Any,
    val unsubscribeTime: Int,
    val updatetime: Int,
    val userIdentity: String,
    val userName: String,
    val userPwd: String
)
