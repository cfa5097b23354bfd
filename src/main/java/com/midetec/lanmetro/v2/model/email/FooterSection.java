package com.midetec.lanmetro.v2.model.email;

import java.util.List;

/**
 * Link lists are kept as given and may be null or empty.
 */
public class FooterSection
{
    private String copyright;
    private List<CallToAction> externalLinks;
    private List<CallToAction> legalLinks;

    public String getCopyright()
    {
        return copyright;
    }

    public List<CallToAction> getExternalLinks()
    {
        return externalLinks;
    }

    public List<CallToAction> getLegalLinks()
    {
        return legalLinks;
    }

    public void setCopyright(String copyright)
    {
        this.copyright = copyright;
    }

    public void setExternalLinks(List<CallToAction> externalLinks)
    {
        this.externalLinks = externalLinks;
    }

    public void setLegalLinks(List<CallToAction> legalLinks)
    {
        this.legalLinks = legalLinks;
    }
}
