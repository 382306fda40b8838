/*
 * Wraps one video's title, picture and playback URL under data.
 */
package com.o284331423.rtr.net.bean

data class Video(
    val data: VideoData
)

data class VideoData(
    val title: String,
    val videopic: String,
    val videourl: String
)
