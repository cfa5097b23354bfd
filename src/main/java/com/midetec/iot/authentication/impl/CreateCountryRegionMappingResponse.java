/*
 * Response that carries one CountryRegionMapping back through a getter and setter; the field holds
 * the given reference and stays null until set.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.CountryRegionMapping;
import com.midetec.iot.common.Response;

public class CreateCountryRegionMappingResponse extends Response {

	private CountryRegionMapping countryRegionMapping;

	public CountryRegionMapping getCountryRegionMapping() {
		return countryRegionMapping;
	}

	public void setCountryRegionMapping(CountryRegionMapping countryRegionMapping) {
		this.countryRegionMapping = countryRegionMapping;
	}

}
