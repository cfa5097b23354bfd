// Replacement for ksoap2-android (not served): POSTs a serialised SOAP envelope over HTTP(S) and keeps the reply.
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    public boolean debug;
    public String requestDump;
    public String responseDump;
    private final Proxy proxy;
    private final String url;
    private final int timeout;
    private String xmlVersionTag = "";
    private HttpURLConnection connection;

    public HttpTransportSE(Proxy proxy, String url, int timeout) {
        this.proxy = proxy;
        this.url = url;
        this.timeout = timeout;
    }

    public void setXmlVersionTag(String tag) {
        xmlVersionTag = tag;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    /** Sends the envelope with the SOAPAction header; the reply text is kept in responseDump. */
    public List call(String soapAction, SoapEnvelope envelope, List headers) throws IOException, XmlPullParserException {
        // Only a SoapSerializationEnvelope works here, since any other SoapEnvelope fails this
        // cast, whereas ksoap2 serializes any SoapEnvelope through its write method.
        String body = xmlVersionTag + ((SoapSerializationEnvelope) envelope).toXml();
        byte[] request = body.getBytes(StandardCharsets.UTF_8);
        requestDump = debug ? body : null;
        connection = (HttpURLConnection) (proxy == null ? new URL(url).openConnection() : new URL(url).openConnection(proxy));
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction);
        if (headers != null) {
            for (Object header : headers) {
                HeaderProperty property = (HeaderProperty) header;
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request);
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
        }
        // The reply is kept only as text: it is never parsed into the envelope, so the envelope's
        // response body stays unset, unlike ksoap2.
        responseDump = reply.toString("UTF-8");
        if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
            throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
        }
        // Always null here, unlike ksoap2, which returns the response headers.
        return null;
    }
}
