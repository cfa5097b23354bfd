/*
 * Operation outcome states; each constant stores its own name as a string, which the three checks
 * compare against.
 */
package com.jaltatia.hellotp.shared;

public enum StatusType {

	PENDING ("PENDING"),
	ERROR ("ERROR"),
	SUCCESS ("SUCCESS"),
	SUCCESS_WITH_IP ("SUCCESS_WITH_IP"),
	FAILED ("FAILED"),
	FAILED_AUTH ("FAILED_AUTH"),
	FAILED_WIFI_DISABLED ("FAILED_WIFI_DISABLED"),
	FAILED_TIMED_OUT ("FAILED_TIMED_OUT"),
	FAILED_UNREACHABLE("FAILED_UNREACHABLE"),
	NONE ("NONE");

    private final String value;

    StatusType (String statusType) {
    	value = statusType;
    }
    
    /**
     * Anything except PENDING or NONE counts as done, so ERROR and every SUCCESS and FAILED
     * variant are done.
     */
    public Boolean isDone() {
    	return !(value.equals("PENDING") || value.equals("NONE"));
    }

	/**
	 * ERROR and every FAILED variant are errors. For example, FAILED_TIMED_OUT is both done and an
	 * error, while SUCCESS_WITH_IP is done but not an error.
	 */
	public Boolean isError() {
		return !(value.equals("PENDING") || value.equals("SUCCESS") || value.equals("SUCCESS_WITH_IP") || value.equals("NONE"));
	}
    
    public Boolean isNone() {
    	return (value.equals("NONE"));
    }
}
