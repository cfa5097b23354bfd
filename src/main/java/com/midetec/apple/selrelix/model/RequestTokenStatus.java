/*
 * Lists the four states a RequestToken's status field can hold.
 */
package com.midetec.apple.selrelix.model;

public enum RequestTokenStatus {
    REQUESTED,
    DOWNLOADING,
    DOWNLOADED,
    FAILED;
}
