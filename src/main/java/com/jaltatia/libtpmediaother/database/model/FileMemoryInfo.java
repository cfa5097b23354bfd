/*
 * Plain data holder describing one stored media file: where it lives, its text fields, flags,
 * duration, size and category. The category is kept as a raw int, and the nested FileCategory enum
 * converts between that int and named kinds. setCategory(FileCategory) stores the enum's number,
 * and fromValue maps a stored number back.
 */
package com.jaltatia.libtpmediaother.database.model;

import androidx.annotation.Nullable;

public class FileMemoryInfo {
    /**
     * Each constant carries the integer stored in the category field; the codes run from -1 for
     * photos to 2 for summaries.
     */
    public enum FileCategory {
        CATEGORY_PHOTO(-1), // 相册
        RECORD_VIDEO(0),    // 录制
        CATEGORY_CLOUD_VIDEO(1),
        CATEGORY_SUMMARY_VIDEO(2); // 摘要

        private final int value;
        FileCategory(int value){
            this.value = value;
        }

        /**
         * Package-private; it throws NullPointerException when given null, which
         * setCategory(FileCategory) passes straight through.
         */
        static int toInt(FileCategory fileCategory) {
            return fileCategory.value;
        }

        @Nullable
        public static FileCategory fromValue(int value) {
            switch (value) {
                case -1: return CATEGORY_PHOTO;
                case 0: return RECORD_VIDEO;
                case 1: return CATEGORY_CLOUD_VIDEO;
                case 2: return CATEGORY_SUMMARY_VIDEO;
                default: return null;
            }
        }
        /**
         * Same number as toInt, but callable from outside the package.
         */
        public int value(){return this.value;}
    }

    private String name; //filename
    private String path; //filepath
    private String md5;
    private String folder; //目录
    private String title; //标题
    private String extra;
    private String thumbnail; //缩略图
    private String cover; //封面图
    private boolean starred;
    private boolean hidden;
    private String summary; //摘要
    private int duration;  //持续时间
    /**
     * A FileCategory code; setCategory(int) stores any int unchecked, so a value with no matching
     * constant makes fromValue return null.
     */
    private int category; //文件分类，见 FileCategory
    private String tag; // 标签
    /**
     * Starts at 0 for the no-argument constructor; no unit is fixed in this class.
     */
    private int size = 0;

    /**
     * Leaves every string null, both flags false and all numbers 0, including category 0, which
     * fromValue reads as RECORD_VIDEO.
     */
    public FileMemoryInfo() {
    }

    /**
     * Fills every field as given, with category passed as a raw int that is not checked against
     * FileCategory.
     */
    public FileMemoryInfo(String name, String path, String md5, String folder, String title, String extra, String thumbnail, String cover, boolean starred, boolean hidden, String summary, int duration, int category, String tag, int size) {
        this.name = name;
        this.path = path;
        this.md5 = md5;
        this.folder = folder;
        this.title = title;
        this.extra = extra;
        this.thumbnail = thumbnail;
        this.cover = cover;
        this.starred = starred;
        this.hidden = hidden;
        this.summary = summary;
        this.duration = duration;
        this.category = category;
        this.tag = tag;
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPath() {
        return path;
    }

    public String getFolder() {
        return folder;
    }

    public String getMd5() {
        return md5;
    }
    public String getCover() {
        return cover;
    }
    public int getCategory() {
        return category;
    }
    public int getSize() {
        return size;
    }
    public boolean isHidden() {
        return hidden;
    }
    public boolean isStarred() {
        return starred;
    }
    public String getExtra() {
        return extra;
    }
    public String getTitle() {
        return title;
    }
    public String getSummary() {
        return summary;
    }
    public String getName() {
        return name;
    }
    public int getDuration() {
        return duration;
    }
    public String getTag() {
        return tag;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Stores the enum's code, so CATEGORY_CLOUD_VIDEO becomes 1; a null argument throws
     * NullPointerException.
     */
    public void setCategory(FileMemoryInfo.FileCategory fileCategory) {
        this.category = FileMemoryInfo.FileCategory.toInt(fileCategory);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
