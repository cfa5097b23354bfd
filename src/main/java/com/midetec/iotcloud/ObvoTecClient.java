/*
 * Maps the smart-actions module to /v1/smart-actions; the protected constructor passes a null
 * broker and a null endpoint to the base.
 */
package com.midetec.iotcloud;

public class ObvoTecClient extends AbstractIOTCloudClient {
    @Override
    protected String getPath() {
        return "/v1/smart-actions";
    }

    @Override
    public String getModule() {
        return "smart-actions";
    }
    protected ObvoTecClient() {
        super(null, null);
    }
}
