/*
 * Converts objects to SOAP envelope strings and back through one shared Simple XML serializer that
 * uses an annotation strategy. marshall writes the object as XML and wraps it in an envelope,
 * while unmarshall pulls the body out of an envelope and reads it into the given class. A null
 * input gives back null, and a null extracted body does too.
 */
package com.midetec.router.iotrouter.api;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.network.xml.soap.SOAPMessage;

import java.io.StringWriter;
import java.util.logging.Level;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class SoapHelper {

    private static final SDKLogger logger = SDKLogger.getLogger(SoapHelper.class);
    private static Serializer serializer = new Persister(new AnnotationStrategy());

    public static String marshall(Object object) {
        if (object == null) {
            return null;
        }
        try {
            StringWriter stringWriter = new StringWriter();
            serializer.write(object, stringWriter);
            return SOAPMessage.wrapInEnvelope(stringWriter.toString());
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            // Any serializer or envelope failure is logged, then rethrown unchecked; marshalling
            // uses code -99010 and unmarshalling uses -99011.
            throw new IOTRuntimeException(-99010, e.getMessage(), e);
        }
    }

    public static Object unmarshall(String envelope, Class clazz) {
        if (envelope == null) {
            return null;
        }
        try {
            String soapBody = SOAPMessage.extractBody(envelope);
            if (soapBody == null) {
                return null;
            }
            return serializer.read(clazz, soapBody);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new IOTRuntimeException(-99011, e.getMessage(), e);
        }
    }
}
