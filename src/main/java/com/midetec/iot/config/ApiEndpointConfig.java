/*
 * Holds the settings for one API endpoint: a module name, a region and four Boolean flags. The
 * Simple XML framework reads them from XML. Every element has required = false, so any element the
 * XML leaves out stays null here.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ApiEndpointConfig
{
    @Element(required = false, name = "Module")
    private String module;

    @Element(required = false, name = "Region")
    private String region;

    /**
     * The flags are boxed Booleans, so an absent element gives null rather than false. Writing if
     * (config.getStandalone()) would throw NullPointerException in that case; compare against
     * Boolean.TRUE instead.
     */
    @Element(required = false, name = "IsStandalone")
    private Boolean isStandalone;

    @Element(required = false, name = "IsTiedToSpecificRegion")
    private Boolean isTiedToSpecificRegion;

    @Element(required = false, name = "SkipAuthorization")
    private Boolean skipAuthorization;

    @Element(required = false, name = "SkipRedirection")
    private Boolean skipRedirection;

    public String getModule()
    {
        return module;
    }

    public String getRegion()
    {
        return region;
    }

    public Boolean getSkipAuthorization()
    {
        return skipAuthorization;
    }

    public Boolean getSkipRedirection()
    {
        return skipRedirection;
    }

    /**
     * Returns the isStandalone field. The getter drops the "is" prefix, so bean-style tools see
     * the property as "standalone".
     */
    public Boolean getStandalone()
    {
        return isStandalone;
    }

    public Boolean getTiedToSpecificRegion()
    {
        return isTiedToSpecificRegion;
    }

    public void setModule(String module)
    {
        this.module = module;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    public void setSkipAuthorization(Boolean skipAuthorization)
    {
        this.skipAuthorization = skipAuthorization;
    }

    public void setSkipRedirection(Boolean skipRedirection)
    {
        this.skipRedirection = skipRedirection;
    }

    public void setStandalone(Boolean standalone)
    {
        isStandalone = standalone;
    }

    public void setTiedToSpecificRegion(Boolean tiedToSpecificRegion)
    {
        isTiedToSpecificRegion = tiedToSpecificRegion;
    }

}
