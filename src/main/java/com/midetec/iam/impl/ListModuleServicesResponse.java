/*
 * ListingResponse typed to ModuleService, adding no members of its own.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.ModuleService;
import com.midetec.iot.common.ListingResponse;

public class ListModuleServicesResponse extends ListingResponse<ModuleService> {

}
