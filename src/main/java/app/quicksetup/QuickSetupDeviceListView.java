package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import java.util.List;

/**
 * User interface interactions related to the {@link QuickSetupDeviceListPresenter}.
 */
public interface QuickSetupDeviceListView extends MvpView {

    /**
     * The list is raw, so element types are not checked.
     */
    public void showDeviceList(List devices);

    /**
     * Shows a text message to the user.
     */
    public void showMessage(String message);
}
