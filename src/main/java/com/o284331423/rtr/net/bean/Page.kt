/*
 * Holds one page of a paged result: counters and flags describing the paging, plus the list of
 * VideoInfo entries on that page.
 */
package com.o284331423.rtr.net.bean

/**
 * Every property and every list element is nullable with no default, so callers must null-check
 * each value before use.
 */
data class Page(
    val endRow: Int?,
    val firstPage: Int?,
    val hasNextPage: Boolean?,
    val hasPreviousPage: Boolean?,
    val isFirstPage: Boolean?,
    val isLastPage: Boolean?,
    val lastPage: Int?,
    val list: List<VideoInfo?>?,
    val navigateFirstPage: Int?,
    val navigateLastPage: Int?,
    val navigatePages: Int?,
    val navigatepageNums: List<Int?>?,
    val nextPage: Int?,
    val pageNum: Int?,
    val pageSize: Int?,
    val pages: Int?,
    val prePage: Int?,
    val size: Int?,
    val startRow: Int?,
    val total: Int?
)
