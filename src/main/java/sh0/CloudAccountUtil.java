/*
 * Returns the current account bean: PresenterProvider supplies the TCAccountRepository for the app
 * context, and its appContext field yields the account info.
 */
package sh0;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.libcloud.repository.TCAccountRepository;

import appcontext.AppContextHolder;
import app.login.presenter.PresenterProvider;

public class CloudAccountUtil {

    public static TCAccountBean getAccount() {
        TCAccountRepository accountRepository = PresenterProvider.providePresenter(AppContextHolder.getContext(), TCAccountRepository.class);
        return accountRepository.appContext.getAccountInfo();
    }
}
