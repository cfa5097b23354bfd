package widgetres;

import app.resources3.ResourceIds;

/**
 * The view ids of {@link ResourceIds}, under the name the camera widget imports.
 */
public abstract class ViewIds extends ResourceIds {
}
