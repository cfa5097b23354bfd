/*
 * Listing response typed to AppSetting items, with no added members.
 */
package com.midetec.appsetting.impl;

import com.midetec.appsetting.model.AppSetting;
import com.midetec.iot.common.ListingResponse;

public class ListAppSettingsResponse extends ListingResponse<AppSetting> {

}
