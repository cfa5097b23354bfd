/*
 * Sends a create or update account setting request, built from intent extras, to the
 * authentication client. The three read helpers turn the intent into a country code, a locale and
 * a create flag. onHandleWork copies the values that are present into a fresh AccountSetting,
 * wraps it in either a create or an update request, and invokes the client with a user context
 * built from app config.
 */
package com.jaltatia.hellotp.service.accountsetting;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.service.SequenceIdGenerator;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.Invokable;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.impl.CreateAccountSettingRequest;
import com.midetec.iot.authentication.impl.UpdateAccountSettingRequest;
import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iot.common.Request;
import com.midetec.iotclient.ClientFactory;

/**
 * A background service taking care of creating or updating the account setting
 */
public class CreateAccountSettingService extends JobIntentService {

    static final int JOB_ID = SequenceIdGenerator.nextId();

    private static final String COUNTRY_CODE_EXTRA = CreateAccountSettingService.class.getSimpleName() + ".KEY_COUNTRY_CODE";

    private static final String LOCALE_EXTRA = CreateAccountSettingService.class.getSimpleName() + ".KEY_LOCALE";

    private static final String IS_CREATE_SETTING_EXTRA = CreateAccountSettingService.class.getSimpleName() + ".KEY_IS_CREATE_SETTING";

    /**
     * Returns null when there is no intent, no extras bundle, or the extra is missing or empty, so
     * callers only need a null check.
     */
    private String readCountryCode(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }

        String host = intent.getStringExtra(COUNTRY_CODE_EXTRA);

        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return host;
    }

    /**
     * Same rules as readCountryCode, applied to the locale extra.
     */
    private String readLocale(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }

        String host = intent.getStringExtra(LOCALE_EXTRA);

        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return host;
    }

    /**
     * Defaults to true when the intent, its extras or the flag itself is absent, so a caller must
     * set the flag to false explicitly to get an update request.
     */
    private boolean readIsCreateSetting(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return true;
        }

        return intent.getBooleanExtra(IS_CREATE_SETTING_EXTRA, true);
    }

    /**
     * Do async task with CountryCode/Locale parameters.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        final Invokable authenticationClient = ClientFactory.getAuthenticationClient();
        final String countryCode = readCountryCode(intent);
        final String locale = readLocale(intent);
        final boolean isCreateSetting = readIsCreateSetting(intent);
        final AccountSetting accountSetting = AccountSetting.builder().build();
        // Only fields that arrived are set; for example, an intent with country "US" and no locale
        // yields a setting that carries just the country code.
        if(countryCode != null) {
            accountSetting.setCountryCode(countryCode);
        }
        if(locale != null) {
            accountSetting.setLocale(locale);
        }
        Request request = null;
        if(isCreateSetting) {
            request = new CreateAccountSettingRequest();
            ((CreateAccountSettingRequest)request).setAccountSetting(accountSetting);
        } else {
            request = new UpdateAccountSettingRequest();
            ((UpdateAccountSettingRequest)request).setAccountSetting(accountSetting);
        }
        final UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(this));
        IOTRequest iotRequest = IOTRequest.builder().withRequest(request).withUserContext(userContext).build();
        // This call passes no response handler, so nothing in this method reacts to the outcome.
        authenticationClient.invoke(iotRequest);
    }
}
