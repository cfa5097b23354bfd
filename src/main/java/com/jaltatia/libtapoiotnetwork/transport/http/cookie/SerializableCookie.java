/*
 * Wraps an OkHttp Cookie so it can pass through Java serialization, since both Cookie fields are
 * transient. writeObject streams each cookie property by hand, and readObject rebuilds a new
 * Cookie from those values into clientCookie. getCookie prefers the rebuilt cookie, so a
 * constructed instance returns the wrapped cookie and a deserialized one returns the rebuilt
 * cookie.
 */
package com.jaltatia.libtapoiotnetwork.transport.http.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableCookie implements Serializable {
    private static final long serialVersionUID = 6374381828722046732L;
    /**
     * Final and transient, so it is null in a deserialized instance; clientCookie holds the value
     * there instead.
     */
    private final transient Cookie cookie;
    private transient Cookie clientCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Reads the nine values in exactly the order writeObject writes them; changing one side alone
     * breaks decoding of the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // Read to keep the stream position aligned; it is not passed to the builder.
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).expiresAt(expiresAt).path(path);
        // hostOnly picks between hostOnlyDomain and domain, restoring whether the cookie also
        // matches subdomains.
        if (hostOnly) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        if (secure) {
            builder.secure();
        }

        if (httpOnly) {
            builder.httpOnly();
        }

        this.clientCookie = builder.build();
    }

    /**
     * Requires the wrapped cookie to be non-null, since each property is read from it directly.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.cookie.name());
        out.writeObject(this.cookie.value());
        out.writeLong(this.cookie.expiresAt());
        out.writeObject(this.cookie.domain());
        out.writeObject(this.cookie.path());
        out.writeBoolean(this.cookie.secure());
        out.writeBoolean(this.cookie.httpOnly());
        out.writeBoolean(this.cookie.hostOnly());
        out.writeBoolean(this.cookie.persistent());
    }

    public Cookie getCookie() {
        Cookie bestCookie = this.cookie;
        if (this.clientCookie != null) {
            bestCookie = this.clientCookie;
        }

        return bestCookie;
    }
}
