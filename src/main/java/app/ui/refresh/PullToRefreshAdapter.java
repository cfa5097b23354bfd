/*
 * An abstract base for PullToRefreshContainer drag handlers. It returns 0 for every height and for
 * the type, and does nothing when an animation starts or finishes, so subclasses override only the
 * callbacks they need.
 */
package app.ui.refresh;

import android.view.View;

import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

public abstract class PullToRefreshAdapter implements PullToRefreshContainer.DragHandler {

    @Override
    public int getDragLimitHeight(View view) {
        return 0;
    }

    @Override
    public int getDragMaxHeight(View view) {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onStartAnim() {
        //no-ops
    }

    @Override
    public int getDragSpringHeight(View view) {
        return 0;
    }

    @Override
    public int getDragRefreshHeight(View view) {
        return 0;
    }

    @Override
    public void onFinishAnim() {
        //no-ops
    }

}
