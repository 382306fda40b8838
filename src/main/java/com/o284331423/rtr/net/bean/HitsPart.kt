package com.o284331423.rtr.net.bean

/**
 * Series shown beside one; AudioSid's page has the same shape.
 */
data class HitsPart(
    val page: SeriesPage
)

data class SeriesPage(
    val list: List<Series>
)

data class Series(
    val description: String,
    val finish: Int,
    val img: String,
    val seriesName: String,
    val sid: Int,
    val teacher: String
)
