/*
 * Maps the parental_content_restriction request, which carries an access mode, a keyword list and
 * the MobileDeviceInfo block, all of them optional.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "parental_content_restriction")
public class ParentalContentRestriction {

    /**
     * This is plain text rather than an enum, so any access_mode value reads without error and no
     * check is made on it.
     */
    @Element(name = "access_mode", required = false)
    private String accessMode;

    /**
     * The whole keyword_list element is held as one string and is not split into separate keywords
     * in this class.
     */
    @Element(name = "keyword_list", required = false)
    private String keywordList;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public String getAccessMode ( ) {
        return this.accessMode;
    }

    public String getKeywordList ( ) {
        return this.keywordList;
    }

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public void setAccessMode (String accessMode ) {
        this.accessMode = accessMode;
    }

    public void setKeywordList (String keywordList ) {
        this.keywordList = keywordList;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

}
