package i20;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameranetwork.model.ComponentType;

/**
 * One row of a camera's AI detection list: a detection type with its title and the on/off state
 * the row shows, or a title row (no type, no state).
 */
public class DetectionItem {

    private final ComponentType type;
    private final String title;
    private final MutableLiveData<Boolean> stateLiveData;
    private final boolean isTitle;

    public DetectionItem(ComponentType type, String title, MutableLiveData<Boolean> stateLiveData, boolean isTitle) {
        this.type = type;
        this.title = title;
        this.stateLiveData = stateLiveData;
        this.isTitle = isTitle;
    }

    public ComponentType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public MutableLiveData<Boolean> getStateLiveData() {
        return stateLiveData;
    }

    public boolean isTitle() {
        return isTitle;
    }
}
