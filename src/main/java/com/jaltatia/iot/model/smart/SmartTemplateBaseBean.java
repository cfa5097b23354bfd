package com.jaltatia.iot.model.smart;

/**
 * A row of the smart template lists; its type is the adapter's view type (0 is a title row, every
 * other type a template card).
 */
public class SmartTemplateBaseBean {
    protected int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Title rows have view type 0. */
    public boolean isTitle() {
        return type == 0;
    }
}
