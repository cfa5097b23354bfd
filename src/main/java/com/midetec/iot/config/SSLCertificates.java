/*
 * Holds an inline list of certificate settings, one per Certificate element, read by the Simple
 * XML framework; the list stays null when none appear.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class SSLCertificates
{
    @ElementList(entry = "Certificate", inline = true, name = "Certificate", required = false)
    private List<SSLCertificateConfig> certificate;

    public List<SSLCertificateConfig> getCertificate()
    {
        return certificate;
    }

    public void setCertificate(List<SSLCertificateConfig> certificate)
    {
        this.certificate = certificate;
    }
}
