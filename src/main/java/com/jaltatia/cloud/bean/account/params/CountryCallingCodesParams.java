package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the country calling codes request.
 */
public class CountryCallingCodesParams {
}
