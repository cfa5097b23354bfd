package kasa.forceupdate;

import com.midetec.iot.app.AppForceUpdate;

/** The force-update rule stored per version key: the app force-update info of the cloud. */
public class ForceUpdateInfo extends AppForceUpdate {
}
