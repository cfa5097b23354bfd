/*
 * Registers, under the module name legalese, which request class and which response class belong
 * to each method name of that module. The constructor hands the module name to
 * AbstractRequestFactory, and initialize fills the two inherited maps, requestClzMap and
 * responseClzMap, keyed by method name. Of the 38 method names, 23 have a request class as well as
 * a response class, and the other 15 have only a response class. Entries are listed in
 * alphabetical order of method name, with a request entry right before its response entry, which
 * makes a missing half easy to spot.
 */
package com.midetec.legalese;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.legalese.impl.CreateCountryLegalDocumentRequest;
import com.midetec.legalese.impl.CreateCountryLegalDocumentResponse;
import com.midetec.legalese.impl.CreateLatestLegalDocumentsRequest;
import com.midetec.legalese.impl.CreateLatestLegalDocumentsResponse;
import com.midetec.legalese.impl.CreateLegalDocumentRequest;
import com.midetec.legalese.impl.CreateLegalDocumentResponse;
import com.midetec.legalese.impl.CreateLegalDocumentTypeRequest;
import com.midetec.legalese.impl.CreateLegalDocumentTypeResponse;
import com.midetec.legalese.impl.CreateNewLegalDocumentRevisionResponse;
import com.midetec.legalese.impl.CreateUserConsentRequest;
import com.midetec.legalese.impl.CreateUserConsentResponse;
import com.midetec.legalese.impl.DeleteCountryLegalDocumentResponse;
import com.midetec.legalese.impl.DeleteCountryResponse;
import com.midetec.legalese.impl.DeleteDeploymentResponse;
import com.midetec.legalese.impl.DeleteDocumentResponse;
import com.midetec.legalese.impl.DeleteLanguageResponse;
import com.midetec.legalese.impl.DeleteLatestLegalDocumentsResponse;
import com.midetec.legalese.impl.DeleteLegalDocumentResponse;
import com.midetec.legalese.impl.DeleteLegalDocumentTypeResponse;
import com.midetec.legalese.impl.DeleteUserConsentResponse;
import com.midetec.legalese.impl.DeployRequest;
import com.midetec.legalese.impl.DeployResponse;
import com.midetec.legalese.impl.ListCountriesRequest;
import com.midetec.legalese.impl.ListCountriesResponse;
import com.midetec.legalese.impl.ListCountryLegalDocumentsRequest;
import com.midetec.legalese.impl.ListCountryLegalDocumentsResponse;
import com.midetec.legalese.impl.ListDeploymentsRequest;
import com.midetec.legalese.impl.ListDeploymentsResponse;
import com.midetec.legalese.impl.ListDocumentsRequest;
import com.midetec.legalese.impl.ListDocumentsResponse;
import com.midetec.legalese.impl.ListLanguagesRequest;
import com.midetec.legalese.impl.ListLanguagesResponse;
import com.midetec.legalese.impl.ListLegalDocumentTypesRequest;
import com.midetec.legalese.impl.ListLegalDocumentTypesResponse;
import com.midetec.legalese.impl.ListLegalDocumentsRequest;
import com.midetec.legalese.impl.ListLegalDocumentsResponse;
import com.midetec.legalese.impl.ListUserConsentsRequest;
import com.midetec.legalese.impl.ListUserConsentsResponse;
import com.midetec.legalese.impl.LogUserConsentRequest;
import com.midetec.legalese.impl.LogUserConsentResponse;
import com.midetec.legalese.impl.PublishCountryLegalDocumentResponse;
import com.midetec.legalese.impl.PublishLegalDocumentResponse;
import com.midetec.legalese.impl.RetrieveCountryLegalDocumentResponse;
import com.midetec.legalese.impl.RetrieveLatestLegalDocumentsRequest;
import com.midetec.legalese.impl.RetrieveLatestLegalDocumentsResponse;
import com.midetec.legalese.impl.RetrieveLegalDocumentResponse;
import com.midetec.legalese.impl.RetrieveLegalDocumentTypeResponse;
import com.midetec.legalese.impl.RetrieveUserConsentRequest;
import com.midetec.legalese.impl.RetrieveUserConsentResponse;
import com.midetec.legalese.impl.SearchCountriesRequest;
import com.midetec.legalese.impl.SearchCountriesResponse;
import com.midetec.legalese.impl.UpdateCountryLegalDocumentRequest;
import com.midetec.legalese.impl.UpdateCountryLegalDocumentResponse;
import com.midetec.legalese.impl.UpdateLatestLegalDocumentsRequest;
import com.midetec.legalese.impl.UpdateLatestLegalDocumentsResponse;
import com.midetec.legalese.impl.UpdateLegalDocumentRequest;
import com.midetec.legalese.impl.UpdateLegalDocumentResponse;
import com.midetec.legalese.impl.UpdateLegalDocumentTypeRequest;
import com.midetec.legalese.impl.UpdateLegalDocumentTypeResponse;
import com.midetec.legalese.impl.UpdateUserConsentRequest;
import com.midetec.legalese.impl.UpdateUserConsentResponse;

