package com.jaltatia.iot.model.smart;

/** The title row above a section of the smart template list. */
public class SmartTemplateTitleBean extends SmartTemplateBaseBean {
    private final String title;

    public SmartTemplateTitleBean(String title) {
        this.title = title;
        // view type of title rows
        type = 0;
    }

    public String getTitle() {
        return title;
    }
}
