package com.o284331423.rtr.net.bean

/**
 * A series (data) and its episodes (list).
 */
data class VideoSet(
    val data: VideoInfo,
    val list: List<MidVideo>
)
