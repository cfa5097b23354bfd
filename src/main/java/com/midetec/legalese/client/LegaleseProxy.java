/*
 * Implements the legalese operations as plain pass-throughs: each method hands its IOTRequest
 * unchanged to the held LegaleseClient and returns the response from that client's invoke call
 * without inspecting it. Because every method body is the same, the method a caller picks does not
 * change what is sent; only the request's own contents decide the outcome. All methods share the
 * one client field, and the nested Builder declares no members.
 */
package com.midetec.legalese.client;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.legalese.AbstractLegalese;

/**
 * Extending AbstractLegalese lets this proxy be used wherever that abstract type is expected, with
 * each override delegating to the client instead of doing the work itself.
 */
public class LegaleseProxy extends AbstractLegalese {
  /**
   * Each forwarding method dereferences this field, so it must hold a client before the first
   * call; while it is null, every method throws NullPointerException.
   */
  private LegaleseClient client;

  /**
   * Returns the client's response exactly as received, and since nothing here catches exceptions,
   * any failure raised inside invoke propagates straight to the caller.
   */
  @Override public IOTResponse listDeployments(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse listDocuments(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse listLanguages(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse listLegalDocumentTypes(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse listLegalDocuments(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse listUserConsents(IOTRequest request) {
    return client.invoke(request);
  }

  /**
   * Logging and creating a consent forward identically; only the request passed in distinguishes
   * the two calls.
   */
  @Override public IOTResponse logUserConsent(IOTRequest request) {
    return client.invoke(request);
  }

  /**
   * Publishing is forwarded without extra steps; any publish-specific data travels inside the
   * request.
   */
  @Override public IOTResponse publishCountryLegalDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse publishLegalDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse retrieveCountry(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse retrieveCountryLegalDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse retrieveDeployment(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse retrieveDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse retrieveLanguage(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse retrieveLatestLegalDocuments(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse retrieveLegalDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse retrieveLegalDocumentType(IOTRequest request) {
    return client.invoke(request);
  }

  public IOTResponse retrieveLegalDocumentTypes(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse searchCountries(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse updateCountry(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse updateCountryLegalDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse updateDeployment(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse updateDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse updateLanguage(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse updateLatestLegalDocuments(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse updateLegalDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse updateLegalDocumentType(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse updateUserConsent(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse createCountry(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse createCountryLegalDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse createDeployment(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse createDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse createLanguage(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse createLatestLegalDocuments(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse createLegalDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse createLegalDocumentType(IOTRequest request) {
    return client.invoke(request);
  }

  /**
   * Forwards like the other create calls; no revision number or document id is derived or checked
   * here.
   */
  @Override public IOTResponse createNewLegalDocumentRevision(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse createUserConsent(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse deleteCountry(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse deleteCountryLegalDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse deleteDeployment(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse deleteDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse deleteLanguage(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse deleteLatestLegalDocuments(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse deleteLegalDocument(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse deleteLegalDocumentType(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse deleteUserConsent(IOTRequest request) {
    return client.invoke(request);
  }

  /**
   * No request parameters are added or checked here; whatever the deploy needs must already be
   * inside the request.
   */
  @Override public IOTResponse deploy(IOTRequest request) {
    return client.invoke(request);
  }

  /**
   * Enabling and disabling a country share one body; the request content alone tells them apart.
   */
  @Override public IOTResponse disableCountry(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse enableCountry(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse listCountries(IOTRequest request) {
    return client.invoke(request);
  }

  @Override public IOTResponse listCountryLegalDocuments(IOTRequest request) {
    return client.invoke(request);
  }

  /**
   * A static nested class with no members, so it neither references a proxy instance nor offers
   * any way to construct or configure one.
   */
  public static final class Builder {

  }

}
