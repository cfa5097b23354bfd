package shortcut;

/** A shortcut offered in the shortcut widget's picker: its id, name and icon, and whether it is the chosen one. */
public class ShortcutItem {
    private final String shortcutId;
    private final String name;
    private final String avatarUrl;
    private boolean selected;

    private ShortcutItem(String shortcutId, String name, String avatarUrl) {
        this.shortcutId = shortcutId;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public static ShortcutItem create(String shortcutId, String name, String avatarUrl) {
        return new ShortcutItem(shortcutId, name, avatarUrl);
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
