/*
 * Holds one country entry for account settings: a code, a name, an EEA flag and a selection flag,
 * each with a plain getter and setter. The flags are boxed Boolean values, so their getters return
 * null until set. It implements Serializable so the entry can be passed as serialized data.
 */
package com.jaltatia.hellotp.features.accountmanagement.accountsetting;

import java.io.Serializable;

public class AccountSettingCountry implements Serializable {

    private String code;

    private Boolean eea;

    private String name;

    private Boolean isSelected;

    public String getCode() {
        return code;
    }

    public Boolean getEea() {
        return eea;
    }

    public String getName() {
        return name;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEea(Boolean eea) {
        this.eea = eea;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
