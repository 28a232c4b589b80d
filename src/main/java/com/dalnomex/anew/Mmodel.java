package com.dalnomex.anew;

/**
 * One magazine issue, shown by mviewHolder. The database fills each property from the key
 * of the same name.
 */
public class Mmodel {
    private String date;
    private String image;
    private String link;

    public Mmodel() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
