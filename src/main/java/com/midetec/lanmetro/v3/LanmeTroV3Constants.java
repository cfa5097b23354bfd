/*
 * Interface that declares no constants or methods, so implementing it adds nothing.
 */
package com.midetec.lanmetro.v3;

public interface LanmeTroV3Constants
{
}
