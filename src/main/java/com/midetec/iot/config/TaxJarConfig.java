/*
 * Holds optional tax-integration settings from XML: a client definition and a country list.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class TaxJarConfig {

    @Element(name = "Client", required = false)
    private IntegrationClient client;

    /**
     * The field is named countries but is filled from the DisabledCountries element, so
     * getCountries returns whatever that element lists.
     */
    @Element(name = "DisabledCountries", required = false)
    private CountryConfig countries;

    public TaxJarConfig() {
    }

    public IntegrationClient getClient() {
        return client;
    }

    public CountryConfig getCountries() {
        return countries;
    }

    public void setClient(IntegrationClient client) {
        this.client = client;
    }

    public void setCountries(CountryConfig countries) {
        this.countries = countries;
    }
}
