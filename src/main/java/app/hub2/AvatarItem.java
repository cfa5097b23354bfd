package app.hub2;

/** One avatar a device can take in an avatar picker: the avatar's name and whether it is the selected one. */
public class AvatarItem {

    private final String name;
    private boolean selected;

    public AvatarItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    /** The avatar name, as the image lookups take it. */
    public String getAvatar() {
        return name;
    }

    /** The avatar name, as the label lookups and the saved setting take it. */
    public String getAvatarType() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
