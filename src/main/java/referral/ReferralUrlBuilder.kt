/*
 * Builds an outbound referral URL by taking the redirect base from the cloud config and appending
 * the link config and app type as query parameters.
 */
package referral

import app.config3.CloudConfigHelper
import com.midetec.network.common.URLBuilder

class ReferralUrlBuilder(private val config: OutBoundLinkConfig) {

    fun buildUrl(): String {
        val baseUrl = CloudConfigHelper.getCloudConfig().outboundRedirectUrl
        val appType = CloudConfigHelper.getCloudConfig().appType
        val urlBuilder = URLBuilder(baseUrl)

        // Parameters go in this order: key, attr, country, utm_source taken from the app type, and
        // then a fixed campaign name.
        urlBuilder.addParameter("key", config.key)
        urlBuilder.addParameter("attr", config.attribute)
        urlBuilder.addParameter("country", config.country)
        urlBuilder.addParameter("utm_source", appType)
        urlBuilder.addParameter("utm_campaign", "ExampleAppReferrals")
        // utm_content is added only when set; it is a var, so its value at call time decides.
        if (config.utmContent != null) {
            urlBuilder.addParameter("utm_content", config.utmContent)
        }
        return urlBuilder.build().toString()

    }
}
