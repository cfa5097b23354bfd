package widget;

import widget2.DrawableUtils;

/**
 * The widget helpers of {@link DrawableUtils} (bitmaps, device sorting), under the name the avatar binder imports.
 */
public class WidgetHelper extends DrawableUtils {
}
