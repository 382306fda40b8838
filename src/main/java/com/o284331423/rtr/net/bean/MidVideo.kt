/*
 * Holds one video record as an immutable value; every property is nullable, so an absent field is
 * simply null, and the Any? fields keep whatever value they were given without conversion.
 */
package com.o284331423.rtr.net.bean

/**
 * Equality, hashCode, copy and destructuring cover all properties in declaration order, so
 * reordering them changes component positions.
 */
data class MidVideo(
    val addtime: Any?,
    val audiotime: Any?,
    val audiourl: Any?,
    val bannerpic: String?,//数据类型：String
    val cid: Int?,//数据类型：Int
    val configHits: Any?,
    val content: Any?,
    val descriptions: String?,//数据类型：String
    val fileurl: Any?,
    val hits: Int?,//数据类型：Int
    val id: Int?,//数据类型：Int
    val iscommend: Any?,
    val isfree: Any?,
    val ispass: Any?,
    val ispost: Any?,
    val istop: Any?,
    val isvipfree: Any?,
    val isvipzk: Any?,
    val posttime: Any?,
    val price: Int?,//数据类型：Int
    val sales: Int?,//数据类型：Int
    val sid: Int?,//数据类型：Int
    val sorts: Any?,
    val teacherid: Any?,
    val thumbpic: Any?,
    val title: String?,//数据类型：String
    val updatetime: Any?,
    val videopic: String?,//数据类型：String
    val videotime: String?,//数据类型：String
    val videourl: Any?,
    val vipfee: Any?,
    val yjprice: Int?//数据类型：Int
)
