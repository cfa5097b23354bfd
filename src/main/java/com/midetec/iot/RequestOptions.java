/*
 * Holds two optional request flags, each read as false when unset; the nested builder collects
 * them and copies both into a new instance.
 */
package com.midetec.iot;

import com.midetec.common.utils.Utils;

public class RequestOptions {

  private Boolean fetchAccountInfo;

  private Boolean fetchAccountToken;

  public static RequestOptionsBuilder builder() {
    return RequestOptionsBuilder.aRequestOptions();
  }

  public Boolean getFetchAccountInfo() {
    // Utils.get is given false as the fallback here, so a flag that was never set reads false.
    return Utils.get(fetchAccountInfo, false);
  }

  public Boolean getFetchAccountToken() {
    return  Utils.get(fetchAccountToken, false);
  }

  public void setFetchAccountInfo(Boolean fetchAccountInfo) {
    this.fetchAccountInfo = fetchAccountInfo;
  }

  public void setFetchAccountToken(Boolean fetchAccountToken) {
    this.fetchAccountToken = fetchAccountToken;
  }

  public static final class RequestOptionsBuilder {
    private Boolean fetchAccountInfo;
    private Boolean fetchAccountToken;

    private RequestOptionsBuilder() {
    }

    public static RequestOptionsBuilder aRequestOptions() {
      return new RequestOptionsBuilder();
    }

    public RequestOptionsBuilder fetchAccountInfo(Boolean fetchAccountInfo) {
      this.fetchAccountInfo = fetchAccountInfo;
      return this;
    }

    public RequestOptionsBuilder fetchAccountToken(Boolean fetchAccountToken) {
      this.fetchAccountToken = fetchAccountToken;
      return this;
    }

    /**
     * Builder fields start null, so options built without any setter calls report false from both
     * getters.
     */
    public RequestOptions build() {
      RequestOptions requestOptions = new RequestOptions();
      requestOptions.setFetchAccountToken(fetchAccountToken);
      requestOptions.setFetchAccountInfo(fetchAccountInfo);
      return requestOptions;
    }
  }
}
