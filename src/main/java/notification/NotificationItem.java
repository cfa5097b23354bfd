package notification;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtapocameranetwork.model.ComponentType;

/**
 * One row of a camera's notification types: a section title, or a function (its component type)
 * with its title and whether its notification is on.
 */
public class NotificationItem {

    private final boolean title;
    private final String titleText;
    private final ComponentType componentType;
    private final LiveData<Boolean> enableState;

    public NotificationItem(boolean title, String titleText, ComponentType componentType, LiveData<Boolean> enableState) {
        this.title = title;
        this.titleText = titleText;
        this.componentType = componentType;
        this.enableState = enableState;
    }

    public boolean isTitle() {
        return title;
    }

    public String getTitle() {
        return titleText;
    }

    public ComponentType getComponentType() {
        return componentType;
    }

    public LiveData<Boolean> getEnableState() {
        return enableState;
    }
}
