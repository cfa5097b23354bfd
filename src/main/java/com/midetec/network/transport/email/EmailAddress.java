/*
 * Mutable holder pairing a display title with an email address string; neither field is validated,
 * and both stay null until set.
 */
package com.midetec.network.transport.email;

public class EmailAddress
{
    private String title;
    private String email;

    public String getEmail()
    {
        return email;
    }

    public String getTitle()
    {
        return title;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
