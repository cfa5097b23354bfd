package com.jaltatia.iot.model.smart;

/** The title row above a section of the smart list. */
public class SectionHeaderItem extends SmartItem {
    private final String title;

    public SectionHeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
