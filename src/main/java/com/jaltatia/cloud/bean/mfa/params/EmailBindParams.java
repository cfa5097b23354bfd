package com.jaltatia.cloud.bean.mfa.params;

/**
 * Body of the request for binding or checking an MFA e-mail address. Nothing in the tree sends this request, so the body has no fields.
 */
public class EmailBindParams {
}
