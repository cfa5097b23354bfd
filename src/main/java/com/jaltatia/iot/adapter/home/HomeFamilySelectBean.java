package com.jaltatia.iot.adapter.home;

/**
 * One home in a home picker menu: its id, the name shown, and whether it is the chosen one.
 */
public class HomeFamilySelectBean {
    private String familyId;
    private String familyName;
    private boolean selected;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
