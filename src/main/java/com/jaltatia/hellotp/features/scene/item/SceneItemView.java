/*
 * A list cell for a saved scene. Tapping it runs the scene through the container delegate while
 * the icon shows progress, and the edit button opens SceneEditActivity for the bound scene id.
 * While loading, the root is disabled, the edit button is hidden and an 11-second timeout is
 * pending that returns the cell to idle. The delegate ends loading with onLoadComplete, which
 * shows a checkmark, or with cancelTimeout.
 */
package com.jaltatia.hellotp.features.scene.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.jaltatia.hellotp.features.scene.SceneIcons;
import com.jaltatia.hellotp.features.scene.SceneListContainerDelegate;
import com.jaltatia.hellotp.features.scene.SceneStateBinder;
import com.jaltatia.hellotp.features.scene.builder.edit.SceneEditActivity;
import com.jaltatia.hellotp.ui.ImageWithProgressView;
import com.jaltatia.kasa_android.R;

public class SceneItemView extends FrameLayout implements SceneStateBinder.SceneStateListener {

    private AppCompatActivity activity;
    private SceneStateBinder presenter;

    private View rootView;
    private View editView;
    private ImageWithProgressView iconView;
    private TextView nameView;

    private SceneItemData sceneItem;
    private Long sceneId;
    private SceneListContainerDelegate containerDelegate;

    private OnClickListener rootClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Does nothing until a scene is bound and a delegate is set.
            if (sceneItem != null && containerDelegate != null) {
                startLoading();
                containerDelegate.runScene(sceneItem, SceneItemView.this);
            }
        }
    };

    private OnClickListener editClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Uses the id from the last non-null bindScene, so it is null if nothing was ever
            // bound.
            SceneEditActivity.start(activity, sceneId);
        }
    };

    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            stopLoading();
        }
    };

    private AnimatorListenerAdapter animationListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            showEditButton();
        }
    };

    public SceneItemView(Context context) {
        super(context);
        initViews(context);
    }

    public SceneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SceneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The item's running flag restores the loading look when a cell is rebound. A null item clears
     * sceneItem, which disables taps, but keeps sceneId and the shown text.
     */
    public void bindScene(SceneItemData item) {
        this.sceneItem = item;
        if (sceneItem != null) {
            sceneId = sceneItem.getId();
            setSceneName(sceneItem.getName());
            setSceneIcon(sceneItem.getIcon());
            if (item.isRunning()) {
                startLoading();
            } else {
                stopLoading();
            }
        }
    }

    public void setSceneListContainerDelegate(SceneListContainerDelegate delegate) {
        this.containerDelegate = delegate;
    }

    /**
     * Stops the timeout and re-enables the cell. The edit button reappears through
     * animationListener, which was handed to the icon in startLoading.
     */
    public void onLoadComplete() {
        removeCallbacks(timeoutRunnable);
        setEnabledState(true);
        iconView.showCheckmark();
    }

    public void cancelTimeout() {
        removeCallbacks(timeoutRunnable);
        stopLoading();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rootView = findViewById(R.id.sceneRootView);
        nameView = (TextView) findViewById(R.id.sceneName);
        editView = findViewById(R.id.editScene);
        iconView = (ImageWithProgressView) findViewById(R.id.sceneIcon);

        rootView.setOnClickListener(rootClickListener);
        editView.setOnClickListener(editClickListener);
        // Attached after the child lookups, since setPressedState uses iconView.
        presenter.attach();
    }

    @Override
    public void setPressedState(boolean isPressed) {
        iconView.setPressedState(isPressed);
    }

    private void initViews(Context context) {
        // The cast needs the context to be an AppCompatActivity; any other context throws a
        // ClassCastException here.
        activity = (AppCompatActivity) context;
        presenter = new SceneStateBinder(this, this);
    }

    private void setSceneName(String name) {
        nameView.setText(name);
    }

    private void setSceneIcon(String iconName) {
        int sceneIconResourceId = SceneIcons.getIconResId(iconName);
        // The same color resource is used for every icon.
        int colorResId = SceneIcons.getIconColorResId();
        iconView.setIconView(sceneIconResourceId, getResources().getColor(colorResId));
    }

    private void setEnabledState(boolean enabled) {
        rootView.setEnabled(enabled);
    }

    private void startLoading() {
        setEnabledState(false);
        iconView.startProgress();
        // Removing before posting keeps a single pending timeout, so a repeated start restarts the
        // 11-second window.
        removeCallbacks(timeoutRunnable);
        // Fall back to the idle state if no result arrives in time.
        postDelayed(timeoutRunnable, 11000L);
        iconView.setAnimationHandler(animationListener);
        editView.setVisibility(View.INVISIBLE);
    }

    private void stopLoading() {
        setEnabledState(true);
        iconView.resetState();
        if (sceneItem != null) {
            // Clearing the flag on the data means a later bindScene of the same item shows it
            // idle.
            sceneItem.setRunning(false);
        }
        showEditButton();
    }

    private void showEditButton() {
        editView.setVisibility(View.VISIBLE);
    }
}
