package outlet;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.UserContext;

import java.util.List;

/**
 * Presenter of the multi-outlet setup: stores the outlets' names once the setup ends.
 */
public interface OutletSettingPresenter extends MvpPresenter {

    void saveOutletSettings(List outlets, UserContext userContext);
}
