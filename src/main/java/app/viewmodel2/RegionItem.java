/*
 * Holds a title, a subtitle and a checked flag as observable data-binding fields. The constructor
 * seeds them, and later set calls notify bound views; the final fields keep the holders fixed
 * while their values change.
 */
package app.viewmodel2;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class RegionItem {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean(false);

    public RegionItem(String title, String subtitle, boolean checked) {
        this.title.set(title);
        this.subtitle.set(subtitle);
        this.checked.set(checked);
    }
}
