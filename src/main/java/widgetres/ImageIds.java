package widgetres;

import app.resources3.DrawableIds;

/**
 * The drawable ids of {@link DrawableIds}, under the name the camera widget imports.
 */
public abstract class ImageIds extends DrawableIds {
}
