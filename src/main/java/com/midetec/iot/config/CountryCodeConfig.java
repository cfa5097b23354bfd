/*
 * Names a config file and the two field names under which country codes and country names are read
 * from it; nothing here opens the file or checks that the fields exist.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class CountryCodeConfig
{

	public String getConfigFileName()
	{
		return configFileName;
	}

	public String getCountryCodeField()
	{
		return countryCodeField;
	}

	public String getCountryNameFiled()
	{
		return countryNameFiled;
	}

	public void setConfigFileName(String configFileName)
	{
		this.configFileName = configFileName;
	}

	public void setCountryCodeField(String countryCodeField)
	{
		this.countryCodeField = countryCodeField;
	}

	public void setCountryNameFiled(String countryNameFiled)
	{
		this.countryNameFiled = countryNameFiled;
	}

	@Element(name = "ConfigFileName", required = false)
	private String configFileName;

	@Element(name = "CountryCodeField", required = false)
	private String countryCodeField;

	/**
	 * Bound from the CountryNameField element, while the field and its accessors are spelled
	 * countryNameFiled, so code must call getCountryNameFiled.
	 */
	@Element(name = "CountryNameField", required = false)
	private String countryNameFiled;


}
