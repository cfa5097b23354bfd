/*
 * Holds a mutable red, green and blue triple as nullable Integers. The constructor and the setters
 * store values as given, with no range check.
 */
package com.midetec.common.color;

public class RGB {
    private Integer red;
    private Integer green;
    private Integer blue;

    public RGB(Integer red, Integer green, Integer blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public Integer getBlue() {
        return blue;
    }

    public Integer getGreen() {
        return green;
    }

    public Integer getRed() {
        return red;
    }

    public void setBlue(Integer blue) {
        this.blue = blue;
    }

    public void setGreen(Integer green) {
        this.green = green;
    }

    public void setRed(Integer red) {
        this.red = red;
    }

}
