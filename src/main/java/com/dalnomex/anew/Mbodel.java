package com.dalnomex.anew;

/**
 * One bank or ATM, shown by VbiewHolder. The database fills each property from the key
 * of the same name.
 */
public class Mbodel {
    private String name;
    private String add;
    private String cal;

    public Mbodel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }
}
