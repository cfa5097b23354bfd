package com.midetec.iot.config;

import org.simpleframework.xml.Root;

/**
 * Section of the SDK configuration whose settings nothing in the app reads.
 */
@Root
public class AmazonS3Config {
}
