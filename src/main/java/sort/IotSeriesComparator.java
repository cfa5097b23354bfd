package sort;

import com.jaltatia.iot.model.firmware.IotSeriesBean;

import java.util.Comparator;

/**
 * Orders firmware update series by model name, then by id, so the list keeps a stable order.
 */
public class IotSeriesComparator implements Comparator<IotSeriesBean> {

    @Override
    public int compare(IotSeriesBean first, IotSeriesBean second) {
        int byModel = String.valueOf(first.getModel()).compareToIgnoreCase(String.valueOf(second.getModel()));
        return byModel != 0 ? byModel : String.valueOf(first.getId()).compareTo(String.valueOf(second.getId()));
    }
}
