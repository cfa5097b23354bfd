/*
 * Base implementation of the camera-storage module, built on ComplianceService, in which every
 * storage operation answers through notSupported until a subclass overrides it. These operations
 * cover quotas, activities, subscriptions, cloud-storage-eligible and free cloud-storage devices,
 * device tags, previews, analytics images and an account summary. The synchronous invoke reads the
 * request's method name and sends it to the matching handler. Unlike the camera server, a name
 * that matches no case goes to ComplianceService's own invoke, so compliance operations stay
 * reachable. The asynchronous invoke ignores this routing and hands the request and response
 * handler straight to notSupported.
 */
package com.midetec.camera;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.network.response.ResponseHandler;

/**
 * Both the ComplianceService superclass and the CameraStorage marker interface are part of the
 * type, and the fallback in invoke depends on the superclass.
 */
public abstract class AbstractCameraStorage  extends ComplianceService implements CameraStorage {

   /**
    * Passes null to the ComplianceService constructor, which gives subclasses a no-argument
    * construction path.
    */
   protected AbstractCameraStorage(){
        super(null);
    }

    @Override
    public String getModule() {
        // Used as the module identity for requests routed to this service.
        return "camera-storage";
    }

    /**
     * Each handler below is a default that a subclass overrides to support that operation, without
     * touching the dispatch in invoke.
     */
    public IOTResponse accountSummary(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse activateSubscription(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse createActivity(IOTRequest request){
        return this.notSupported(request);
    }

    /**
     * The cloud-storage-eligible device handlers cover create, delete, list, retrieve and update,
     * and each is routed by its own case in invoke.
     */
    public IOTResponse createCloudStorageEligibleDevice(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse createQuota(IOTRequest request){
        return this.notSupported(request);
    }

    /**
     * The free cloud-storage device handlers mirror the eligible-device set: create, delete, list,
     * retrieve and update, plus the isFreeCloudStorageSupported query.
     */
    public IOTResponse createFreeCloudStorageDevice(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse deleteActivity(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse deleteCloudStorageEligibleDevice(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse deleteQuota(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse deleteFreeCloudStorageDevice(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse evaluateQuota(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse expireSubscription(IOTRequest request){
        return this.notSupported(request);
    }

    /**
     * A query and not a change, but it still gets the same notSupported default until overridden.
     */
    public IOTResponse isFreeCloudStorageSupported(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse listActivities(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse listCloudStorageEligibleDevices(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse listFreeCloudStorageDevices(IOTRequest request){
        return this.notSupported(request);
    }
    /**
     * The preview handlers, delete, retrieve and update, are declared apart from one another, but
     * each has its own case in invoke.
     */
    public IOTResponse deletePreview(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse listQuotas(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse retrieveQuota(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse retrieveActivity(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse retrieveCloudStorageEligibleDevice(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse retrieveFreeCloudStorageDevice(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse retrievePreview(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse updatePreview(IOTRequest request){
        return this.notSupported(request);
    }

    /**
     * A subclass that supports asynchronous calls must override this itself, because the routing
     * in the synchronous invoke is not applied here.
     */
    @Override
    public void invoke(IOTRequest request, ResponseHandler responseHandler) {
        this.notSupported(request, responseHandler);
    }

    /**
     * Tagging and untagging a device are separate operations, each with its own dispatch case.
     */
    public IOTResponse tagCloudStorageDevice(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse untagCloudStorageDevice(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse updateActivity(IOTRequest request){
        return this.notSupported(request);
    }

    /**
     * Has no create, delete or list counterpart here; only an update is routed.
     */
    public IOTResponse updateAnalyticsImage(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse updateCloudStorageEligibleDevice(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse updateQuota(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse updateFreeCloudStorageDevice(IOTRequest request){
        return this.notSupported(request);
    }

    /**
     * Routes by exact, case-sensitive method name, and a new storage operation needs both a
     * handler and a case here. Without the case, the request falls through to ComplianceService.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        // A null method name makes this string switch throw NullPointerException before any
        // fallback is reached.
        switch (method) {
            case "accountSummary": {
                return this.accountSummary(request);
            }
            case "activateSubscription": {
                return this.activateSubscription(request);
            }
            case "createActivity": {
                return this.createActivity(request);
            }
            case "createCloudStorageEligibleDevice": {
                return this.createCloudStorageEligibleDevice(request);
            }
            case "createQuota": {
                return this.createQuota(request);
            }
            case "createFreeCloudStorageDevice": {
                return this.createFreeCloudStorageDevice(request);
            }
            case "deleteActivity": {
                return this.deleteActivity(request);
            }
            case "deleteCloudStorageEligibleDevice": {
                return this.deleteCloudStorageEligibleDevice(request);
            }
            case "deleteQuota": {
                return this.deleteQuota(request);
            }
            case "deleteFreeCloudStorageDevice": {
                return this.deleteFreeCloudStorageDevice(request);
            }
            case "evaluateQuota": {
                return this.evaluateQuota(request);
            }
            case "expireSubscription": {
                return this.expireSubscription(request);
            }
            case "isFreeCloudStorageSupported": {
                return this.isFreeCloudStorageSupported(request);
            }
            case "listActivities": {
                return this.listActivities(request);
            }
            case "listCloudStorageEligibleDevices": {
                return this.listCloudStorageEligibleDevices(request);
            }
            case "listFreeCloudStorageDevices": {
                return this.listFreeCloudStorageDevices(request);
            }
            // The preview cases sit in the middle of the list and retrieve cases; order does not
            // matter, because each string matches exactly one case.
            case "deletePreview": {
                return this.deletePreview(request);
            }
            case "listQuotas": {
                return this.listQuotas(request);
            }
            case "retrieveQuota": {
                return this.retrieveQuota(request);
            }
            case "retrieveActivity": {
                return this.retrieveActivity(request);
            }
            case "retrieveCloudStorageEligibleDevice": {
                return this.retrieveCloudStorageEligibleDevice(request);
            }
            case "retrieveFreeCloudStorageDevice": {
                return this.retrieveFreeCloudStorageDevice(request);
            }
            case "retrievePreview": {
                return this.retrievePreview(request);
            }
            case "updatePreview": {
                return this.updatePreview(request);
            }
            case "tagCloudStorageDevice": {
                return this.tagCloudStorageDevice(request);
            }
            case "untagCloudStorageDevice": {
                return this.untagCloudStorageDevice(request);
            }
            case "updateActivity": {
                return this.updateActivity(request);
            }
            case "updateAnalyticsImage": {
                return this.updateAnalyticsImage(request);
            }
            case "updateCloudStorageEligibleDevice": {
                return this.updateCloudStorageEligibleDevice(request);
            }
            case "updateQuota": {
                return this.updateQuota(request);
            }
            // Last case; each case returns, so nothing falls through to the next one.
            case "updateFreeCloudStorageDevice":{
                return this.updateFreeCloudStorageDevice(request);
            }
        }
        // Only names that match no case get here, and they go to ComplianceService's invoke
        // instead of notSupported.
        return super.invoke(request);
    }
    
}
