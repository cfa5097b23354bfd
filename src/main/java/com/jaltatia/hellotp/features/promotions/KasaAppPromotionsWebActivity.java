package com.jaltatia.hellotp.features.promotions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaltatia.hellotp.features.kasaweb.AbstractKasaWebActivity;
import com.jaltatia.hellotp.features.kasaweb.KasaWebType;

import app.auth.WebConfig;
import app.auth.WebConfigs;
import app.auth.WebUrlBuilder;
import app.config.RuleManager;
import app.promotion.KasaAppPromotionUtils;
import app.resources4.StringIds;
import app.share.ShareEvent;

/**
 * An activity to support the Kasa offer flow
 */
public class KasaAppPromotionsWebActivity extends AbstractKasaWebActivity {

    /**
     * Creates an intent that can be used to start {@link KasaAppPromotionsWebActivity}.
     *
     * @param context Context used to create an intent.
     * @return Newly created intent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, KasaAppPromotionsWebActivity.class);
    }

    /**
     * Starts a newly created {@link KasaAppPromotionsWebActivity} from a source activity.
     */
    public static void start(Activity activity) {
        activity.startActivity(createIntent(activity));
    }

    @Override
    protected WebUrlBuilder createWebModel() {
        // The offers page is loaded from the KASA_OFFERS web config, keyed by the rule manager's
        // current version key.
        WebConfig webConfig = WebConfigs.getWebConfig(KasaWebType.KASA_OFFERS);
        return new WebUrlBuilder(webConfig, RuleManager.getInstance().getVersionKey());
    }

    /**
     * The share sheet is opened before the base class handles the load, so a share URL is acted on
     * even if the base class navigates away.
     */
    @Override
    protected void onPageLoaded(String url) {
        // Open the share sheet when the loaded URL carries a share action
        ShareEvent shareAction = webModel.parseAction(url);
        // Any parsed action other than Share is ignored here and passes straight to the base
        // handling.
        if(shareAction instanceof ShareEvent.ShareAction) {
            shareOffer((ShareEvent.ShareAction) shareAction);
        }
        super.onPageLoaded(url);
    }

    /**
     * Wraps the share intent in a chooser so the user picks the target app each time.
     */
    private void shareOffer(ShareEvent.ShareAction share) {
        Intent intent = KasaAppPromotionUtils.createShareIntent(share.getShareUrl(), share.getShareText());
        startActivity(Intent.createChooser(intent, getString(StringIds.share_sheet_title)));
    }


}
