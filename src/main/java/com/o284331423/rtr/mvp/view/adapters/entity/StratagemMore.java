package com.o284331423.rtr.mvp.view.adapters.entity;

/**
 * One video of the "more" grid.
 */
public class StratagemMore {
    private String image;
    private String name;
    private int sid;
    private int id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
