package com.jaltatia.hellotp.util;

/**
 * The app log under the name the cloud caches use; every call is AppLog's.
 */
public class LogHelper extends AppLog {
}
