/*
 * Return codes of the strong-consistency DAO methods: no check ran, success, or retries exhausted.
 */
package com.midetec.db.ormlite.adapter;

public class OrmliteConstants {

    public static final int STRONG_CONSISTENCY_RESPONSE_CODE_INAPPLICABLE = 0;
    public static final int STRONG_CONSISTENCY_RESPONSE_CODE_SUCCESS = 1;
    public static final int STRONG_CONSISTENCY_RESPONSE_CODE_ERROR = -1;
}
