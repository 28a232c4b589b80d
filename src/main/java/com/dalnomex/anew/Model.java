/*
 * A plain bean with seven string properties, each read and written only through its getter and
 * setter. Every field starts null and stays null when the stored record has no key for it, so code
 * that shows a row must allow a missing image, link or phone value.
 */
package com.dalnomex.anew;

/**
 * One entry of a directory list, shown by ViewHolder. The database fills each property from the key
 * of the same name.
 */
public class Model {
    private String dis;
    private String image;
    private String name;
    private String yt;
    private String loc;
    private String cal;
    private String web;

    /**
     * Kept empty and public so an instance can be created before any property is set.
     */
    public Model() {
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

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

    public String getYt() {
        return yt;
    }

    public void setYt(String yt) {
        this.yt = yt;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }
}
