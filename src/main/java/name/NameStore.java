package name;

import com.jaltatia.libwidgetui.common.data.AbstractWidgetDataMap;

import java.util.Map;

/**
 * Preset widget device id per widget id, loaded once per process and written back on each change.
 */
public class NameStore extends AbstractWidgetDataMap {

    private static Map cache;

    public NameStore(NameSource source) {
        super(source);
        if (cache == null) {
            cache = dataSource.loadMap();
        }
    }

    @Override
    protected Map getMap() {
        return cache;
    }
}
