/*
 * Empty interface that AbstractAppSetting implements; it declares no methods.
 */
package com.midetec.appsetting;

public interface AppSetting {

}
