/*
 * Holds a user name and password as the Credential XML element, which Simple XML reads and writes
 * through the annotated fields; the accessors only get and set them.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * User name and password that a router login or credential change carries.
 */
@Root(name = "Credential")
@Namespace(reference = "http://tpra.tp-link.com/")
public class Credential {

    /**
     * Both children are optional. A missing one reads as null, and a null field is left out on
     * write. The root is strict, so an unknown child element makes the read fail.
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
