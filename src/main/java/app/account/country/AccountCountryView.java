package app.account.country;

import android.content.Context;

import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingCountry;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * The presenter contract for choosing the account country.
 */
public interface AccountCountryView extends MvpPresenter {
    /**
     * Load the country list
     */
    void loadCountries(Context context);

    /**
     * Select item country
     *
     * @param country    country selected
     * @param isLoggedIn user logged in
     */
    void selectCountry(AccountSettingCountry country, boolean isLoggedIn);

}
