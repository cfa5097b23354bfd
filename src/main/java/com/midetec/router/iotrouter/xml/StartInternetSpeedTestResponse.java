package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * 
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="start_internet_speed_testResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "start_internet_speed_testResponse")
public class StartInternetSpeedTestResponse {

    /**
     * Optional, so parsing still works when this element is absent.
     */
    @Element(name = "start_internet_speed_testResult", required = false)
    private String startInternetSpeedTestResult;

    /**
     * Gets the value of the startInternetSpeedTestResult property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStartInternetSpeedTestResult() {
        // Null when the response carried no result text.
        return startInternetSpeedTestResult;
    }

    /**
     * Sets the value of the startInternetSpeedTestResult property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStartInternetSpeedTestResult(String value) {
        // Null leaves the element out on write.
        this.startInternetSpeedTestResult = value;
    }

}
