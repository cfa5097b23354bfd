/*
 * Carries an avatar request: a style, an image string and an optional length and width. The only
 * constructor needs all four values, but length and width may be passed as null, so callers can
 * leave the size out.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

import androidx.annotation.Nullable;

public class AIAvatarParams {
    private String image;
    @Nullable
    private Integer length;
    private String style;
    @Nullable
    private Integer width;


    /**
     * Arguments arrive as style, image, length, width, which is not the field order; swapping the
     * two strings still compiles.
     */
    public AIAvatarParams(String style, String image,Integer length, Integer width){
        this.style = style;
        this.image = image;
        this.length = length;
        this.width = width;
    }

    public String getImage() {
        return image;
    }

    @Nullable
    public Integer getLength() {
        return length;
    }

    public String getStyle() {
        return style;
    }

    @Nullable
    public Integer getWidth() {
        return width;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLength(@Nullable Integer length) {
        this.length = length;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setWidth(@Nullable Integer width) {
        this.width = width;
    }
}
