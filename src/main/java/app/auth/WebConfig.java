/*
 * Supplies a base URL, endpoint path and user agent suffix for web pages.
 */
package app.auth;

public interface WebConfig {
    String getBaseUrl();
    String getEndPoint();
    String getSuffix();
}
