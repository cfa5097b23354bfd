/*
 * Binds a required local storage directory and an optional S3 section. A document without
 * LocalStorageDirectory is rejected, while a missing S3 element just leaves s3 null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class StorageConfig {
    @Element(name = "LocalStorageDirectory")
    private String localStorageDirectory;

    @Element(name = "S3", required = false)
    private AmazonS3Config s3;

    public String getLocalStorageDirectory() {
        return localStorageDirectory;
    }

    public AmazonS3Config getS3() {
        return s3;
    }

    public void setLocalStorageDirectory(String localStorageDirectory) {
        this.localStorageDirectory = localStorageDirectory;
    }

    public void setS3(AmazonS3Config s3) {
        this.s3 = s3;
    }
}
