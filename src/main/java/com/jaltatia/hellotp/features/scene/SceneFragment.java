/*
 * Fragment that shows the user's scenes in a two-column grid, switches between that grid and an
 * empty view as the presenter calls back, and hides the add-scene menu item while the empty view
 * shows. The presenter is built from the application's scene repository and player. It loads
 * scenes when the view is created, and on resume either loads again or starts a refresh loop that
 * reposts itself on the root view every five minutes until pause. Sticky EventBus registration
 * between start and stop delivers builder, play-error and scene-gone events, and each is ignored
 * unless isActive. Item taps are turned into adapter positions for the presenter. Presenter
 * callbacks find the holder again by position and check its scene id before touching the view.
 */
package com.jaltatia.hellotp.features.scene;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.apphome.AppHomeListener;
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.PreSetupValidator;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderActivity;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderHelper;
import com.jaltatia.hellotp.features.scene.builder.SceneNoDevicesDialogFragment;
import com.jaltatia.hellotp.features.scene.item.SceneItemData;
import com.jaltatia.hellotp.features.scene.item.SceneItemView;
import com.jaltatia.hellotp.ui.adapter.decoration.SpacingItemDecoration;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.jaltatia.smarthome.core.AppContext;
import com.midetec.scenes.Scene;

import de.greenrobot.event.EventBus;
import app.util.dimen.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the delegate the adapter calls for item taps, since the
 * adapter is built with this.
 */
