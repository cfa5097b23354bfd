// Replacement for ksoap2-android (not served): writes a SoapObject / KvmSerializable body as SOAP 1.1 XML.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

import java.util.Hashtable;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * dotNet is never read in this stub, whereas ksoap2 uses it to decide how property namespaces
     * are written.
     */
    public boolean dotNet;
    public boolean implicitTypes;
    private boolean addAdornments = true;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    /** The whole envelope as XML text. */
    public String toXml() {
        StringBuilder xml = new StringBuilder("<v:Envelope xmlns:v=\"").append(ENV).append("\"");
        if (addAdornments && !implicitTypes) {
            xml.append(" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"");
        }
        xml.append("><v:Header /><v:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            xml.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace())).append("\">");
            writeProperties(xml, body);
            xml.append("</").append(body.getName()).append('>');
        }
        return xml.append("</v:Body></v:Envelope>").toString();
    }

    private void writeProperties(StringBuilder xml, KvmSerializable object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            object.getPropertyInfo(i, new Hashtable(), info);
            Object value = object.getProperty(i);
            // No i:type attribute is written on any property here, whatever implicitTypes is,
            // whereas ksoap2 types each element unless implicitTypes is set.
            xml.append('<').append(info.name).append('>');
            if (value instanceof KvmSerializable) {
                writeProperties(xml, (KvmSerializable) value);
            } else if (value != null) {
                xml.append(escape(value.toString()));
            }
            xml.append("</").append(info.name).append('>');
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
