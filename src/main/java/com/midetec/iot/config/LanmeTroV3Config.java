/*
 * Gathers several nested sections from one XML element: database, metrics, cache, DynamoDB,
 * country currency, TaxJar, Recurly and programs, plus three URL strings. Every element is
 * optional, so each getter can return null, and a nested config object exists only when its
 * element is present. The class only stores these values and has no logic that ties them together.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class LanmeTroV3Config {

    /**
     * Database is optional here, unlike in LegaleseConfig, where the same DatabaseConfig element
     * is required.
     */
    @Element(name = "Database", required = false)
    private DatabaseConfig database;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    @Element(name = "Cache", required = false)
    private CacheConfig cache;

    /**
     * DynamoDB maps to AWSDynamoDBConfig, the same type that LegaleseConfig and LorleTecConfig use
     * for their own DynamoDB element.
     */
    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    @Element(name = "CountryCurrency", required = false)
    private CountryCurrencyConfig countryCurrency;

    /**
     * PlanFeaturesRegistryUrl, ConfigUrl and GatewayMapperUrl are kept as plain strings and are
     * not parsed or checked as URLs here.
     */
    @Element(name = "PlanFeaturesRegistryUrl", required = false)
    private String planFeaturesRegistryUrl;

    @Element(name = "ConfigUrl", required = false)
    private String configUrl;

    /**
     * TaxJar and Recurly are separate optional sections, and each has its own config type.
     */
    @Element(name = "TaxJar", required = false)
    private TaxJarConfig taxJar;

    @Element(name = "Recurly", required = false)
    private RecurlyConfig recurly;

    /**
     * Maps to a Programs element whose Program children are read inline by LanmeTroPrograms.
     */
    @Element(name = "Programs", required = false)
    private LanmeTroPrograms programs;

    @Element(name = "GatewayMapperUrl", required = false)
    private String gatewayMapperUrl;

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public DatabaseConfig getDatabase() {
        return database;
    }

    public CacheConfig getCache() {
        return cache;
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public CountryCurrencyConfig getCountryCurrency() {
        return countryCurrency;
    }

    public String getPlanFeaturesRegistryUrl() {
        return planFeaturesRegistryUrl;
    }

    public TaxJarConfig getTaxJar() {
        return taxJar;
    }

    public RecurlyConfig getRecurly() {
        return recurly;
    }

    /**
     * getPrograms returns the wrapper, so reaching the list takes
     * getPrograms().getLanmetroPrograms(), and either step can return null.
     */
    public LanmeTroPrograms getPrograms() {
        return programs;
    }

    public String getGatewayMapperUrl() {
        return gatewayMapperUrl;
    }

    public void setGatewayMapperUrl(String gatewayMapperUrl) {
        this.gatewayMapperUrl = gatewayMapperUrl;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setDatabase(DatabaseConfig database) {
        this.database = database;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }

    public void setCache(CacheConfig cache) {
        this.cache = cache;
    }

    public void setCountryCurrency(CountryCurrencyConfig countryCurrency) {
        this.countryCurrency = countryCurrency;
    }

    public void setPlanFeaturesRegistryUrl(String planFeaturesRegistryUrl) {
        this.planFeaturesRegistryUrl = planFeaturesRegistryUrl;
    }

    public void setTaxJar(TaxJarConfig taxJar) {
        this.taxJar = taxJar;
    }

    public void setRecurly(RecurlyConfig recurly) {
        this.recurly = recurly;
    }

    public void setPrograms(LanmeTroPrograms programs) {
        this.programs = programs;
    }
}
