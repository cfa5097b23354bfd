/*
 * Choice option that pairs a WanConnectionType with a display title. create looks up the title's
 * string resource through WanConnectionTypeMapper and leaves title null when the mapper returns 0.
 */
package wan.connection;

import android.content.res.Resources;

import com.jaltatia.hellotp.model.WanConnectionType;

import choice.ChoiceOption;
import app.ui.focus.WanConnectionTypeMapper;

public class WanConnectionItem implements ChoiceOption {
    /**
     * Package-private, so code in the same package can set these without the setters.
     */
    String title;
    WanConnectionType connectionType;

    public WanConnectionType getConnectionType() {
        return connectionType;
    }

    public static WanConnectionItem create(WanConnectionType type, Resources resources) {
        WanConnectionItem wanConnectionItem = new WanConnectionItem();
        wanConnectionItem.setConnectionType(type);
        // 0 means there is no string resource for this type
        if (WanConnectionTypeMapper.toIpTypeResId(type) != 0) {
            // The mapper is called a second time here to fetch the resource id that Resources
            // resolves.
            wanConnectionItem.setTitle(resources.getString(WanConnectionTypeMapper.toIpTypeResId(type)));
        }
        return wanConnectionItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConnectionType(WanConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
