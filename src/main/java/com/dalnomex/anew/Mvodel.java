package com.dalnomex.anew;

/**
 * One entry of a Tv tab, shown by VviewHolder. The database fills each property from the key
 * of the same name.
 */
public class Mvodel {
    private String image;
    private String name;
    private String link;
    private String date;

    public Mvodel() {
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
