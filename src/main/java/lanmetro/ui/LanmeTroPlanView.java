/*
 * View contract for displaying a subscription plan or an error message.
 */
package lanmetro.ui;

import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface LanmeTroPlanView extends MvpView {
    public void showPlan(LanmeTroSubscriptionPlan plan);
    public void showError(String message);
}
