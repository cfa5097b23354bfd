package com.midetec.common.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Constants shared by the SDK.
 */
public class Constants {

    public static final Charset UTF8 = StandardCharsets.UTF_8;
}
