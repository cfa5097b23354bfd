/*
 * Shows one preset scene as a grid cell with its name, description and icon. A SceneStateBinder is
 * created in every constructor and attached once the child views are inflated. It reports presses
 * through setPressedState, which dims the icon to half opacity.
 */
package com.jaltatia.hellotp.features.scene.builder.predefined;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.scene.SceneStateBinder;
import com.jaltatia.kasa_android.R;

public class PredefinedSceneItemView extends FrameLayout implements SceneStateBinder.SceneStateListener {

    private SceneStateBinder presenter;

    private ImageView iconView;
    private TextView nameView;
    private TextView subtextView;

    public PredefinedSceneItemView(Context context) {
        super(context);
        initPresenter();
    }

    public PredefinedSceneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();

    }

    public PredefinedSceneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();

    }

    /**
     * A null item leaves the cell unchanged. This must be called after onFinishInflate, because
     * the text and image views are looked up there.
     */
    public void bindScene(PredefinedScene item) {
        if (item != null) {
            setSceneNameView(item);
            setSceneDescriptionView(item);
            setSceneIcon(item);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.sceneName);
        subtextView = (TextView) findViewById(R.id.sceneSubtext);
        iconView = (ImageView) findViewById(R.id.sceneIcon);
        // Attached only after the lookups, since press callbacks use iconView.
        presenter.attach();
    }

    @Override
    public void setPressedState(boolean isPressed) {
        iconView.setAlpha(isPressed ? .5f : 1.0f);
    }

    private void initPresenter() {
        presenter = new SceneStateBinder(this, this);
    }

    private void setSceneNameView(PredefinedScene item) {
        nameView.setText(item.getName());
    }

    private void setSceneDescriptionView(PredefinedScene item) {
        subtextView.setText(item.getDescription());
    }

    private void setSceneIcon(PredefinedScene item) {
        iconView.setImageResource(item.getIconResId());
    }
}
