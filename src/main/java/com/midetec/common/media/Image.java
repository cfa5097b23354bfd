/*
 * Image is a Media with pixel height, width and a size, built through a nested Builder that
 * extends the generic Media.Builder. The builder collects the shared Media fields plus the three
 * image fields, and build copies all of them onto a new Image through setters. clone reuses that
 * same builder path, so a new field must be added to the builder, build and clone together, or
 * copies will silently drop it.
 */
package com.midetec.common.media;

public class Image extends Media {

    private Integer height;

    private Long size;

    private Integer width;

    public static Builder builder(){
        return new Builder();
    }

    public Integer getHeight() {
        return height;
    }

    public Long getSize() {
        return size;
    }

    public Integer getWidth() {
        return width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Passing Builder as the type argument lets the inherited Media setters return this subclass,
     * so title(...) can be chained with height(...).
     */
    public static class Builder extends Media.Builder<Builder> {

        private Integer height;

        private Long size;

        private Integer width;

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder size(Long size) {
            this.size = size;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        @Override
        public Image build() {
            Image Image = new Image();
            Image.setTitle(this.title);
            Image.setUrl(this.url);
            Image.setPublic(this.isPublic);
            Image.setDeletedOn(this.deletedOn);
            Image.setCreatedOn(this.createdOn);
            Image.setStatus(this.status);
            Image.setStatusCode(this.statusCode);
            Image.setSize(this.size);
            Image.setHeight(this.height);
            Image.setWidth(this.width);
            return Image;
        }
    }

    /**
     * Produces a separate Image by feeding each getter's value back into a fresh builder.
     */
    @Override
    public Image clone(){
        return Image.builder()
                .title(this.getTitle())
                .url(this.getUrl())
                .isPublic(this.getPublic())
                .deletedOn(this.getDeletedOn())
                .createdOn(this.getCreatedOn())
                .status(this.getStatus())
                .statusCode(this.getStatusCode())
                .size(this.getSize())
                .height(this.getHeight())
                .width(this.getWidth())
                .build();
    }
}
