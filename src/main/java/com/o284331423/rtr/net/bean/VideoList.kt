/*
 * All three fields are nullable, so none of them has to be present.
 */
package com.o284331423.rtr.net.bean

data class VideoList(
    val code: Int?,
    val info: String?,
    val page: Page?
)
