package com.jaltatia.libiotcloud.bean.cloudvideo;

/** One feature entry of a device's cloud video product. */
public class Feature {
}
