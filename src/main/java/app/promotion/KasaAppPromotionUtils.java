/*
 * Builds plain-text share intents, decides from the stored timestamps whether a promotion should
 * show, and posts promotion info to the default EventBus for its subscribers.
 */
package app.promotion;

import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

public class KasaAppPromotionUtils {

    public static Intent createShareIntent(String promoDescription, String promoUrl) {
        // Trimming removes the joining space when the description is empty; for example, "u" and
        // "" give "u".
        String message = (promoUrl + " " + promoDescription).trim();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");

        return intent;
    }

    public static boolean isPromotionActive(Context context) {
        Boolean isPromotionActive = false;

        KasaAppPromotionPrefs kasaAppPromotionPrefs = KasaAppPromotionPrefs.getInstance(context);

        Long lastViewedOn = kasaAppPromotionPrefs.readLong(KasaAppPromotionPrefs.KEY_LAST_VIEWED_ON);
        Long updatedOn = kasaAppPromotionPrefs.readLong(KasaAppPromotionPrefs.KEY_UPDATED_ON);
        Long expiresOn = kasaAppPromotionPrefs.readLong(KasaAppPromotionPrefs.KEY_EXPIRES_ON);
        Long now = System.currentTimeMillis();

        // Active only when the user has viewed before (a missing value reads as 0), the promotion
        // was updated after that view, and it has not expired; for example, lastViewedOn 100,
        // updatedOn 200 and expiresOn later than now give true, while lastViewedOn 0 gives false.
        if (updatedOn > lastViewedOn && now < expiresOn &&
                (!lastViewedOn.equals(KasaAppPromotionPrefs.DEFAULT_VALUE))) {
            isPromotionActive = true;
        }

        return isPromotionActive;
    }

    public static void postPromotionEvent(KasaAppPromotionInfo promotionInfo) {
        EventBus.getDefault().post(promotionInfo);
    };
}
