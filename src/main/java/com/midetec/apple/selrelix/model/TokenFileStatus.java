/*
 * Lists the three values a TokenFile's status field can take.
 */
package com.midetec.apple.selrelix.model;

public enum TokenFileStatus {
    INITIAL,
    RETRY_DOWNLOAD,
    PROCESSED
}
