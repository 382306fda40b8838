/*
 * A single Int field named code, with no message text.
 */
package com.o284331423.rtr.net.bean

data class VerificationCode(
    val code: Int
)
