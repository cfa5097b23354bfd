package com.jaltatia.cloud.bean.account.result;

/**
 * Result of the country calling codes request.
 */
public class CountryCallingCodesResult {
}
