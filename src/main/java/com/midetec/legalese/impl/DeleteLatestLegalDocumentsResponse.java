/*
 * Response type adding no fields; only inherited Response state is carried.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;

public class DeleteLatestLegalDocumentsResponse extends Response {
}
