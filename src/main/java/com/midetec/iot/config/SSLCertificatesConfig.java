/*
 * Wraps an optional Certificates element whose inline Certificate children fill the list in
 * SSLCertificates; an absent element leaves the field null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class SSLCertificatesConfig
{
    @Element(name = "Certificates", required = false)
    private SSLCertificates certificates;

    public SSLCertificates getCertificates()
    {
        return certificates;
    }

    public void setCertificates(SSLCertificates certificates)
    {
        this.certificates = certificates;
    }
}
