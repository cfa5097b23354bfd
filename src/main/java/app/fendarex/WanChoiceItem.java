/*
 * Pairs a WAN connection type with a display title. create looks the title up through
 * WanConnectionTypeMapper, and a type the mapper maps to 0 leaves the title null.
 */
package app.fendarex;

import android.content.res.Resources;

import com.jaltatia.hellotp.model.WanConnectionType;

import choice.ChoiceOption;
import app.ui.focus.WanConnectionTypeMapper;

public class WanChoiceItem implements ChoiceOption {
    String title;
    WanConnectionType connectionType;

    public static WanChoiceItem create(WanConnectionType wanType, Resources res) {
        WanChoiceItem choiceItem = new WanChoiceItem();
        choiceItem.setConnectionType(wanType);
        // 0 means no resource here; passing it to Resources.getString would throw
        // NotFoundException.
        if (WanConnectionTypeMapper.toWanTypeResId(wanType) != 0)
            choiceItem.setTitle(res.getString(WanConnectionTypeMapper.toWanTypeResId(wanType)));
        return choiceItem;
    }

    public WanConnectionType getConnectionType() {
        return connectionType;
    }

    public void setTitle(String newTitle) {
        this.title = newTitle;
    }

    public void setConnectionType(WanConnectionType wanType) {
        this.connectionType = wanType;
    }

    @Override
    public String getTitle() {
        return this.title;
    }
}