public class SceneFragment extends AbstractMvpFragment implements AppHomeListener,
        SceneContract.View, SceneListContainerDelegate {

    private static final String TAG = SceneFragment.class.getSimpleName();

    private RecyclerView contentView;

    private View emptyView;

    private SceneAdapter sceneAdapter;

    private Menu optionsMenu;

    private SceneNoDevicesDialogFragment noDevicesDialog;

    private AlertStyleDialogFragment alertDialog;

    private SceneBuilderHelper sceneBuilderHelper;

    /**
     * Used with postDelayed, so the unit is milliseconds.
     */
    private static final long DELAY_REFRESH_EVERY_FIVE_MINUTES = 300000; // 5 * 60 * 1000 // 5 mins

    /**
     * Each run first reschedules itself on the root view, so a single call starts a repeating
     * loop; when there is no view, nothing is rescheduled.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            View view = getView();
            if (view != null) {
                // Removing first keeps at most one pending copy when run is called directly while
                // a delayed run is still queued.
                view.removeCallbacks(refreshRunnable);
                view.postDelayed(refreshRunnable, DELAY_REFRESH_EVERY_FIVE_MINUTES);
            }

            // The presenter updates the scenes whose ids the adapter currently holds.
            if (presenter != null) {
                ((SceneContract.Presenter) presenter).updateScenes(sceneAdapter.getSceneIds());
            }
        }
    };

    @Override
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    /**
     * The page is stored under ARG_PAGE; nothing in this class reads it.
     */
    public static SceneFragment newInstance(int page) {
        Bundle arguments = new Bundle();
        arguments.putInt("ARG_PAGE", page);
        SceneFragment fragment = new SceneFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Reached through createMvpPresenter; needs an attached activity whose application is a
     * TPApplication.
     */
    public SceneContract.Presenter createPresenter() {
        TPApplication applicationContext = (TPApplication) getActivity().getApplicationContext();
        SceneRepositoryProvider scenes = applicationContext.getSceneManager();
        Scene scene = scenes.getScenePlayer();
        SceneRepository sceneManager = scenes.getSceneRepository();
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        return new ScenePresenter(sceneManager, applicationContext.getAppManager(), appConfig, scene);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_scenes, container, false);

        contentView = (RecyclerView) rootView.findViewById(R.id.contentView);
        emptyView = rootView.findViewById(R.id.emptyView);

        AppContext appContext = (AppContext) getActivity().getApplicationContext();
        // The dialog and helper are rebuilt each time the view is created.
        noDevicesDialog = SceneNoDevicesDialogFragment.newInstance();
        sceneBuilderHelper = new SceneBuilderHelper(getActivity());
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true);

        // Must follow the findViewById calls, since it sets the adapter and layout manager on
        // contentView.
        setupRecyclerView();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is made only once per fragment, so on a recreated view these ids are the
        // scenes already listed; on first creation the list is empty.
        super.onViewCreated(view, savedInstanceState);
        ((SceneContract.Presenter) presenter).loadScenes(sceneAdapter.getSceneIds());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky, so events posted while another screen was in front (play errors, the builder's
        // results) arrive when the list shows again.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with registerSticky in onStart, so no event handler runs while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // While the app is flagged as in background, it only reloads and does not start the
        // five-minute loop; otherwise a forced refresh runs the runnable at once and starts the
        // loop.
        if (((TPApplication) getActivity().getApplicationContext()).isInBackground()) {
            ((SceneContract.Presenter) presenter).loadScenes(sceneAdapter.getSceneIds());
        } else {
            refreshScenes(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the loop; onResume starts it again.
        cancelRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so later show and hide calls can toggle the add item; it stays null until the menu
        // is created, which setAddSceneItemVisible allows for.
        this.optionsMenu = menu;
        inflater.inflate(R.menu.menu_home_scenes, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        this.optionsMenu = menu;
        // Re-applies visibility each time the menu is prepared, because showContent or
        // showEmptyView may have run before the menu existed.
        setAddSceneItemVisible(!isEmptyViewVisible());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_scene) {
            onAddSceneClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread; while isActive is false the
     * event is dropped.
     */
    public void onEventMainThread(SceneBuilderHelper.SceneUpdatedEvent event) {
        if (isActive) {
            sceneBuilderHelper.onSceneUpdated(event.scene, event.action);
        }
    }

    public void onEventMainThread(SceneBuilderHelper.SceneBuilderClosedEvent event) {
        if (isActive) {
            sceneBuilderHelper.onSceneBuilderClosed();
        }
    }

    public void onEventMainThread(ScenePlayErrorDialogFragment.PlayErrorEvent event) {
        if (isActive) {
            showPlayError(event.sceneName, event.errorList);
        }
    }

    public void onEventMainThread(SceneNoLongerExistsEvent event) {
        if (isActive) {
            showSceneNoLongerExistsDialog();
        }
    }

    /**
     * Not forced, so when scenes are already listed this only shows loading and leaves the update
     * to the next scheduled run.
     */
    @Override
    public void onRefresh() {
        refreshScenes(false);
    }

    @Override
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        setAddSceneItemVisible(true);
    }

    @Override
    public void showEmptyView() {
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        setAddSceneItemVisible(false);
    }

    @Override
    public void setScenes(List<SceneItemData> sceneItems) {
        // Replaces all items and redraws the whole grid.
        sceneAdapter.setItems(sceneItems);
        sceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClearScenes() {
    }

    @Override
    public void runScene(SceneItemData itemData, View view) {
        // The view must be an item view attached directly to contentView.
        RecyclerView.ViewHolder holder = contentView.getChildViewHolder(view);
        if (holder != null) {
            // Can be RecyclerView.NO_POSITION (-1) if the adapter has changed since the last
            // layout.
            int position = holder.getAdapterPosition();
            ((SceneContract.Presenter) getPresenter()).runScene(itemData, position);
        }
    }

    @Override
    public void onSceneEditClicked(SceneItemData itemData, View view) {
        // holder.getAdapterPosition() gives the adapter position at the time of the click.
        RecyclerView.ViewHolder holder = contentView.getChildViewHolder(view);
        if (holder != null) {
            int position = holder.getAdapterPosition();
            ((SceneContract.Presenter) getPresenter()).onEditScene(itemData, position);
        }
    }

    @Override
    public void onSceneTimeoutCancelled(Long sceneId, int position) {
        // Null when that position is not laid out; isViewHolderMatch then returns false.
        RecyclerView.ViewHolder holder = contentView.findViewHolderForAdapterPosition(position);
        try {
            // The catch covers a holder or item view of an unexpected type.
            if (isViewHolderMatch(holder, sceneId, position)) {
                ((SceneItemView) holder.itemView).cancelTimeout();
            }
        } catch (ClassCastException e) {
            Logger2.error(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void onSceneLoadComplete(Long sceneId, int position) {
        RecyclerView.ViewHolder holder = contentView.findViewHolderForAdapterPosition(position);
        try {
            if (isViewHolderMatch(holder, sceneId, position)) {
                ((SceneItemView) holder.itemView).onLoadComplete();
            }
        } catch (ClassCastException e) {
            Logger2.error(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * True only if the holder sits at the given adapter position and still shows the given scene
     * id. Example: scene 42 was at position 3, then a removal shifted it to 2; the holder now at 3
     * shows scene 57, so the ids differ and the stale update is skipped.
     */
    private boolean isViewHolderMatch(RecyclerView.ViewHolder holder, Long sceneId, int position) {
        // Get position of the view
        int viewPosition = holder != null ? holder.getAdapterPosition() : -1;
        boolean isMatchPosition = viewPosition == position;

        // A holder of another type throws ClassCastException here, which the callers catch; null
        // casts without error.
        SceneAdapter.SceneViewHolder viewHolder = (SceneAdapter.
                SceneViewHolder) holder;

        // Get scene id from view
        Long viewSceneId = viewHolder != null ? viewHolder.getSceneId() : null;
        // Test if the viewHolder still shows the given scene
        boolean isMatchSceneId = sceneId != null && sceneId.equals(viewSceneId);
        return isMatchPosition && isMatchSceneId;
    }

    /**
     * showLoading is called every time, even when no update runs.
     */
    private void refreshScenes(boolean forced) {
        ((SceneContract.Presenter) presenter).showLoading();

        // Update the scenes right away when none are shown yet or when the refresh is forced;
        // otherwise the next scheduled refresh picks them up.
        if (sceneAdapter.getItemCount() < 1 || forced) {
            // Running it directly also reschedules it, so the five-minute wait restarts.
            refreshRunnable.run();
        }
    }

    private boolean isEmptyViewVisible() {
        // A null emptyView, before onCreateView, counts as hidden, so the add item stays visible.
        return emptyView != null && emptyView.getVisibility() == View.VISIBLE;
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager;
        if (sceneAdapter == null) {
            // Created once per fragment and kept when the view is recreated, so listed items
            // survive.
            sceneAdapter = new SceneAdapter(new ArrayList<SceneItemData>(), this);
        }
        contentView.setAdapter(sceneAdapter);

        int columnGutterSize = (int) DimensionUtils.dpToPx(1);
        // Each onCreateView inflates a new RecyclerView, so each one gets a single decoration.
        contentView.addItemDecoration(new SpacingItemDecoration(getActivity(), columnGutterSize));
        layoutManager = new GridLayoutManager(getActivity(), 2);
        contentView.setLayoutManager(layoutManager);
    }

    private void setAddSceneItemVisible(boolean visible) {
        if (optionsMenu != null) {
            MenuItem addSceneItem = optionsMenu.findItem(R.id.action_add_scene);
            if (addSceneItem != null) {
                addSceneItem.setVisible(visible);
            }
        }
    }

    /**
     * The checks run in order: pre-setup validation with a login-required message, then saved
     * devices, then a cap of 50 scenes. With 50 listed the too-many dialog shows; with 49 the
     * builder opens.
     */
    private void onAddSceneClicked() {

        String actionMessage = getContext().getString(R.string.alert_login_required_create_scene_message);

        if (PreSetupValidator.validate(getContext(), getActivity().getSupportFragmentManager(), actionMessage)) {
            if (noDevicesDialog.hasNoSavedDevices(getActivity())) {
                noDevicesDialog.showIfNeeded(getActivity());
            } else if (sceneAdapter.getItemCount() >= 50) {
                showTooManyScenesDialog();
            } else {
                SceneBuilderActivity.start(getActivity());
            }
        }
    }

    private void showTooManyScenesDialog() {
        // Skips building the dialog when the fragment is inactive or detached.
        if (isActive && getActivity() != null) {
            Resources resources = getActivity().getResources();
            AppStyleDialogFragment appStyleDialogFragment = AppStyleDialogFragment.newInstance(new AppStyleViewModelBuilder().setTitle(resources.getString(R.string.smart_action_too_many_scenes_alert_title)).setMainText(resources.getString(R.string.smart_action_too_many_scenes_alert_content)).setImageResource(R.drawable.icon_too_many_actions).setLayoutResource(R.layout.dialog_app_style_larger_image).build());
            appStyleDialogFragment.showInActivity((AppCompatActivity) getActivity());
        }
    }

    private void showPlayError(String sceneName, List<String> errorList) {
        if (isActive) {
            ScenePlayErrorDialogFragment dialogFragment = ScenePlayErrorDialogFragment.newInstance(sceneName, errorList);
            dialogFragment.show((AppCompatActivity) getActivity());
            // Removing the sticky event stops the next registerSticky in onStart from showing the
            // same error again.
            ScenePlayErrorDialogFragment.PlayErrorEvent.removeSticky();
        }
    }

    private void showSceneNoLongerExistsDialog() {
        if (isActive) {
            String message = getString(R.string.alert_scene_no_longer_exists_title);
            String title = "";

            AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(getActivity());
            builder.setPositiveButton(R.string.button_ok_uppercase, new DialogInterface.OnClickListener() {
                // OK reloads the list for the ids currently in the adapter.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((SceneContract.Presenter) presenter).loadScenes(sceneAdapter.getSceneIds());
                }
            });

            // The dialog is built once and reused, so builders made by later calls go unused.
            if (alertDialog == null) {
                alertDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
            }

            // Skips showing when the dialog is already added or its state is saved, avoiding a
            // second copy.
            if (!alertDialog.isStateSaved() && !alertDialog.isAdded()) {
                alertDialog.showSafely(getActivity(), SceneFragment.class.getSimpleName());
            }
        }
    }

    private void cancelRefresh() {
        // After the view is destroyed there is nothing to remove callbacks from.
        View view = getView();
        if (view != null) {
            view.removeCallbacks(refreshRunnable);
        }
    }
}
