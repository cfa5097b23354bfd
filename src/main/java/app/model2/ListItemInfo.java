/*
 * Mutable list row holding a title, subtitle, hint and count. The strings stay null and count
 * stays 0 until set.
 */
package app.model2;

/**
 * 列表项信息
 */
public class ListItemInfo {
    private String title;
    private String subtitle;
    private String hint;
    /**
     * Defaults to 0 until setCount runs.
     */
    private int count;
    
    /**
     * 获取数量
     */
    public int getCount() { return count; }
    
    /**
     * 获取标题
     */
    public String getTitle() { return title; }
    
    /**
     * 获取副标题
     */
    public String getSubtitle() { return subtitle; }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
