/*
 * ListingResponse typed to the fully qualified Module, adding no members of its own.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.ListingResponse;

public class ListModulesResponse extends ListingResponse<com.midetec.iam.model.Module> {

}
