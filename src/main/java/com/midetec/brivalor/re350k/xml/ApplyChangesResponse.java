/*
 * Reads the apply_changesResponse element and keeps only its optional apply_changesResult text.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "apply_changesResponse")
public class ApplyChangesResponse {

    /**
     * Kept as raw text, with no status values interpreted here; an absent element leaves it null.
     */
    @Element(name = "apply_changesResult", required = false)
    private String applyChangesResult;

    public String getApplyChangesResult() {
        return applyChangesResult;
    }

    public void setApplyChangesResult(String applyChangesResult) {
        this.applyChangesResult = applyChangesResult;
    }
}
