package com.o284331423.rtr.net.bean

/**
 * The audio series; the first one's img and sid are used.
 */
data class AudioSid(
    val page: SeriesPage
)
