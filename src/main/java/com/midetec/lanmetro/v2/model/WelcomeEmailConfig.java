/*
 * Wraps a single WelcomeEmail, held under the property name common.
 */
package com.midetec.lanmetro.v2.model;

public class WelcomeEmailConfig
{
    private WelcomeEmail common;

    public WelcomeEmail getCommon()
    {
        return common;
    }

    public void setCommon(WelcomeEmail common)
    {
        this.common = common;
    }
}
