/*
 * Drives the country-selection screen. loadCountries turns every cloud region into a list entry,
 * pre-selects the one matching a default code, and hands the list to the attached view.
 * selectCountry stores the chosen code. For users not yet logged in, it also sends an
 * account-setting request carrying that code and a resolved locale. Only when that request
 * succeeds does it ask for the latest legal documents for the same code, cache them and tell the
 * view to show them. Every view call is guarded by isViewAttached, and the default code comes from
 * saved preferences, the SIM, the network or the device locale, in that order.
 */
package app.account.country;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.common.LocaleHelper;
import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingCountry;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.libbaseui.base.utils.login.CloudRegionCode;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.Invokable;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.impl.CreateAccountSettingRequest;
import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iotclient.ClientFactory;
import com.midetec.legalese.impl.RetrieveLatestLegalDocumentsRequest;
import com.midetec.legalese.impl.RetrieveLatestLegalDocumentsResponse;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;
import com.midetec.network.transport.http.HttpResponseType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import locale.cloud.CloudLocaleRepository;
import locale.cloud.LocalePrefs;

public class AccountCountryPresenter extends WeakViewPresenter implements AccountCountryView {
    private static final String TAG = "d";

    private ExecutorService executor;
    private UserContext userContext;
    private CountryPreferences preferences;
    private Context context;
    /**
     * When true, getDefaultCountryCode tries the saved preference before any telephony or locale
     * source.
     */
    private boolean useSavedCountry;
    /**
     * Downloads the country JSON synchronously in call() and returns it as text. A failure while
     * downloading or reading is logged and yields an empty string instead of an exception; for
     * example, a throwing sendRequest leaves inputStream null and the method returns "".
     */
    private Callable countryJsonLoader = new Callable() {
        @Override
        public Object call() {
            InputStream inputStream = null;

            try {
                String requestId = Utils.generateId();

                HttpClient httpClient = new HttpClient(requestId,
                        "https://assets.vendor.example/datasets/country-codes.json");
                httpClient.setResponseType(HttpResponseType.BYTES);
                httpClient.setRequestMethod("GET");

                HttpResponse httpResponse = httpClient.sendRequest();
                byte[] bytes = httpResponse.getBytes();
                // A null byte array makes this constructor throw, which lands in the catch below
                // and also ends in an empty result.
                inputStream = new ByteArrayInputStream(bytes);

            }

            catch (Exception e) {
                AppLog.warn(TAG, "Download account setting json failed.");
            }

            String jsonString = "";
            if (inputStream != null) {
                try {
                    BufferedReader reader = null;
                    reader = new BufferedReader(
                            new InputStreamReader(inputStream, Charset.forName("UTF-8")), 8);
                    StringBuilder sb = new StringBuilder();

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        // readLine strips line terminators, so each line is re-terminated with \n;
                        // a body "a\r\nb" comes back as "a\nb\n".
                        sb.append(line + "\n");
                    }
                    inputStream.close();

                    jsonString = sb.toString();
                } catch (Exception e) {
                    AppLog.warn(TAG, "Parse account setting json failed.");
                }
            }

            return jsonString;
        }
    };

    /**
     * The context is kept for telephony, resource and preference lookups; the preference store is
     * the process-wide CountryPreferences instance.
     */
    public AccountCountryPresenter(Context context,
                                   UserContext userContext,
                                   boolean useSavedCountry) {
        this.context = context;
        this.userContext = userContext;
        this.executor = Executors.newSingleThreadExecutor();
        this.preferences = CountryPreferences.getInstance(context);
        this.useSavedCountry = useSavedCountry;
    }


    /**
     * Create account setting
     */
    private void createAccountSetting(final AccountSettingCountry country) {
        // The request carries the chosen code and the locale from buildLocale and is bound to
        // userContext. Success chains into retrieveLegalDocuments with the same code, while error
        // or failure end the flow with showError.
        Invokable client = ClientFactory.getAuthenticationClient();
        CreateAccountSettingRequest request = new CreateAccountSettingRequest();
        AccountSetting accountSetting = new AccountSetting();
        accountSetting.setCountryCode(country.getCode());
        accountSetting.setLocale(buildLocale());

        request.setAccountSetting(accountSetting);

        IOTRequest iotRequest = IOTRequest.builder().withRequest(request)
                .withUserContext(userContext).build();
        // Status checking is switched off for this handler, as it is for the legal-documents
        // request.
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder().setCheckStatus(Boolean.FALSE).build();
        client.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                AppLog.info(TAG, "createAccountSetting onComplete");
                retrieveLegalDocuments(country.getCode());
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, "createAccountSetting onException :" + iotResponse.getException().getMessage());
                // Responses can arrive after the screen has gone, so each view call first checks
                // isViewAttached.
                if (isViewAttached()) {
                    ((AccountCountryListView) getView()).showError();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "createAccountSetting onFailed :" + iotResponse.getMsg());
                if (isViewAttached()) {
                    ((AccountCountryListView) getView()).showError();
                }
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                // onFinish is sent when this request finishes. A successful request also starts
                // the legal-documents request, whose own onFinished sends onFinish again, so the
                // view can receive it twice for one selection when the handler reports both.
                super.onFinished(iotResponse);
                if (isViewAttached()) {
                    ((AccountCountryListView) getView()).onFinish();
                }
            }
        });
    }

    /**
     * Get the default country code
     *
     * @return country code
     */
    private String getDefaultCountryCode() {
        // Sources are tried in order: saved code (only if useSavedCountry), SIM ISO, network ISO,
        // then device locale country. A saved code is returned as stored, while any other result
        // is upper-cased, e.g. SIM "de" gives "DE". CountryPreferences.getCountryCode falls back
        // to the app environment value, so a non-empty fallback also counts as saved here.
        String countryCode = "";
        if (useSavedCountry) {
            countryCode = CountryPreferences.getInstance(context).getCountryCode();
            if (!TextUtils.isEmpty(countryCode)) {
                return countryCode;
            }
        }

        try {
            TelephonyManager telMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String simCountryCode = telMgr.getSimCountryIso();
            // Only two-letter ISO values are accepted; a null value or one of another length falls
            // through to the network check.
            if (simCountryCode != null && simCountryCode.length() == 2) {
                countryCode = simCountryCode;
            } else if (telMgr.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountryCode = telMgr.getNetworkCountryIso();
                if (networkCountryCode != null && networkCountryCode.length() == 2) {
                    countryCode = networkCountryCode;
                }
            }

            if (TextUtils.isEmpty(countryCode))
                countryCode = context.getResources().getConfiguration().locale.getCountry();
        } catch (Exception e) {
            AppLog.warn(TAG, "get default country code exception" + e.getMessage());
        }

        return countryCode.toUpperCase();
    }


    private String buildLocale() {
        // Builds a tag such as "en-GB" from language "en" and country "GB" and passes the bare
        // language "en" as the second argument; the repository decides which locale id comes back.
        String lang = LocaleHelper.getLanguage();
        String country = LocaleHelper.getCountry();

        LocalePrefs prefs = LocalePrefs.getInstance(context);
        CloudLocaleRepository localeRepository = new CloudLocaleRepository(prefs);

        return localeRepository.resolveLocaleId(lang + "-" + country, lang);
    }


    private void retrieveLegalDocuments(final String countryCode) {
        // This request carries only the country and no user context, unlike the account-setting
        // request.
        final RetrieveLatestLegalDocumentsRequest request = new RetrieveLatestLegalDocumentsRequest();
        request.setCountry(countryCode);

        final IOTRequest iotRequest = IOTRequest.builder().withRequest(request).build();
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder().setCheckStatus(Boolean.FALSE).build();
        Invokable invokable = ClientFactory.getLegaleseClient();
        invokable.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse resp) {
                super.onSuccess2(resp);
                // A missing response or missing data counts as an error and returns before
                // anything is cached.
                if (resp != null && resp.getData() != null) {

                } else {
                    if (isViewAttached()) {
                        ((AccountCountryListView) getView()).showError();
                    }
                    return;
                }
                // Reached only when data is present, so the view gets either error or
                // legal-documents calls, not both.
                RetrieveLatestLegalDocumentsResponse response = (RetrieveLatestLegalDocumentsResponse) resp.getData();
                // Documents are cached only when present, but the view is told to show them even
                // when getLatest is null.
                if (response != null && response.getLatest() != null) {
                    ConsentCache.getInstance(context).saveLatestDocuments(response.getLatest());
                }
                if (isViewAttached()) {
                    ((AccountCountryListView) getView()).showLegalDocuments();
                }
            }

            @Override
            public void onFailure2(IOTResponse resp) {
                AppLog.warn(TAG, "retrieveLatestLegalDocument failed: " + resp.getMsg());
                if (isViewAttached()) {
                    ((AccountCountryListView) getView()).showError();
                }
            }

            @Override
            public void onError(IOTResponse resp) {
                super.onError(resp);
                AppLog.warn(TAG, Log.getStackTraceString(resp.getException()));
                if (isViewAttached()) {
                    ((AccountCountryListView) getView()).showError();
                }
            }

            @Override
            public void onFinished(IOTResponse resp) {
                super.onFinished(resp);
                if (isViewAttached()) {
                    ((AccountCountryListView) getView()).onFinish();
                }
            }
        });
    }

    @Override
    public void loadCountries(Context context) {
        // Creates one entry per CloudRegionCode value, in enum order. The position sent to the
        // view is the index of the last entry whose code equals the default, e.g. 3 when "FR" is
        // the fourth region. When nothing matches it stays 0 and no entry is marked selected.
        int selectedCountryPosition = 0;
        List<AccountSettingCountry> countries = new ArrayList<>();
        CloudRegionCode[] regionCodes = CloudRegionCode.values();
        for (CloudRegionCode cloudRegionCode : regionCodes) {
            AccountSettingCountry country = new AccountSettingCountry();
            country.setCode(cloudRegionCode.getRegionCode());
            country.setName(context.getString(cloudRegionCode.getResId()));
            country.setEea(cloudRegionCode.isEu());

            // The default is recomputed for each region and compared case-sensitively with the
            // region code, which is why getDefaultCountryCode upper-cases every code it does not
            // take from preferences.
            String defaultCountryCode = getDefaultCountryCode();
            if (defaultCountryCode != null && defaultCountryCode.equals(cloudRegionCode.getRegionCode())) {
                country.setSelected(true);
                selectedCountryPosition = countries.size();
            }

            countries.add(country);
        }
        if (isViewAttached()) {
            ((AccountCountryListView) getView()).showCountries(countries, selectedCountryPosition);
        }

    }

    @Override
    public void selectCountry(AccountSettingCountry country, boolean isLoggedIn) {
        // The code is stored for every caller. Only logged-out users trigger the account-setting
        // and legal-document requests, and with them the view's showError, showLegalDocuments and
        // onFinish calls.
        preferences.saveCountryCode(country.getCode());
        if (!isLoggedIn) {
            createAccountSetting(country);
        }
    }

}
