/*
 * Reads the factory_restoreResponse element and keeps only its optional factory_restoreResult
 * text.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "factory_restoreResponse")
public class FactoryRestoreResponse {

    /**
     * Stored as raw text with no interpretation; an absent element leaves it null for callers to
     * check.
     */
    @Element(name = "factory_restoreResult", required = false)
    private String factoryRestoreResult;

    public String getFactoryRestoreResult() {
        return factoryRestoreResult;
    }

    public void setFactoryRestoreResult(String factoryRestoreResult) {
        this.factoryRestoreResult = factoryRestoreResult;
    }
}
