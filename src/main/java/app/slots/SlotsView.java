/*
 * View side of the slots screen; a null list in either callback means the request failed.
 */
package app.slots;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.slot.impl.SlotInfo;

import java.util.List;

public interface SlotsView extends MvpView
{
    void setLoading(boolean isLoading);

    void onSlotsSet(List<SlotInfo> slotsInfo);

    void onSlotsLoaded(List<SlotInfo> slotsInfo);
}
