/*
 * Decides whether automatic or manual device setup may start, from the account's country code and
 * app flags.
 */
package app.onboarding.eligibility

import app.account.country.CountryPreferences
import app.config.AppConfig
import com.midetec.common.utils.TextUtils

class SetupEligibility {

    companion object {

        /**
         * Returns false at the first failing check: no country code, app not ready, unsupported
         * platform, or privacy policy already shown; only when all pass does it return true.
         */
        fun canAutoSetup(
            appConfig: AppConfig,
            accountSettingPersistence: CountryPreferences
        ) : Boolean {

            when {
                TextUtils.isEmpty(accountSettingPersistence.countryCode) -> return false
                !appConfig.isAppReady -> return false
                !appConfig.isSupportedPlatform -> return false
                appConfig.isPrivacyPolicyShown -> return false
                else -> return true
            }
        }

        /**
         * Shares the first three checks with canAutoSetup; the last one instead rejects once the
         * terms of use have been shown.
         */
        fun canManualSetup(
                appConfig: AppConfig,
                accountSettingPersistence: CountryPreferences
        ) : Boolean {

            when {
                TextUtils.isEmpty(accountSettingPersistence.countryCode) -> return false
                !appConfig.isAppReady -> return false
                !appConfig.isSupportedPlatform -> return false
                appConfig.isTermOfUseShown -> return false
                else -> return true
            }
        }
    }

}
