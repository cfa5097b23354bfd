/*
 * Holds a list of supported country strings and a next-query interval, filled either by the
 * two-argument constructor or by the setters after the no-arg one.
 */
package com.jaltatia.nbu.bean.routerserver.afc;

import java.util.List;

public class AfcCountryBean {

    private List<String> supportCountries;
    private long nextQueryInterval;

    /**
     * Leaves supportCountries null and nextQueryInterval at 0 until the setters run.
     */
    public AfcCountryBean() {
    }

    public long getNextQueryInterval() {
        return nextQueryInterval;
    }

    public List<String> getSupportCountries() {
        return supportCountries;
    }

    public void setNextQueryInterval(long nextQueryInterval) {
        this.nextQueryInterval = nextQueryInterval;
    }

    public void setSupportCountries(List<String> supportCountries) {
        this.supportCountries = supportCountries;
    }

    public AfcCountryBean(List<String> supportCountries, long nextQueryInterval) {
        this.supportCountries = supportCountries;
        this.nextQueryInterval = nextQueryInterval;
    }
}
