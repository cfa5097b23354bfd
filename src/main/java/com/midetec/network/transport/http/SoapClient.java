package com.midetec.network.transport.http;

/**
 * HTTP client that posts a SOAP 1.1 envelope with its SOAPAction header.
 */
public class SoapClient extends HttpClient {

    public SoapClient(String requestId, String url, String soapAction, String xml) {
        super(requestId, url);
        setRequest(xml);
        setContentType("text/xml; charset=utf-8");
        addHeader("SOAPAction", soapAction);
    }
}
