/*
 * Base for SOAP clients of the RE350K range extender. It holds the request object, the SOAP action
 * and the class the reply should be read into. marshall serialises the request with Simple XML
 * annotations and wraps it in a SOAP envelope, and unmarshall extracts the SOAP body and reads it
 * into responseClz. Subclasses supply send, and call simply delegates to it. A single static
 * Persister is shared by every client instance.
 */
package com.midetec.brivalor.re350k;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.device.DeviceClient;
import com.midetec.network.xml.soap.SOAPMessage;

import java.io.StringWriter;
import java.util.logging.Level;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public abstract class AbstractREClient implements DeviceClient<BrivaLorResponse> {

    private static final SDKLogger logger = SDKLogger.getLoggerByName(AbstractREClient.class.getName());
    /**
     * AnnotationStrategy lets the XML classes pick their own converters through annotations.
     */
    private static Serializer serializer = new Persister(new AnnotationStrategy());
    protected IOTContext iotContext = null;
    protected IOTRequest iotRequest;
    protected Object request = null;
    protected String soapAction;
    protected Class responseClz;

    public AbstractREClient(IOTRequest iotRequest, String soapAction, Object request, Class responseClz) {
        this.iotRequest = iotRequest;
        this.iotContext = iotRequest.getIotContext();
        this.request = request;
        this.soapAction = soapAction;
        this.responseClz = responseClz;
    }

    /**
     * A null object gives null. A serialisation failure is logged and rethrown as an
     * IOTRuntimeException with code -99010, keeping the original cause.
     */
    protected String marshall(Object xmlObj) {
        if (xmlObj == null) return null;
        String xmlString;
        try {
            StringWriter stringWriter = new StringWriter();
            serializer.write(xmlObj, stringWriter);
            xmlString = stringWriter.toString();
            return SOAPMessage.wrapInEnvelope(xmlString);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new IOTRuntimeException(Integer.valueOf(-99010), e.getMessage(), e);
        }
    }

    /**
     * A null input, or an envelope with no body, gives null; otherwise it returns an instance of
     * responseClz. A parse failure is logged and rethrown as an IOTRuntimeException with code
     * -99011.
     */
    protected Object unmarshall(String xmlString) {
        if (xmlString == null) return null;
        String xmlBody;
        try {
            xmlBody = SOAPMessage.extractBody(xmlString);
            if (xmlBody == null) return null;
            return serializer.read(responseClz, xmlBody);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new IOTRuntimeException(Integer.valueOf(-99011), e.getMessage(), e);
        }
    }

    @Override
    public BrivaLorResponse call() {
        // The cast relies on send() returning a BrivaLorResponse.
        return (BrivaLorResponse) send();
    }

}
