/*
 * Holds the local storage root and module name that ComplianceFSService uses to place export files
 * and cleanup directories; instances come from the builder or are filled through setters.
 */
package com.midetec.iot.compliance.model;

public class ComplianceFSConfig {

  private String basePath;

  private String module;

  public static Builder builder() {
    return new Builder();
  }

  public String getBasePath() {
    return basePath;
  }

  public String getModule() {
    return module;
  }

  public void setBasePath(String basePath) {
    this.basePath = basePath;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public static final class Builder {

    private String basePath;

    private String module;

    /**
     * Private, so builder() is the only entry point.
     */
    private Builder() {
    }

    /**
     * Copies whatever was set, so unset values stay null; nothing is validated here.
     */
    public ComplianceFSConfig build() {
      ComplianceFSConfig fsConfig = new ComplianceFSConfig();
      fsConfig.setModule(this.module);
      fsConfig.setBasePath(this.basePath);
      return fsConfig;
    }

    public Builder withBasePath(String basePath) {
      this.basePath = basePath;
      return this;
    }

    public Builder withModule(String module) {
      this.module = module;
      return this;
    }
  }
}
