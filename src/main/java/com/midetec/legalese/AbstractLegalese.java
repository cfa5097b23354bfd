package com.midetec.legalese;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;

/**
 * Base class for legalese services. It routes a request by method name to one overridable method
 * per operation, and every operation defaults to a not-supported response. A subclass overrides
 * only the operations it serves and inherits the rest.
 */
public abstract class AbstractLegalese extends Base implements Legalese
{

    /**
     * Protected, so instances come only through concrete subclasses. The single argument passed up
     * to Base is null for every legalese service built on this class.
     */
    protected AbstractLegalese()
    {
        super(null);
    }

    /**
     * Module name that identifies this service family. Keep it in step with whatever routes
     * requests to modules by this string, or requests will no longer reach these handlers.
     */
    @Override
    public String getModule()
    {
        return "legalese";
    }

    /**
     * The callback form of invoke is never dispatched here. Every request sent this way gets the
     * not-supported answer through the handler, even when a subclass overrides the matching
     * synchronous method.
     */
    @Override
    public void invoke(IOTRequest request, ResponseHandler handler)
    {
        notSupported(request, handler);
    }

    /**
     * Synchronous dispatch. The method string must match a case label exactly, including case, for
     * the request to reach its handler.
     */
    @Override
    public IOTResponse invoke(IOTRequest request)
    {
        // A switch on a String calls hashCode on the value, so a request whose method is null
        // throws NullPointerException here and never reaches the fallback below.
        String method = request.getMethod();
        // Each case label has to equal the name of the method it calls. Renaming an operation
        // means changing both the label and the method, or callers silently drop to the null
        // return. A duplicate label will not compile.
        switch (method)
        {

            case "updateCountryLegalDocument":
                return updateCountryLegalDocument(request);

            case "retrieveCountryLegalDocument":
                return retrieveCountryLegalDocument(request);

            case "retrieveDeployment":
                return retrieveDeployment(request);

            case "listDeployments":
                return listDeployments(request);

            case "disableCountry":
                return disableCountry(request);

            case "retrieveUserConsent":
                return retrieveUserConsent(request);

            case "retrieveDocument":
                return retrieveDocument(request);

            case "deploy":
                return deploy(request);

            case "createNewLegalDocumentRevision":
                return createNewLegalDocumentRevision(request);

            case "retrieveLegalDocumentType":
                return retrieveLegalDocumentType(request);

            case "deleteDocument":
                return deleteDocument(request);

            case "deleteCountryLegalDocument":
                return deleteCountryLegalDocument(request);

            case "createCountry":
                return createCountry(request);

            case "deleteLegalDocument":
                return deleteLegalDocument(request);

            case "updateLanguage":
                return updateLanguage(request);

            case "createLanguage":
                return createLanguage(request);

            case "updateCountry":
                return updateCountry(request);

            case "createDeployment":
                return createDeployment(request);

            case "updateLegalDocument":
                return updateLegalDocument(request);

            case "searchCountries":
                return searchCountries(request);

            case "updateUserConsent":
                return updateUserConsent(request);

            case "listLegalDocumentTypes":
                return listLegalDocumentTypes(request);

            case "retrieveCountry":
                return retrieveCountry(request);

            case "listDocuments":
                return listDocuments(request);

            case "createLegalDocumentType":
                return createLegalDocumentType(request);

            case "createLatestLegalDocuments":
                return createLatestLegalDocuments(request);

            case "retrieveLanguage":
                return retrieveLanguage(request);

            case "deleteDeployment":
                return deleteDeployment(request);

            case "listCountries":
                return listCountries(request);

            case "deleteLanguage":
                return deleteLanguage(request);

            case "updateDeployment":
                return updateDeployment(request);

            case "deleteUserConsent":
                return deleteUserConsent(request);

            case "deleteCountry":
                return deleteCountry(request);

            case "publishCountryLegalDocument":
                return publishCountryLegalDocument(request);

            case "listLanguages":
                return listLanguages(request);

            case "updateLegalDocumentType":
                return updateLegalDocumentType(request);

            case "updateLatestLegalDocuments":
                return updateLatestLegalDocuments(request);

            case "retrieveLatestLegalDocuments":
                return retrieveLatestLegalDocuments(request);

            case "createLegalDocument":
                return createLegalDocument(request);

            case "listUserConsents":
                return listUserConsents(request);

            case "createUserConsent":
                return createUserConsent(request);

            case "publishLegalDocument":
                return publishLegalDocument(request);

            case "logUserConsent":
                return logUserConsent(request);

            case "createCountryLegalDocument":
                return createCountryLegalDocument(request);

            case "updateDocument":
                return updateDocument(request);

            case "retrieveLegalDocument":
                return retrieveLegalDocument(request);

            case "createDocument":
                return createDocument(request);

            case "deleteLatestLegalDocuments":
                return deleteLatestLegalDocuments(request);

            case "listLegalDocuments":
                return listLegalDocuments(request);

            case "enableCountry":
                return enableCountry(request);

            case "listCountryLegalDocuments":
                return listCountryLegalDocuments(request);

            case "deleteLegalDocumentType":
                return deleteLegalDocumentType(request);

        }
        // A method name that matches no case returns null, not a not-supported response. Callers
        // must handle a null result separately from an unsupported operation.
        return null;
    }

    /**
     * Each operation below is a default stub that returns the not-supported response for its
     * request. A subclass replaces a stub to serve that operation. A stub is reachable only if its
     * name also appears as a case in the switch above.
     */
    public IOTResponse updateCountryLegalDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveCountryLegalDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveDeployment(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listDeployments(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse disableCountry(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveUserConsent(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * deploy stands apart from createDeployment, updateDeployment and deleteDeployment. Each has
     * its own case label and its own stub, so overriding one does not enable the others.
     */
    public IOTResponse deploy(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Creating a new revision has its own case, separate from createLegalDocument and
     * updateLegalDocument. A subclass has to override it on its own.
     */
    public IOTResponse createNewLegalDocumentRevision(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveLegalDocumentType(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteCountryLegalDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createCountry(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteLegalDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateLanguage(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createLanguage(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateCountry(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createDeployment(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateLegalDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse searchCountries(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateUserConsent(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listLegalDocumentTypes(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveCountry(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listDocuments(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createLegalDocumentType(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * The latest-documents operations come as a create, retrieve, update and delete group. They
     * are dispatched independently, so a subclass can support any subset of them.
     */
    public IOTResponse createLatestLegalDocuments(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveLanguage(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteDeployment(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listCountries(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteLanguage(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateDeployment(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteUserConsent(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteCountry(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Publishing has its own case for country legal documents and another for legal documents.
     * Each needs its own override.
     */
    public IOTResponse publishCountryLegalDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listLanguages(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateLegalDocumentType(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateLatestLegalDocuments(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveLatestLegalDocuments(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createLegalDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listUserConsents(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createUserConsent(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse publishLegalDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * logUserConsent has a case label separate from createUserConsent. Overriding one leaves the
     * other returning not-supported.
     */
    public IOTResponse logUserConsent(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createCountryLegalDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveLegalDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createDocument(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteLatestLegalDocuments(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listLegalDocuments(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse enableCountry(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listCountryLegalDocuments(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteLegalDocumentType(IOTRequest request)
    {
        return notSupported(request);
    }
}
