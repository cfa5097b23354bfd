package com.jaltatia.cloud.bean.mfa.params;

/**
 * Body of the request for removing terminals' sign-in records. Nothing in the tree sends this request, so the body has no fields.
 */
public class TerminalListParams {
}
