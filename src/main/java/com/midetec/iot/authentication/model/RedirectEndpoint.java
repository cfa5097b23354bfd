/*
 * Describes a redirect target as an endpoint plus a path prefix. Two factories, builder() and
 * RedirectEndpointBuilder.aRedirectEndpoint(), each return a separate fresh builder.
 */
package com.midetec.iot.authentication.model;

public class RedirectEndpoint {
  private String endpoint;
  private String pathPrefix;

  public static RedirectEndpointBuilder builder() {
    return new RedirectEndpointBuilder();
  }

  public String getEndpoint() {
    return this.endpoint;
  }

  public String getPathPrefix() {
    return this.pathPrefix;
  }

  public void setEndpoint(String endpoint) {
    this.endpoint = endpoint;
  }

  public void setPathPrefix(String pathPrefix) {
    this.pathPrefix = pathPrefix;
  }

  public static final class RedirectEndpointBuilder {
    private String endpoint;
    private String pathPrefix;

    private RedirectEndpointBuilder() {
    }

    /**
     * Same result as RedirectEndpoint.builder(); each call gives an independent builder.
     */
    public static RedirectEndpointBuilder aRedirectEndpoint() {
      return new RedirectEndpointBuilder();
    }

    public RedirectEndpointBuilder endpoint(String endpoint) {
      this.endpoint = endpoint;
      return this;
    }

    public RedirectEndpointBuilder pathPrefix(String pathPrefix) {
      this.pathPrefix = pathPrefix;
      return this;
    }

    /**
     * Fields left unset on the builder stay null on the built endpoint; nothing here joins the
     * endpoint and prefix or checks either value.
     */
    public RedirectEndpoint build() {
      RedirectEndpoint redirectEndpoint = new RedirectEndpoint();
      redirectEndpoint.setEndpoint(this.endpoint);
      redirectEndpoint.setPathPrefix(this.pathPrefix);
      return redirectEndpoint;
    }
  }
}
