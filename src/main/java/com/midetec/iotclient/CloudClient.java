/*
 * Contract that every factory-built client meets: module name, invoker and basic-authentication
 * switch.
 */
package com.midetec.iotclient;

import com.midetec.iot.Invokable;

public interface CloudClient extends Invokable {

  void setEnableBasicAuthentication(boolean enableBasicAuthentication);

  String getModule();

  Invoker invoker();
}
