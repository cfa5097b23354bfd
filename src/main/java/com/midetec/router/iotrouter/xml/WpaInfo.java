/*
 * Holds a WLAN interface's WpaInfo element for Simple XML, with the encryption and the passphrase
 * as optional children.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * WPA settings of a WLAN interface: the encryption and the passphrase.
 */
@Root(name = "WpaInfo")
@Namespace(reference = "http://tpra.tp-link.com/")
public class WpaInfo {

    @Element(name = "encryption", required = false)
    private Encryption encryption;

    /**
     * Kept and written as plain text. A null password leaves out the child, and the strict root
     * makes a read fail when it meets an unknown child.
     */
    @Element(name = "password", required = false)
    private String password;

    public Encryption getEncryption() {
        return encryption;
    }

    public void setEncryption(Encryption encryption) {
        this.encryption = encryption;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
