/*
 * Response for a status report that adds no fields to Response.
 */
package com.midetec.iot.compliance.impl;

import com.midetec.iot.common.Response;

public class ReportComplianceStatusResponse extends Response {
}
