/*
 * Request whose getMethod always returns "createCountryRegionMapping" and which carries one
 * CountryRegionMapping, stored by reference and null until its setter is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.CountryRegionMapping;
import com.midetec.iot.common.Request;

public class CreateCountryRegionMappingRequest extends Request {

	private CountryRegionMapping countryRegionMapping;

	public CountryRegionMapping getCountryRegionMapping() {
		return countryRegionMapping;
	}

	@Override
	public String getMethod() {
		return "createCountryRegionMapping";
	}

	public void setCountryRegionMapping(CountryRegionMapping countryRegionMapping) {
		this.countryRegionMapping = countryRegionMapping;
	}
}
