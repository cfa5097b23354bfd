/*
 * Mutable holder for a named, coded configuration with an enabled flag and a list of items of
 * unspecified type. Fields start as null, null, false and null until the setters run.
 */
package app.model2;

import java.util.List;

/**
 * 配置信息
 */
public class ConfigInfo {
    private String name;
    private String code;
    private boolean enabled;
    private List items;

    /**
     * 是否启用
     */
    public boolean isEnabled() { return enabled; }

    /**
     * 获取名称
     */
    public String getName() { return name; }

    /**
     * 获取代码
     */
    public String getCode() { return code; }

    /**
     * 获取项目
     */
    public List getItems() { return items; }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getItems.
     */
    public void setItems(List items) {
        this.items = items;
    }
}
