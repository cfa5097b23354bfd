/*
 * Reply to factory_restore, carrying just the factory_restoreResult element as a string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "factory_restoreResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class FactoryRestoreResponse {

    /**
     * A missing element does not fail parsing; the field is then null.
     */
    @Element(required = false, name = "factory_restoreResult")
    private String factoryRestoreResult;

    public String getFactoryRestoreResult() {
        return this.factoryRestoreResult;
    }

    public void setFactoryRestoreResult(String factoryRestoreResult) {
        this.factoryRestoreResult = factoryRestoreResult;
    }
}
