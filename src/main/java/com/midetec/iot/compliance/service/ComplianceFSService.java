/*
 * Writes compliance export data as JSON files under a local temporary directory and deletes that
 * directory when done. The constructor, only when compliance is enabled, reads the storage path
 * from global configuration and fixes it with the module name in a ComplianceFSConfig. Both public
 * write overloads wrap data in an export entity and funnel into the private write, which, like
 * cleanup, demands a non-empty base path first.
 */
package com.midetec.iot.compliance.service;

import com.midetec.common.utils.Utils;
import com.midetec.iot.compliance.model.ComplianceFSConfig;
import com.midetec.iot.compliance.model.entity.AbstractExportEntity;
import com.midetec.iot.compliance.model.entity.ExportEntity;
import com.midetec.iot.compliance.model.entity.MultiExportEntity;
import com.midetec.iot.compliance.utils.ComplianceUtils;
import com.midetec.iot.config.ComplianceConfig;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.exceptions.MandatoryParameterMissingException;
import com.midetec.iot.util.IOTUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ComplianceFSService {

  private ComplianceFSConfig fsConfig;

  public ComplianceFSService(String module) {
    // Returning here leaves fsConfig null, so write and cleanup expect an instance created while
    // compliance is enabled.
    if (!ComplianceUtils.isComplianceEnabled()) {
      return;
    }
    IOTUtils.checkMandatoryParameter(Configuration.getConfig().getCompliance(),
        "SDKConfig.Compliance");
    ComplianceConfig complianceConfig = Configuration.getConfig().getCompliance();
    String tmpLocalStoragePath = complianceConfig != null ? complianceConfig
        .getTmpLocalStoragePath() : null;
    fsConfig = ComplianceFSConfig.builder()
        .withModule(module)
        .withBasePath(tmpLocalStoragePath)
        .build();
  }

  public void cleanup(String correlationId) throws IOException {
    if (Utils.isEmpty(fsConfig.getBasePath())) {
      throw new MandatoryParameterMissingException("Compliance.TmpLocalStoragePath");
    }
    String moduleDirname = ComplianceUtils.getModuleDirname(fsConfig.getBasePath(),
        fsConfig.getModule(), correlationId);
    FileUtils.deleteDirectory(new File(moduleDirname));
  }

  public ComplianceFSConfig getFsConfig() {
    return fsConfig;
  }

  public <T> void write(String fileName, String record, T data) throws IOException {
    write(fileName, new ExportEntity(record, data));
  }

  /**
   * A List argument binds to this more specific overload, so lists become a MultiExportEntity and
   * other values an ExportEntity; record becomes the entity name.
   */
  public <T> void write(String fileName, String record, List<T> data) throws IOException {
    write(fileName, new MultiExportEntity(record, data));
  }

  private void write(String fileName, AbstractExportEntity exportEntity) throws IOException {
    if (Utils.isEmpty(fsConfig.getBasePath())) {
      throw new MandatoryParameterMissingException("Compliance.TmpLocalStoragePath");
    }
    String exportJsonFilePath = ComplianceUtils.getExportJsonFilePath(fsConfig.getBasePath(),
        fsConfig.getModule(), fileName, exportEntity.getName());
    // Commons IO creates missing parent directories and overwrites an existing file; getBytes uses
    // the platform default charset.
    FileUtils.writeByteArrayToFile(new File(exportJsonFilePath), exportEntity.json().getBytes());
  }
}
