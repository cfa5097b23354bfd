package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Response;

/**
 * Answer to getSupportedCountries; carries no fields beyond the base response.
 */
public class GetSupportedCountriesResponse extends Response
{
}
