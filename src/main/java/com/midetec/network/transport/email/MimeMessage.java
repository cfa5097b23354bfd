/*
 * Mutable description of an email: sender, recipient lists, subject, body text, body type and
 * charset. Setters store the given references as they are, so lists passed in are shared with the
 * caller and later changes to them show through the getters. Nothing is validated, and every field
 * starts null.
 */
package com.midetec.network.transport.email;

import java.nio.charset.Charset;
import java.util.List;

public class MimeMessage
{
    private EmailAddress from;
    /**
     * To, cc and bcc are separate lists; any of them may be null when unset.
     */
    private List<EmailAddress> to;
    private List<EmailAddress> cc;
    private List<EmailAddress> bcc;
    private String subject;
    private String data;
    /**
     * Says whether data holds plain text or HTML.
     */
    private MimeMessageType type;
    private Charset charset;

    public List<EmailAddress> getBcc()
    {
        return bcc;
    }

    public List<EmailAddress> getCc()
    {
        return cc;
    }

    public Charset getCharset()
    {
        return charset;
    }

    public String getData()
    {
        return data;
    }

    public EmailAddress getFrom()
    {
        return from;
    }

    public String getSubject()
    {
        return subject;
    }

    public List<EmailAddress> getTo()
    {
        return to;
    }

    public MimeMessageType getType()
    {
        return type;
    }

    public void setBcc(List<EmailAddress> bcc)
    {
        this.bcc = bcc;
    }

    public void setCc(List<EmailAddress> cc)
    {
        this.cc = cc;
    }

    public void setCharset(Charset charset)
    {
        this.charset = charset;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public void setFrom(EmailAddress from)
    {
        this.from = from;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public void setTo(List<EmailAddress> to)
    {
        this.to = to;
    }

    public void setType(MimeMessageType type)
    {
        this.type = type;
    }
}
