/*
 * Classification settings nested inside VideoAnalyticsOptions: three string-valued settings and a
 * string array in classes, each with a plain getter and setter and no defaults.
 */
package com.midetec.video.algorithm.vae.model;

public class ClassificationOptions {
    private String enabled;
    private String advanced;
    private String validation;
    private String[] classes;

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getAdvanced() {
        return advanced;
    }

    public void setAdvanced(String advanced) {
        this.advanced = advanced;
    }

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public String[] getClasses() {
        return classes;
    }

    /**
     * The array is stored and returned as the same reference, so a caller's later changes to it
     * show up in this object.
     */
    public void setClasses(String[] classes) {
        this.classes = classes;
    }


    public static final class ClassificationOptionsBuilder {
        private ClassificationOptionsBuilder() {
        }
    }
}