/**
 * Request and response classes of the "legalese" module, keyed by method name.
 */
public class LegaleseRequestFactory extends AbstractRequestFactory {
  /**
   * Takes no arguments and sets only the module name passed up; it does not call initialize
   * itself.
   */
  public LegaleseRequestFactory() {
    super("legalese");
  }

  /**
   * No key repeats within either map, so no put here replaces an earlier one. Adding a method
   * takes one line for each map it should appear in, and keeping the alphabetical order keeps
   * pairs together.
   */
  @Override
  protected void initialize() {
    // The four create methods at the top each get a matched pair, so createLegalDocument, for
    // example, finds CreateLegalDocumentRequest in one map and CreateLegalDocumentResponse in the
    // other.
    this.requestClzMap.put("createCountryLegalDocument", CreateCountryLegalDocumentRequest.class);
    this.responseClzMap.put("createCountryLegalDocument", CreateCountryLegalDocumentResponse.class);
    this.requestClzMap.put("createLatestLegalDocuments", CreateLatestLegalDocumentsRequest.class);
    this.responseClzMap.put("createLatestLegalDocuments", CreateLatestLegalDocumentsResponse.class);
    this.requestClzMap.put("createLegalDocument", CreateLegalDocumentRequest.class);
    this.responseClzMap.put("createLegalDocument", CreateLegalDocumentResponse.class);
    this.requestClzMap.put("createLegalDocumentType", CreateLegalDocumentTypeRequest.class);
    this.responseClzMap.put("createLegalDocumentType", CreateLegalDocumentTypeResponse.class);
    // createNewLegalDocumentRevision is entered in responseClzMap only, so a request-class lookup
    // by that name finds no entry from this factory.
    this.responseClzMap.put("createNewLegalDocumentRevision", CreateNewLegalDocumentRevisionResponse.class);
    this.requestClzMap.put("createUserConsent", CreateUserConsentRequest.class);
    this.responseClzMap.put("createUserConsent", CreateUserConsentResponse.class);
    // All nine delete methods, from deleteCountry to deleteUserConsent, are response-only entries,
    // so none of them has a request class registered here.
    this.responseClzMap.put("deleteCountry", DeleteCountryResponse.class);
    this.responseClzMap.put("deleteCountryLegalDocument", DeleteCountryLegalDocumentResponse.class);
    this.responseClzMap.put("deleteDeployment", DeleteDeploymentResponse.class);
    this.responseClzMap.put("deleteDocument", DeleteDocumentResponse.class);
    this.responseClzMap.put("deleteLanguage", DeleteLanguageResponse.class);
    this.responseClzMap.put("deleteLatestLegalDocuments", DeleteLatestLegalDocumentsResponse.class);
    this.responseClzMap.put("deleteLegalDocument", DeleteLegalDocumentResponse.class);
    this.responseClzMap.put("deleteLegalDocumentType", DeleteLegalDocumentTypeResponse.class);
    this.responseClzMap.put("deleteUserConsent", DeleteUserConsentResponse.class);
    // deploy has both a request and a response class.
    this.requestClzMap.put("deploy", DeployRequest.class);
    this.responseClzMap.put("deploy", DeployResponse.class);
    // The eight list methods, listCountries through listUserConsents, are each registered in both
    // maps; for example, listCountries maps to ListCountriesRequest and to ListCountriesResponse.
    this.requestClzMap.put("listCountries", ListCountriesRequest.class);
    this.responseClzMap.put("listCountries", ListCountriesResponse.class);
    this.requestClzMap.put("listCountryLegalDocuments", ListCountryLegalDocumentsRequest.class);
    this.responseClzMap.put("listCountryLegalDocuments", ListCountryLegalDocumentsResponse.class);
    this.requestClzMap.put("listDeployments", ListDeploymentsRequest.class);
    this.responseClzMap.put("listDeployments", ListDeploymentsResponse.class);
    this.requestClzMap.put("listDocuments", ListDocumentsRequest.class);
    this.responseClzMap.put("listDocuments", ListDocumentsResponse.class);
    this.requestClzMap.put("listLanguages", ListLanguagesRequest.class);
    this.responseClzMap.put("listLanguages", ListLanguagesResponse.class);
    this.requestClzMap.put("listLegalDocumentTypes", ListLegalDocumentTypesRequest.class);
    this.responseClzMap.put("listLegalDocumentTypes", ListLegalDocumentTypesResponse.class);
    this.requestClzMap.put("listLegalDocuments", ListLegalDocumentsRequest.class);
    this.responseClzMap.put("listLegalDocuments", ListLegalDocumentsResponse.class);
    this.requestClzMap.put("listUserConsents", ListUserConsentsRequest.class);
    this.responseClzMap.put("listUserConsents", ListUserConsentsResponse.class);
    // logUserConsent is a full pair, registered in both maps.
    this.requestClzMap.put("logUserConsent", LogUserConsentRequest.class);
    this.responseClzMap.put("logUserConsent", LogUserConsentResponse.class);
    // Both publish methods are response-only, like the deletes.
    this.responseClzMap.put("publishCountryLegalDocument", PublishCountryLegalDocumentResponse.class);
    this.responseClzMap.put("publishLegalDocument", PublishLegalDocumentResponse.class);
    // Among the retrieve methods, only retrieveLatestLegalDocuments and retrieveUserConsent have
    // request classes; retrieveCountryLegalDocument, retrieveLegalDocument and
    // retrieveLegalDocumentType are response-only.
    this.responseClzMap.put("retrieveCountryLegalDocument", RetrieveCountryLegalDocumentResponse.class);
    this.requestClzMap.put("retrieveLatestLegalDocuments", RetrieveLatestLegalDocumentsRequest.class);
    this.responseClzMap.put("retrieveLatestLegalDocuments", RetrieveLatestLegalDocumentsResponse.class);
    // These two retrieve entries stand alone in responseClzMap, with no request counterpart.
    this.responseClzMap.put("retrieveLegalDocument", RetrieveLegalDocumentResponse.class);
    this.responseClzMap.put("retrieveLegalDocumentType", RetrieveLegalDocumentTypeResponse.class);
    this.requestClzMap.put("retrieveUserConsent", RetrieveUserConsentRequest.class);
    this.responseClzMap.put("retrieveUserConsent", RetrieveUserConsentResponse.class);
    // searchCountries is a full pair, registered with both its request and its response class.
    this.requestClzMap.put("searchCountries", SearchCountriesRequest.class);
    this.responseClzMap.put("searchCountries", SearchCountriesResponse.class);
    // The five update methods each add a matched pair and end the table. Since every request key
    // also has a response key, responseClzMap holds all 38 names and requestClzMap a subset of 23.
    this.requestClzMap.put("updateCountryLegalDocument", UpdateCountryLegalDocumentRequest.class);
    this.responseClzMap.put("updateCountryLegalDocument", UpdateCountryLegalDocumentResponse.class);
    this.requestClzMap.put("updateLatestLegalDocuments", UpdateLatestLegalDocumentsRequest.class);
    this.responseClzMap.put("updateLatestLegalDocuments", UpdateLatestLegalDocumentsResponse.class);
    this.requestClzMap.put("updateLegalDocument", UpdateLegalDocumentRequest.class);
    this.responseClzMap.put("updateLegalDocument", UpdateLegalDocumentResponse.class);
    this.requestClzMap.put("updateLegalDocumentType", UpdateLegalDocumentTypeRequest.class);
    this.responseClzMap.put("updateLegalDocumentType", UpdateLegalDocumentTypeResponse.class);
    this.requestClzMap.put("updateUserConsent", UpdateUserConsentRequest.class);
    this.responseClzMap.put("updateUserConsent", UpdateUserConsentResponse.class);
  }
}
