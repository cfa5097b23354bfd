/*
 * Empty Response subtype that gives the app-setting delete call its own response type.
 */
package com.midetec.appsetting.impl;

import com.midetec.iot.common.Response;

public class DeleteAppSettingResponse extends Response {

}
