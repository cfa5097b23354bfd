/*
 * Immutable title, subtitle and count triple; values are fixed in the constructor and no setters
 * exist.
 */
package app.model2;

/**
 * 项目信息
 */
public class ItemInfo {
    private String title;
    private String subtitle;
    private int count;
    
    public ItemInfo(String title, String subtitle, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }
}
