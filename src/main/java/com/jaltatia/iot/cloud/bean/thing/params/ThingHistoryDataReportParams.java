package com.jaltatia.iot.cloud.bean.thing.params;

/** Body of a history data report export: where the report is mailed and in which language. */
public class ThingHistoryDataReportParams {
    private String emailAddress;
    private String lang;

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
