/*
 * Holds two optional endpoint settings bound from the Post and Subscribe XML elements. The
 * Subscribe one is stored and exposed as subscibe, so its accessors are getSubscibe and
 * setSubscibe, and either may be null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class EventsConfig {

    @Element(name = "Post", required = false)
    private EndpointConfig post;

    @Element(name = "Subscribe", required = false)
    private EndpointConfig subscibe;

    public EndpointConfig getPost() {
        return post;
    }

    public EndpointConfig getSubscibe() {
        return subscibe;
    }

    public void setPost(EndpointConfig post) {
        this.post = post;
    }

    public void setSubscibe(EndpointConfig subscibe) {
        this.subscibe = subscibe;
    }
}
