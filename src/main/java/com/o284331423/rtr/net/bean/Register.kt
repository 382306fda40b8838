/*
 * Carries only an info text, which may be null.
 */
package com.o284331423.rtr.net.bean

data class Register(
    val info: String?
)
