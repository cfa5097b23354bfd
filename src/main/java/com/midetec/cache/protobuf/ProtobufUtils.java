/*
 * Gives the protobuf code one shared UTF-8 charset, taken from commons-codec's Charsets.
 */
package com.midetec.cache.protobuf;

import java.nio.charset.Charset;

import org.apache.commons.codec.Charsets;

public class ProtobufUtils {

	public static final Charset charset = Charsets.UTF_8;

}
