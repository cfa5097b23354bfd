/*
 * View contract that shows loaded manual action settings or an error message.
 */
package smartplug.manualaction;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface ManualActionView extends MvpView {

    public void showManualAction(ManualActionSettings manualActionSettings);

    public void showError(String msg);
}
