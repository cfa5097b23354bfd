package progressbindings;

import androidx.core.content.ContextCompat;

import com.jaltatia.iot.widget.camerasetting.SimpleProcessBarNewIpc;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.SdCardStatus;

/**
 * Binding adapters of the storage card's usage bar (activity_store_manage): the share in use, 0 to
 * 100, and the card state, which colours the bar as the download rows colour theirs (red once the
 * card is full or short of space).
 */
public class ProgressBindingAdapter {

    public static void setProgress(SimpleProcessBarNewIpc processBar, int progress) {
        processBar.setProcess(progress);
    }

    public static void setSdCardStatus(SimpleProcessBarNewIpc processBar, SdCardStatus status) {
        boolean lowSpace = status == SdCardStatus.FULL || status == SdCardStatus.INSUFFICIENT;
        processBar.setBgColor(ContextCompat.getColor(processBar.getContext(), R.color.common_iot_divider));
        processBar.setNormalColor(ContextCompat.getColor(processBar.getContext(),
                lowSpace ? R.color.common_iot_red : R.color.common_iot_main_blue));
    }
}
