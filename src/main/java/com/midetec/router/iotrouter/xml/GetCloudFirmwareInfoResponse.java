/*
 * Maps the get_cloud_firmware_infoResponse element as eight optional children that Simple XML
 * copies into fields. Only fw_type is numeric; the version, date, log and location all stay raw
 * strings, so any comparison or date handling falls to the caller.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_cloud_firmware_infoResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetCloudFirmwareInfoResponse {
	@Element(name = "fw_location", required = false)
	private String fwLocation;
	/**
	 * Read with Integer parsing, so a fw_type element whose text is not a whole number makes the
	 * whole read fail rather than giving null.
	 */
	@Element(name = "fw_type", required = false)
	private Integer fwType;
	@Element(name = "fw_url", required = false)
	private String fwUrl;
	@Element(name = "fw_version", required = false)
	private String fwVersion;
	/**
	 * The result string for the call, kept apart from the data fields; an absent element leaves it
	 * null.
	 */
	@Element(name = "get_cloud_firmware_infoResult", required = false)
	private String getCloudFirmwareInfoResult;
	/**
	 * Kept as the text received; no date format is applied here.
	 */
	@Element(name = "release_date", required = false)
	private String releaseDate;
	@Element(name = "release_log", required = false)
	private String releaseLog;
	@Element(name = "release_log_url", required = false)
	private String releaseLogUrl;

	public String getFwLocation() {
		return fwLocation;
	}

	public Integer getFwType() {
		return fwType;
	}

	public String getFwUrl() {
		return fwUrl;
	}

	public String getFwVersion() {
		return fwVersion;
	}

	public String getGetCloudFirmwareInfoResult() {
		return getCloudFirmwareInfoResult;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getReleaseLog() {
		return releaseLog;
	}

	public String getReleaseLogUrl() {
		return releaseLogUrl;
	}

	public void setFwLocation(String fwLocation) {
		this.fwLocation = fwLocation;
	}

	public void setFwType(Integer fwType) {
		this.fwType = fwType;
	}

	public void setFwUrl(String fwUrl) {
		this.fwUrl = fwUrl;
	}

	public void setFwVersion(String fwVersion) {
		this.fwVersion = fwVersion;
	}

	public void setGetCloudFirmwareInfoResult(String getCloudFirmwareInfoResult) {
		this.getCloudFirmwareInfoResult = getCloudFirmwareInfoResult;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setReleaseLog(String releaseLog) {
		this.releaseLog = releaseLog;
	}

	public void setReleaseLogUrl(String releaseLogUrl) {
		this.releaseLogUrl = releaseLogUrl;
	}

}
