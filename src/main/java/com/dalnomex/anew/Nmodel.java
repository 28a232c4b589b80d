package com.dalnomex.anew;

/**
 * One news item, shown by NviewHolder. The database fills each property from the key
 * of the same name.
 */
public class Nmodel {
    private String news;
    private String headline;
    private String date;
    private String image;

    public Nmodel() {
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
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
}
