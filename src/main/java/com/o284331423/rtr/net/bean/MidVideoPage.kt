/*
 * Both the list and each entry in it may be null, so readers check both.
 */
package com.o284331423.rtr.net.bean

data class MidVideoPage(
    val list: List<MidVideo?>?
)
