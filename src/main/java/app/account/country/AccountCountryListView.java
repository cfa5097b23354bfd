package app.account.country;

import java.util.List;

import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingCountry;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * The view contract: the list is shown with the index of the preselected entry, and onFinish
 * follows each request.
 */
public interface AccountCountryListView extends MvpView {
    /**
     * Show countries on UI
     *
     * @param countries list of countries
     * @param selected  the position of selected item
     */
    void showCountries(List<AccountSettingCountry> countries, int selected);

    /**
     * Show error
     */
    void showError();

    /**
     * the request has finished
     */
    void onFinish();

    /**
     * show legal documents
     */
    void showLegalDocuments();
}
