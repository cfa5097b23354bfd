/*
 * Contract for one comparable part of a version: its type, a null check and ordering.
 */
package com.jaltatia.libkasaapi.version;

interface VersionItem {
    int getType();

    boolean isNull();

    int compareTo(VersionItem otherItem);
}
