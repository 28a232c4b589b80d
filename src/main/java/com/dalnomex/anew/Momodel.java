package com.dalnomex.anew;

/**
 * One movie, shown by MoviewHolder. rating is a decimal string such as "3.5". The database fills each property from the key
 * of the same name.
 */
public class Momodel {
    private String cast;
    private String image;
    private String name;
    private String number;
    private String rating;
    private String rev;

    public Momodel() {
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRev() {
        return rev;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }
}
