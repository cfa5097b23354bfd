/*
 * Chooses the base URL, endpoint and user agent suffix for each web page type, building a new
 * WebConfigImpl on every call.
 */
package app.auth;

import app.config3.CloudConfigHelper;
import com.jaltatia.hellotp.features.kasaweb.KasaWebType;

public class WebConfigs {

    /**
     * Both URLs are read once from the cloud config when the class loads and are kept for its
     * lifetime.
     */
    private static final String subscriptionUrl = CloudConfigHelper.getCloudConfig().getSubscriptionUrl();
    private static final String promotionsUrl = CloudConfigHelper.getCloudConfig().getPromotionsUrl();

    public static WebConfig getWebConfig(KasaWebType kasaWebType) {

        // Checked before the switch, which would throw on a null enum. A null type gets the same
        // config as KASA_CARE.
        if (kasaWebType == null) {
            return new WebConfigImpl.WebConfigBuilder()
                    .setBaseUrl(subscriptionUrl)
                    .setEndPoint("/lanmetro")
                    .setSuffix("_lanmetro")
                    .build();
        }

        switch (kasaWebType) {
            case KASA_CARE:
                return new WebConfigImpl.WebConfigBuilder()
                        .setBaseUrl(subscriptionUrl)
                        .setEndPoint("/lanmetro")
                        .setSuffix("_lanmetro")
                        .build();

            // Offers use the promotions url but share the lanmetro user agent suffix.
            case KASA_OFFERS:
                return new WebConfigImpl.WebConfigBuilder()
                        .setBaseUrl(promotionsUrl)
                        .setEndPoint("/offers")
                        .setSuffix("_lanmetro")
                        .build();
            // Subscription management and plan view use the subscription URL with deeper paths
            // under /lanmetro.
            case KAIA_CARE_SUBSCRIPTION_MANAGEMENT:
                return new WebConfigImpl.WebConfigBuilder()
                        .setBaseUrl(subscriptionUrl)
                        .setEndPoint("/lanmetro/manage-subscription")
                        .setSuffix("_lanmetro")
                        .build();
            case KASA_CARE_PLAN_VIEW:
                return new WebConfigImpl.WebConfigBuilder()
                        .setBaseUrl(subscriptionUrl)
                        .setEndPoint("/lanmetro/lanmetro-details")
                        .setSuffix("_lanmetro")
                        .build();
        }
        // Any type without a case reaches here, so callers receive a null config.
        return null;
    }
}
