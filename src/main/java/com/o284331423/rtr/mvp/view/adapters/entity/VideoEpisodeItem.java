/*
 * A mutable holder for one episode. Every descriptive field, including id, hits and time, is kept
 * as a String with no parsing. Both flags read false until a setter changes them.
 */
package com.o284331423.rtr.mvp.view.adapters.entity;

/**
 * One episode of a video set; free and status (the one playing) drive its look.
 */
public class VideoEpisodeItem {
    private String sorts;
    private String time;
    private String hits;
    private String title;
    /**
     * id is text here, unlike the int id of HomeMidItem.
     */
    private String id;
    private String seriesName;
    private String description;
    private boolean free;
    /**
     * Nothing here limits status to one episode, so the code that marks the playing one must clear
     * the previous item's flag itself.
     */
    private boolean status;

    public String getSorts() {
        return sorts;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
