/*
 * Content model for a welcome email tied to one country string: a hero Section, a support Section,
 * a list of further Section entries and a FooterSection. Each part is an independent nullable
 * reference. Nothing here links the country to the sections or checks that any part is present.
 */
package com.midetec.lanmetro.v2.model.email;

import java.util.List;

public class WelcomeEmailContent
{
    private String country;
    private FooterSection footer;
    private Section hero;
    private List<Section> sections;
    private Section support;

    public String getCountry()
    {
        return country;
    }

    public FooterSection getFooter()
    {
        return footer;
    }

    public Section getHero()
    {
        return hero;
    }

    public List<Section> getSections()
    {
        return sections;
    }

    public Section getSupport()
    {
        return support;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setFooter(FooterSection footer)
    {
        this.footer = footer;
    }

    public void setHero(Section hero)
    {
        this.hero = hero;
    }

    public void setSections(List<Section> sections)
    {
        this.sections = sections;
    }

    public void setSupport(Section support)
    {
        this.support = support;
    }
}
