/*
 * Names a config file and the fields that hold country and currency values in it, all optional
 * strings bound by the Simple XML framework. Each field is null when its element is absent, and
 * nothing here opens or reads the file.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class CountryCurrencyConfig
{

	public String getConfigFile()
	{
		return configFile;
	}

	public String getCountryFieldName()
	{
		return countryFieldName;
	}

	public String getCurrencyFieldName()
	{
		return currencyFieldName;
	}

	public void setConfigFile(String configFile)
	{
		this.configFile = configFile;
	}

	public void setCountryFieldName(String countryFieldName)
	{
		this.countryFieldName = countryFieldName;
	}

	public void setCurrencyFieldName(String currencyFieldName)
	{
		this.currencyFieldName = currencyFieldName;
	}

	/**
	 * Only the file name string is stored.
	 */
	@Element(name = "ConfigFile", required = false)
	private String configFile;

	@Element(name = "CountryFieldName", required = false)
	private String countryFieldName;

	@Element(name = "CurrencyFieldName", required = false)
	private String currencyFieldName;
}
