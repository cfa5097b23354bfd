/*
 * Binds a user name and password pair to the UserCredential XML element in the declared namespace,
 * with both kept as plain strings.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * User name and password that set_login_credential sends to the range extender.
 */
@Root(name = "UserCredential")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class UserCredential {

    /**
     * Neither element is required, so reading a reply that lacks one leaves that field null
     * instead of raising a parse error.
     */
    @Element(name = "username", required = false)
    private String username;

    @Element(name = "password", required = false)
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
