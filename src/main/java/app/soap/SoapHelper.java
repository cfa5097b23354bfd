/*
 * Performs a SOAP call synchronously and packs the outcome into a SoapResult. executeSoap builds
 * the request envelope and transport, adds a Basic Authorization header, sends the call, then maps
 * success or each failure type to a status code and message. Whenever the transport captured a
 * reply, parseBody and toJson turn its XML into JSON returned as the body, so a failed call can
 * still carry the server's response. The call blocks the calling thread, so callers run it off the
 * main thread as SoapExecutor does.
 */
package app.soap;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.StringReader;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.transport.HttpResponseException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.HeaderProperty;
import org.ksoap2.transport.HttpTransportSE;

public abstract class SoapHelper {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static TrustManager[] trustManagers;

    private static void allowAllSsl() {
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return !TextUtils.isEmpty(hostname);
            }
        });

        SSLContext context = null;
        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new TrustAllManager()};
        }

        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            Log.e("allowAllSSL", e.toString());
        } catch (KeyManagementException e) {
            Log.e("allowAllSSL", e.toString());
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /**
     * Builds the header value from "user:password" in Base64 with the URL-safe alphabet and no
     * line breaks; a null user or password is joined as the text null.
     */
    private static String basicAuth(String user, String password) {
        String valToEncode = user + ":" + password;
        return "Basic " + Base64.encodeToString(valToEncode.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Connects directly with no proxy and a 15000 ms timeout; debug mode keeps requestDump and
     * responseDump, which executeSoap logs and parses.
     */
    private static HttpTransportSE createTransport(String url) {
        HttpTransportSE transport = new HttpTransportSE(Proxy.NO_PROXY, url, 15000);
        transport.debug = true;
        transport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        return transport;
    }

    /**
     * Uses .NET-style encoding with implicit types and no adornments; requestObject becomes the
     * outgoing body.
     */
    private static SoapSerializationEnvelope createRequestEnvelope(SoapObject requestObject) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);
        envelope.setOutputSoapObject(requestObject);
        return envelope;
    }

    public static SoapResult executeSoap(String url, String action, SoapObject requestObject, String username, String password) {
        // These defaults describe a failed connection; the -1 and the connection message remain
        // when an IOException leaves no HTTP status.
        int statusCode = -1;
        String message = "Error connecting to the server";
        Exception error = null;

        Log.v("SOAPHelper", "****making soap request: " + action);
        Log.v("SOAPHelper", "****url: " + url);

        SoapEnvelope requestEnvelope = createRequestEnvelope(requestObject);
        HttpTransportSE transport = createTransport(url);

        List<HeaderProperty> headerList = new ArrayList<>();
        headerList.add(new HeaderProperty("Authorization", basicAuth(username, password)));

        allowAllSsl();

        Log.v("SOAPHelper", "makeSOAPRequest");
        JSONObject responseEnvelope = null;

        try {
            transport.call(action, requestEnvelope, headerList);

            Log.v("SOAPHelper", "****request dump: " + transport.requestDump);
            Log.v("SOAPHelper", "****response dump: " + transport.responseDump);
            // The real response code is only logged; any call that returns without throwing is
            // reported as 200 OK.
            Log.v("SOAPHelper", "****response code: " + transport.getConnection().getResponseCode());

            statusCode = 200;
            message = "OK";

        } catch (HttpResponseException e) {
            Log.v("SOAPHelper", "HttpResponseException");
            // An HTTP error keeps the server's status and message, so a 500 reply gives statusCode
            // 500.
            statusCode = e.getStatusCode();
            message = e.getMessage();
            error = e;
            e.printStackTrace();

        } catch (IOException e) {
            Log.v("SOAPHelper", "IOException");
            error = e;
            e.printStackTrace();

        } catch (XmlPullParserException e) {
            Log.v("SOAPHelper", "XmlPullParserException");
            error = e;
            e.printStackTrace();
            message = "Error processing the server response";

        } catch (NullPointerException e) {
            Log.e("SOAPHelper", e.getMessage());
            error = e;
            e.printStackTrace();
        }


        // The reply is parsed even after an exception, so an error reply's body still reaches the
        // caller.
        if (transport.responseDump != null) {
            responseEnvelope = parseBody(transport.responseDump);
        }
        // The data slot carries the outgoing body, which is the requestObject set on the envelope.
        return new SoapResult(statusCode, message, requestEnvelope.bodyOut, responseEnvelope, error);

    }

    // The reply envelope's XML read as JSON: an element is keyed by its local name, a repeated one
    // becomes an array, a leaf holds its text.
    private static Object toJson(Node node) throws JSONException {
        JSONObject object = new JSONObject();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                object.accumulate(children.item(i).getLocalName(), toJson(children.item(i)));
            }
        }
        // Only an element with no child elements becomes its trimmed text; the Document node at
        // the top stays an object even when empty.
        return object.length() == 0 && node.getNodeType() == Node.ELEMENT_NODE ? node.getTextContent().trim() : object;
    }

    // Falls back to the whole parsed object when Envelope/Body cannot be read.
    private static JSONObject parseBody(String bodyString) {
        JSONObject temp = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness makes getLocalName drop prefixes, so soap:Envelope is keyed as
            // Envelope; without it getLocalName returns null for every element.
            factory.setNamespaceAware(true);
            try {
                // The cast holds because the root passed in is a Document, not an element, so
                // toJson returns an object for it.
                temp = (JSONObject) toJson(factory.newDocumentBuilder().parse(new InputSource(new StringReader(bodyString))));
            } catch (ParserConfigurationException | SAXException | IOException e) {
                throw new JSONException(e.getMessage());
            }
            // An empty Body becomes a string, so getJSONObject throws and the whole parsed object
            // is returned; if parsing failed, temp is still null and null is returned.
            return temp.getJSONObject("Envelope").getJSONObject("Body");
        } catch (JSONException e) {
            Log.e("SOAPHelper", e.getMessage());
            e.printStackTrace();
            return temp;
        }
    }

    private static class TrustAllManager implements X509TrustManager {

        private static final X509Certificate[] acceptedIssuers = new X509Certificate[]{};

        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String authType) {
            // do nothing
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String authType) {
            // do nothing
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return acceptedIssuers;
        }
    }
}
