package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "resume_internet_accessResponse")
public class ResumeInternetAccessResponse {

    // Optional result element; null when missing. The content is kept as raw text with no
    // interpretation here.
    @Element(name = "resume_internet_accessResult", required = false)
    private String resumeInternetAccessResult;

    /**
     * Getter for property 'resumeInternetAccessResult'.
     *
     * @return Value for property 'resumeInternetAccessResult'.
     */
    public String getResumeInternetAccessResult() {
        return resumeInternetAccessResult;
    }

    /**
     * Setter for property 'resumeInternetAccessResult'.
     *
     * @param resumeInternetAccessResult Value to set for property 'resumeInternetAccessResult'.
     */
    public void setResumeInternetAccessResult(String resumeInternetAccessResult) {
        this.resumeInternetAccessResult = resumeInternetAccessResult;
    }
}
