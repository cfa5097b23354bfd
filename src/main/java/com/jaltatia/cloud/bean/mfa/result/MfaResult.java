package com.jaltatia.cloud.bean.mfa.result;

/**
 * Result of the MFA feature status. Nothing in the tree reads it, so it has no fields.
 */
public class MfaResult {
}
