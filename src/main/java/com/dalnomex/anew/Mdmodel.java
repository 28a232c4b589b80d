/*
 * A plain bean with a public no-argument constructor and a getter and setter for every field. That
 * shape lets a mapper create the object first and then set each property in turn. A field whose
 * key is absent from the stored record keeps Java's default of null, so readers must allow null
 * for any of these eleven values.
 */
package com.dalnomex.anew;

/**
 * One theater showing a movie, shown by MdviewHolder. The database fills each property from the key
 * of the same name.
 */
public class Mdmodel {
    private String theater;
    private String addr;
    /**
     * sh1 to sh8 are eight separate slots with no array or list behind them. Each needs its own
     * getter and setter for its key to be filled, so adding a ninth slot means adding a field and
     * both accessors.
     */
    private String sh1;
    private String sh2;
    private String sh3;
    private String sh4;
    private String sh5;
    private String sh6;
    private String sh7;
    private String sh8;
    private String phone;

    /**
     * Kept empty and public so an instance exists before any setter runs. Replacing it with only
     * constructors that take arguments would stop the object from being built that way.
     */
    public Mdmodel() {
    }

    public String getTheater() {
        return theater;
    }

    public void setTheater(String theater) {
        this.theater = theater;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getSh1() {
        return sh1;
    }

    public void setSh1(String sh1) {
        this.sh1 = sh1;
    }

    public String getSh2() {
        return sh2;
    }

    public void setSh2(String sh2) {
        this.sh2 = sh2;
    }

    public String getSh3() {
        return sh3;
    }

    public void setSh3(String sh3) {
        this.sh3 = sh3;
    }

    public String getSh4() {
        return sh4;
    }

    public void setSh4(String sh4) {
        this.sh4 = sh4;
    }

    public String getSh5() {
        return sh5;
    }

    public void setSh5(String sh5) {
        this.sh5 = sh5;
    }

    public String getSh6() {
        return sh6;
    }

    public void setSh6(String sh6) {
        this.sh6 = sh6;
    }

    public String getSh7() {
        return sh7;
    }

    public void setSh7(String sh7) {
        this.sh7 = sh7;
    }

    public String getSh8() {
        return sh8;
    }

    public void setSh8(String sh8) {
        this.sh8 = sh8;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
