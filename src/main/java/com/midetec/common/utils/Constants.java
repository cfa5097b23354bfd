package com.midetec.common.utils;

/**
 * Constants shared by the SDK.
 */
public class Constants {

    public static final String UTF8 = "UTF-8";
}
