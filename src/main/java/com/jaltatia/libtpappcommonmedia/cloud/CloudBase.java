/*
 * Empty abstract base class; it declares no members or behavior.
 */
package com.jaltatia.libtpappcommonmedia.cloud;

public abstract class CloudBase {
}
