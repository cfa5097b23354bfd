/*
 * Body formats for MimeMessage data: plain text or HTML.
 */
package com.midetec.network.transport.email;

public enum MimeMessageType
{
    text,
    html
}
