package com.midetec.network.xml.soap;

import org.simpleframework.xml.Root;

/**
 * Wraps a message into a SOAP envelope and extracts the body or fault string from a SOAP response.
 */
@Root
public class SOAPMessage {

    /**
     * Line breaks are removed from the message before it goes in the Body, so the envelope is one
     * line.
     */
    public static String wrapInEnvelope(String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + "<Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\"><Body>" + message.replace("\n", "").replace("\r", "") + "</Body></Envelope>";
    }

    public static String extractBody(String message) {
        if (message.indexOf("<Body>") == -1) {
            return null;
        }
        // The offset 6 is the length of "<Body>". This throws if "</Body>" is missing, and the
        // match is case-sensitive with no namespace prefix.
        return message.substring(message.indexOf("<Body>") + 6, message.indexOf("</Body>"));
    }

    public static String extractFaultString(String message) {
        if (message.indexOf("<faultstring>") == -1) {
            return null;
        }
        // The offset 13 is the length of "<faultstring>". Only the first fault string is returned.
        return message.substring(message.indexOf("<faultstring>") + 13, message.indexOf("</faultstring>"));
    }

}
