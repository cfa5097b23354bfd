package com.jaltatia.cloud.bean.mfa.result;

/**
 * Result of the e-mail bind code check. Nothing in the tree reads it, so it has no fields.
 */
public class EmailBindResult {
}
