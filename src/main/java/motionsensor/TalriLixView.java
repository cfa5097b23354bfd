/*
 * View side of the sensitivity screen: error text, and the trigger index with its sensitivity
 * list.
 */
package motionsensor;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

public interface TalriLixView extends MvpView {
    void showError(String msg);

    void showSensitivity(Integer triggerIndex, List<Integer> sensitivityArray);
}
