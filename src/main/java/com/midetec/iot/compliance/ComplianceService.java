/*
 * Writes compliance objects to a local file store for one module, removes those files, and hands a
 * correlation's local directory to a ComplianceStore to sync to a target region. The constructor
 * registers a ComplianceRequestFactory and builds a single ComplianceFSService from the module
 * name, and every method works through that instance. Writing and uploading return quietly when
 * there is nothing to do. I/O errors from write and cleanup, and any exception during upload, are
 * rethrown as IOTIOException naming the module and the path or IDs involved.
 */
package com.midetec.iot.compliance;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.compliance.model.ComplianceFSConfig;
import com.midetec.iot.compliance.service.ComplianceFSService;
import com.midetec.iot.compliance.utils.ComplianceUtils;
import com.midetec.iot.exceptions.IOTIOException;
import com.midetec.iot.exceptions.MandatoryParameterMissingException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ComplianceService extends AbstractCompliance {

    private static final SDKLogger logger = SDKLogger.getLogger(ComplianceService.class);

    /**
     * Its config supplies the base path and module that uploadResources scans, and getComplianceFS
     * hands out this same instance.
     */
    private ComplianceFSService complianceFS;

    public ComplianceService(MessageBroker messageBroker) {
        super(messageBroker);
        // A new factory instance is registered every time a service is constructed, and this
        // happens before the file service is built.
        RequestFactory.register(new ComplianceRequestFactory());
        this.complianceFS = new ComplianceFSService(getModule());
    }

    public void cleanup(String localFilePath) throws IOTIOException {
        try {
            complianceFS.cleanup(localFilePath);
        } catch (IOException e) {
            throw new IOTIOException(String.format("Cleanup compliance json file error, (%s) %s", getModule(), localFilePath), e);
        }
    }

    /**
     * Does nothing when Utils.isNull reports the object null. An IOException from the write is
     * wrapped with a message of the form (module) fileName/type.json.
     */
    public <T> void generateComplianceJsonFile(String fileName, String type, T t) throws IOTIOException {
        try {
            if (Utils.isNull(t)) {
                return;
            }
            complianceFS.write(fileName, type, t);
        } catch (IOException e) {
            throw new IOTIOException(String.format("Generate compliance json file error, (%s) %s/%s.json", getModule(), fileName, type), e);
        }
    }

    public ComplianceFSService getComplianceFS() {
        return complianceFS;
    }

    /**
     * Same as the five-argument form, with hasMfaEnabled set to Boolean.TRUE.
     */
    public void uploadResources(ComplianceStore complianceStore, String targetRegion, Long accountId, String correlationId) throws IOTIOException {
        uploadResources(complianceStore, targetRegion, accountId, correlationId, Boolean.TRUE);
    }


    /**
     * Passes accountId, correlationId and hasMfaEnabled to sync as varargs in that order, so a
     * store implementation receives them positionally.
     */
    public void uploadResources(ComplianceStore complianceStore, String targetRegion, Long accountId, String correlationId, Boolean hasMfaEnabled) throws IOTIOException {
        try {
            ComplianceFSConfig fs = complianceFS.getFsConfig();
            // A missing base path is reported as the Compliance.TmpLocalStoragePath parameter, and
            // the catch below then wraps that error like any other.
            if (Utils.isEmpty(fs.getBasePath())) {
                throw new MandatoryParameterMissingException("Compliance.TmpLocalStoragePath");
            }

            /**
             * base-path/module/correlationId
             */
            String localPath = ComplianceUtils.getModuleDirname(fs.getBasePath(), fs.getModule(), correlationId);

            // The exists and isDirectory checks run first, so the recursive listFiles search only
            // runs on a real directory. A folder that holds only non-json files still counts as
            // empty.
            File localDirFile = new File(localPath);
            /**
             * There is no compliance resource that needs to be uploaded if the local directory does not exist or is empty
             */
            if (!localDirFile.exists() || !localDirFile.isDirectory() || FileUtils.listFiles(localDirFile, new String[]{"json"}, true).size() <= 0) {
                logger.logWarning(String.format("No compliance resources need to be uploaded, (%s) %s - %s", getModule(), correlationId, targetRegion));
                return;
            }

            // A slash is appended before the path reaches the store; for example base/module/abc
            // becomes base/module/abc/.
            complianceStore.sync(targetRegion, localPath + "/", accountId, correlationId, hasMfaEnabled);

        } catch (Exception e) {
            // Catching Exception means both the missing-parameter error and any store failure
            // leave as IOTIOException, with the original kept as the cause.
            throw new IOTIOException(String.format("Upload compliance resources error, (%s) %s - %s", getModule(), correlationId, targetRegion), e);
        }
    }

    /**
     * Java picks this overload over the generic one when the argument is a List. A list that
     * Utils.isEmpty reports as empty writes nothing.
     */
    public <T> void generateComplianceJsonFile(String fileName, String type, List<T> list) throws IOTIOException {
        try {
            if (Utils.isEmpty(list)) {
                return;
            }
            complianceFS.write(fileName, type, list);
        } catch (IOException e) {
            throw new IOTIOException(String.format("Generate compliance json file error, (%s) %s/%s.json", getModule(), fileName, type), e);
        }
    }

}
