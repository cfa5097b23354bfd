/*
 * Empty interface that AbstractLanmeTroV3 implements; it declares no methods.
 */
package com.midetec.lanmetro.v3;

public interface LanmeTroV3
{
}
