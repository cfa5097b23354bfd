/*
 * Response type adding no fields; only the inherited Response state is carried.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;

public class DeleteCountryLegalDocumentResponse extends Response {
}
