/*
 * Holds the fields that the Simple XML framework fills in when it reads this element, and the
 * getters and setters let other code read or build one. The framework reaches the annotated fields
 * directly, so the setters take no part in parsing.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Maps the get_cloud_zalvito_statusResponse element in the given namespace. Every field is optional,
 * so any element the reply omits leaves its field null, never false or empty.
 */
@Root(name = "get_cloud_zalvito_statusResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetCloudBindStatusResponse {

	/**
	 * Boolean rather than boolean, so an absent element can be told apart from a false one;
	 * callers must check for null before unboxing.
	 */
	@Element(name = "bind_status", required = false)
	private Boolean bindStatus;
	@Element(name = "connect_status", required = false)
	private Boolean connectStatus;
	@Element(name = "email", required = false)
	private String email;
	/**
	 * The element name ends in Result, the same pattern the other response types below use for
	 * their result string.
	 */
	@Element(name = "get_cloud_zalvito_statusResult", required = false)
	private String getCloudBindStatusResult;
	@Element(name = "server_url", required = false)
	private String serverUrl;

	public Boolean getBindStatus() {
		return bindStatus;
	}

	public Boolean getConnectStatus() {
		return connectStatus;
	}

	public String getEmail() {
		return email;
	}

	public String getGetCloudBindStatusResult() {
		return getCloudBindStatusResult;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setBindStatus(Boolean bindStatus) {
		this.bindStatus = bindStatus;
	}

	public void setConnectStatus(Boolean connectStatus) {
		this.connectStatus = connectStatus;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGetCloudBindStatusResult(String getCloudBindStatusResult) {
		this.getCloudBindStatusResult = getCloudBindStatusResult;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
}
