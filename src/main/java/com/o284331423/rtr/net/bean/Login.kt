/*
 * Carries Data with a code and info; unlike the others, none of its fields may be null.
 */
package com.o284331423.rtr.net.bean

data class Login(
    val data: Data,
    val code: Int,
    val info: String
)
