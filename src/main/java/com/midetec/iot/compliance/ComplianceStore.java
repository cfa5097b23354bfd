/*
 * Region-keyed backend for compliance files: read, put one file, or sync a local directory.
 */
package com.midetec.iot.compliance;

public interface ComplianceStore {

    Object get(String targetRegion) throws Exception;

    void put(String targetRegion, Object filepath, Object... params) throws Exception;

    void sync(String targetRegion, String localDir, Object... params) throws Exception;

}
