/*
 * Wraps the audio entries as page.list, each with its URL, thumbnail, title and hit count.
 */
package com.o284331423.rtr.net.bean

data class AudioList(
    val page: AudioPage
)

data class AudioPage(
    val list: List<Audio>
)

data class Audio(
    val audiourl: String,
    val descriptions: String,
    val hits: Int,
    val thumbpic: String,
    val title: String,
    val updatetime: Long//秒
)
