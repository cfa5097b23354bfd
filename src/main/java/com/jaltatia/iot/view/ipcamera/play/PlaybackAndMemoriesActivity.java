/*
 * Hosts a two-page pager for one camera, named by the "device_id_md5" extra: a playback page and a
 * memories page. It keeps the header, tabs and window in step with those fragments and with three
 * view models. The string currentPage decides where most calls go. Leaving playback pauses it,
 * disables the relay timer and restores the saved default time zone. Returning to playback resumes
 * it and applies the camera zone again. View model events drive the orientation locks, the filter
 * button, the memories tab arrow, toasts and record results. A back press first leaves landscape,
 * full screen or edit mode, and only then stops recording and display and closes the screen.
 */
package com.jaltatia.iot.view.ipcamera.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.jaltatia.iot.Utils.ScreenOrientationListenHelper;
import com.jaltatia.iot.view.ipcamera.memories.MemoriesFragment;
import com.jaltatia.iot.view.ipcamera.widget.dialog.FilterBeans;
import com.jaltatia.iot.view.ipcamera.widget.dialog.PlayBackFilterSheetDialog;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackClipViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libmediaapi.vod.VodMediaAPI;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtpappcommonmedia.exception.MediaException;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import app.logging2.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import result.DataResult;

import event.Event;

import org.apache.commons.lang.BooleanUtils;

/**
 * The route path lets the router open this screen by path, while start and startWithRecordTime
 * open it directly by class. The interfaces let this activity receive pager page events, header
 * clicks, selection and edit callbacks from the memories fragment, and confirmations from the
 * playback filter sheet.
 */
@Route(path = "/tapocamera/play/PlaybackAndMemoriesActivity")
public class PlaybackAndMemoriesActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, MemoriesFragment.MemoriesSelectionListener, PlayBackFilterSheetDialog.FilterConfirmListener {

    private static final String TAG = "PlaybackAndMemoriesActivity";
    /**
     * onActivityResult compares against this code and ignores results that arrive with any other
     * request code.
     */
    private static final int REQUEST_CODE_VIDEO_DETAIL = 100;
    /**
     * These keys name both the fragments map entries and currentPage values; pager position 0 maps
     * to playback and any other position to memory.
     */
    private static final String PAGE_PLAYBACK = "playback";
    private static final String PAGE_MEMORY = "memory";

    /**
     * Read from the intent in onCreate before initViews, because initFragments copies it into the
     * memories fragment's arguments.
     */
    String deviceIdMd5;
    private View rootView;
    private View headerView;
    private ImageView backButton;
    private ImageView filterButton;
    private ImageView editButton;
    private TextView editTitle;
    /**
     * setScroll on this pager turns swiping between pages off in landscape and back on in
     * portrait.
     */
    private EasyViewPager contentPager;
    private TabLayout.Tab memoriesTab;
    private TextView memoriesTabText;

    private ScreenOrientationListenHelper orientationHelper;
    private PlaybackMainViewModel playbackViewModel;
    private PlayBackControlViewModel controlViewModel;
    private PlayBackClipViewModel clipViewModel;
    /**
     * Starts as playback to match the pager's initial position 0, so lifecycle dispatches reach
     * the playback fragment before any page is selected.
     */
    private String currentPage = PAGE_PLAYBACK;
    /**
     * Read by getTabArrowDrawable and set only by tab arrow events from the clip view model.
     */
    private boolean arrowVisible = false;
    private boolean isMemoryPage = false;
    /**
     * Null until the first applyDefaultTimeZone call; restoreTimeZone does nothing while it is
     * null.
     */
    private TimeZone savedTimeZone;
    /**
     * A raw map from page key to fragment, so every read below casts; it is filled by
     * restoreFragments and initFragments during onCreate.
     */
    private HashMap fragments = new HashMap<>();
    private ArrayList pageTitles = new ArrayList<>();
    /**
     * The last confirmed playback filter, handed back to the sheet so it reopens with the earlier
     * choices; it starts with an empty chosen-type list.
     */
    private FilterBeans filterBeans = new FilterBeans(null, null, new ArrayList<>());
    /**
     * Set to true by a filter-available event and never reset in this class; onPageSelected uses
     * it to decide whether the filter button comes back on the playback page.
     */
    private boolean filterVisible = false;
    /**
     * Kept in a field so onDestroy can detach it, because the observable belongs to a view model
     * and the callback refers to this activity.
     */
    private Observable.OnPropertyChangedCallback fullScreenCallback;

    public static void start(final Context context, final String deviceId) {
        Intent intent = new Intent(context, PlaybackAndMemoriesActivity.class);
        intent.putExtra("device_id_md5", deviceId);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus a "record_time" extra carrying the given long.
     */
    public static void startWithRecordTime(final Context context, final String deviceId, long recordTime) {
        Intent intent = new Intent(context, PlaybackAndMemoriesActivity.class);
        intent.putExtra("device_id_md5", deviceId);
        intent.putExtra("record_time", recordTime);
        context.startActivity(intent);
    }

    /**
     * The order matters. The time zone is switched first, the device id is read before initViews
     * so the memories fragment gets it, and the views exist before observeViewModels wires
     * callbacks that touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback_memory);
        applyDefaultTimeZone();
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        initViews(savedInstanceState);
        // Both view models use a factory built with the device id; the clip view model uses the
        // default factory and receives the id through setDeviceId right after.
        playbackViewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5)).get(PlaybackMainViewModel.class);
        controlViewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5)).get(PlayBackControlViewModel.class);
        clipViewModel = ViewModelProviders.of(this).get(PlayBackClipViewModel.class);
        clipViewModel.setDeviceId(deviceIdMd5);
        observeViewModels();
        initOrientationListener();
    }

    /**
     * Page titles are added before the adapter is set and the tabs are bound, because getPageTitle
     * indexes pageTitles by position. Null checks let a missing second tab or tab text view leave
     * the arrow feature inactive instead of failing.
     */
    private void initViews(@Nullable Bundle savedInstanceState) {
        rootView = findViewById(R.id.root_view);
        headerView = findViewById(R.id.playback_memory_header);
        backButton = findViewById(R.id.playback_memory_back);
        filterButton = findViewById(R.id.playback_memory_filter_action);
        editButton = findViewById(R.id.playback_memory_edit_action);
        editTitle = findViewById(R.id.memories_edit_title);
        editTitle.setVisibility(View.GONE);
        editButton.setVisibility(View.INVISIBLE);
        filterButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        pageTitles.add(getString(R.string.playback_title));
        pageTitles.add(getString(R.string.memory_title));
        contentPager = findViewById(R.id.playback_memory_content);
        contentPager.setAdapter(new PlaybackPagerAdapter(getSupportFragmentManager()));
        contentPager.addOnPageChangeListener(this);

        TabLayout tabLayout = findViewById(R.id.playback_memory_tab);
        tabLayout.setupWithViewPager(contentPager);
        // Tab 1 is the memories page; the count check avoids asking for an index that does not
        // exist.
        if (tabLayout.getTabCount() >= 2) {
            memoriesTab = tabLayout.getTabAt(1);
        }
        if (memoriesTab != null) {
            // The custom tab view carries the text view whose end drawable shows or hides the
            // arrow.
            memoriesTab.setCustomView(R.layout.memory_tablayb_item);
            if (memoriesTab.getCustomView() != null) {
                memoriesTabText = memoriesTab.getCustomView().findViewById(R.id.tab_text);
            }
            if (memoriesTabText != null) {
                memoriesTabText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getTabArrowDrawable(), null);
            }
        }
        // After recreation the fragment manager already holds the old fragments, and
        // FragmentPagerAdapter reuses them without calling getItem. Putting those same instances
        // into the map keeps dispatches aimed at the fragments actually shown.
        if (savedInstanceState != null) {
            restoreFragments();
        }
        initFragments();
    }

    /**
     * Returning null clears the end drawable when the arrow is hidden.
     */
    private Drawable getTabArrowDrawable() {
        return arrowVisible ? ContextCompat.getDrawable(this, R.drawable.ipc_camera_memory_tab_arrow) : null;
    }

    // Remembers the current default time zone and switches to the camera's, as its settings keep it
    private void applyDefaultTimeZone() {
        // Only the first call captures the zone, so switching back to the playback page never
        // overwrites the saved zone with the camera zone. Every call applies the camera zone again.
        if (savedTimeZone == null) {
            savedTimeZone = TimeZone.getDefault();
        }
        // The id is read from the intent here, not from deviceIdMd5, because onCreate calls this
        // before that field is assigned.
        TPCameraDeviceContext camera = TPIoTClientManager.getCameraDeviceContext(getIntent().getStringExtra("device_id_md5"));
        // With no camera context, or a null id from the settings repository, the fallback in the
        // next line keeps the saved zone.
        String zoneId = camera != null ? RepositoryLookup.forCameraDevice(camera, CameraSettingRepository.class).getCameraId() : null;
        TimeZone.setDefault(zoneId != null ? TimeZone.getTimeZone(zoneId) : savedTimeZone);
    }

    private void restoreTimeZone() {
        if (savedTimeZone != null) {
            TimeZone.setDefault(savedTimeZone);
        }
    }

    /**
     * Matches by type; if the manager held two fragments of one type, the later one in the list
     * replaces the earlier in the map.
     */
    private void restoreFragments() {
        List<Fragment> savedFragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : savedFragments) {
            if (fragment instanceof PlayBackMainFragment) {
                fragments.put(PAGE_PLAYBACK, (BaseFragment) fragment);
            } else if (fragment instanceof MemoriesFragment) {
                fragments.put(PAGE_MEMORY, (BaseFragment) fragment);
            }
        }
    }

    /**
     * Creates only the entries that restoreFragments did not fill. A new memories fragment gets
     * the device id argument and this activity as its selection listener.
     */
    private void initFragments() {
        if (!(fragments.get(PAGE_PLAYBACK) instanceof PlayBackMainFragment)) {
            fragments.put(PAGE_PLAYBACK, new PlayBackMainFragment());
        }
        if (!(fragments.get(PAGE_MEMORY) instanceof MemoriesFragment)) {
            Bundle args = new Bundle();
            args.putString("device_id_md5", deviceIdMd5);
            MemoriesFragment memoriesFragment = new MemoriesFragment();
            memoriesFragment.setArguments(args);
            memoriesFragment.setSelectionListener(this);
            fragments.put(PAGE_MEMORY, memoriesFragment);
        }
    }

    /**
     * The helper reports orientation changes to onOrientationChanged; onResume enables it and
     * onPause disables it.
     */
    private void initOrientationListener() {
        orientationHelper = new ScreenOrientationListenHelper(this);
        orientationHelper.setOrientationListener(this::onOrientationChanged);
    }

    /**
     * Sensor rotation is ignored in full screen, when the helper reports disabled, when system
     * auto-rotate is off, and on the memories page. For example, turning the phone to reverse
     * landscape on the playback page requests SCREEN_ORIENTATION_REVERSE_LANDSCAPE. Enum values
     * other than the three listed leave the orientation unchanged.
     */
    private void onOrientationChanged(boolean isEnable, ScreenOrientationListenHelper.Orientation orientation) {
        if (playbackViewModel.fullScreen.get()) {
            return;
        }
        if (isEnable && ScreenOrientationListenHelper.isAutoRotateEnabled(this)) {
            if (orientation == null) {
                return;
            }
            if (PAGE_PLAYBACK.equals(currentPage)) {
                switch (orientation) {
                    case PORTRAIT:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case LANDSCAPE:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case REVERSE_LANDSCAPE:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopOrientationListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when the playback page is current; the memories page already paused playback when
        // it was selected.
        dispatchToPlaybackIfActive(PlayBackMainFragment::resumePlayback);
        startOrientationListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses only when playback is current, for the same reason resume is gated in onResume.
        dispatchToPlaybackIfActive(PlayBackMainFragment::pausePlayback);
    }

    private void startOrientationListening() {
        if (orientationHelper != null) {
            orientationHelper.enable();
        }
    }

    private void stopOrientationListening() {
        if (orientationHelper != null) {
            orientationHelper.disable();
        }
    }

    /**
     * LiveData observers are bound to this activity's lifecycle and detach by themselves. The
     * fullScreen property callback has no lifecycle, so onDestroy removes it by hand.
     */
    private void observeViewModels() {
        playbackViewModel.getOrientationRequest().observe(this, this::handleOrientationLock);
        controlViewModel.getFilterAvailable().observe(this, this::handleFilterVisibility);
        controlViewModel.getRecordList().observe(this, event -> {
            List<?> recordings = (List<?>) event.getContent();
            if (recordings != null) {
                recordings.isEmpty();
            }
        });
        clipViewModel.getTabArrowVisible().observe(this, this::handleTabArrow);
        clipViewModel.getMessageLiveData().observe(this, this::handleErrorMessage);
        clipViewModel.getRecordResult().observe(this, this::handleRecordResult);
        // Each change re-reads fullScreen. INVISIBLE keeps the header's layout space, unlike the
        // GONE used for landscape in updateLayoutForConfiguration.
        fullScreenCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                headerView.setVisibility(playbackViewModel.fullScreen.get() ? View.INVISIBLE : View.VISIBLE);
                rootView.setBackgroundColor(playbackViewModel.fullScreen.get() ? ContextCompat.getColor(PlaybackAndMemoriesActivity.this, R.color.background_black) : ContextCompat.getColor(PlaybackAndMemoriesActivity.this, R.color.white));
                applyFullScreen(playbackViewModel.fullScreen.get());
            }
        };
        playbackViewModel.fullScreen.addOnPropertyChangedCallback(fullScreenCallback);
    }

    /**
     * True requests landscape and false requests portrait; an event with null content changes
     * nothing.
     */
    private void handleOrientationLock(Event<Boolean> event) {
        Boolean locked = event.getContent();
        if (locked != null) {
            if (locked) {
                setLandscape();
            } else {
                setPortrait();
            }
        }
    }

    /**
     * Acts only on a true value, so a false or null event never hides a button already shown; it
     * also marks filtering as enabled on the control view model.
     */
    private void handleFilterVisibility(Event<Boolean> event) {
        if (BooleanUtils.isTrue(event.getContent())) {
            controlViewModel.filterEnabled.set(true);
            filterButton.setVisibility(View.VISIBLE);
            filterVisible = true;
        }
    }

    /**
     * The value is stored before redrawing, so later page switches that call getTabArrowDrawable
     * show the same arrow state.
     */
    private void handleTabArrow(Event<Boolean> event) {
        Boolean visible = event.getContent();
        if (visible != null) {
            arrowVisible = visible;
            if (memoriesTabText != null) {
                memoriesTabText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getTabArrowDrawable(), null);
            }
        }
    }

    private void handleErrorMessage(Event<String> event) {
        String message = event.getContent();
        if (message != null) {
            playbackViewModel.showToast(message);
        }
    }

    /**
     * Errors are logged and media exceptions get user feedback. Then, whether or not the record
     * succeeded, the memories list refreshes when memories is current; otherwise the clip view
     * model is told the recording has finished.
     */
    private void handleRecordResult(Event<DataResult<Boolean>> event) {
        DataResult<Boolean> result = event.getContent();
        if (result != null) {
            if (result.isError()) {
                AppLog.logVerboseTagged(TAG, "error " + result);
                if (result.getError() instanceof MediaException) {
                    handleMediaException((MediaException) result.getError());
                }
            }
            if (PAGE_MEMORY.equals(currentPage)) {
                dispatchToMemories(MemoriesFragment::refreshMemories);
            } else {
                clipViewModel.onRecordFinished();
            }
        }
    }

    /**
     * Code -10001 posts a record error event instead of a toast. The other listed codes show the
     * string named in each branch, and -3200003 and -3200004 share one message. Any other code
     * gives no feedback beyond the earlier log.
     */
    private void handleMediaException(MediaException exception) {
        int code = exception.getErrorCode();
        if (code == -10001) {
            playbackViewModel.recordErrorEvent.postValue(new Event<>(Boolean.TRUE));
        } else if (code == -3200002) {
            playbackViewModel.showToast(getString(R.string.live_video_record_insufficient_space));
        } else if (code == -3200003 || code == -3200004) {
            playbackViewModel.showToast(getString(R.string.live_video_record_insufficient_space_saved));
        } else if (code == -3200001) {
            playbackViewModel.showToast(getString(R.string.live_video_record_too_short));
        }
    }

    /**
     * An empty chosen-type list clears the filter and restores the plain icon. Otherwise the
     * chosen types are applied with -1 for both leading arguments and the icon turns blue. The
     * confirmed beans are kept so the sheet reopens with them.
     */
    @Override
    public void onFilterConfirmed(FilterBeans filter) {
        filterBeans = filter;
        if (filter.getChosenTypes().size() == 0) {
            controlViewModel.clearFilter();
            filterButton.setImageResource(R.mipmap.memory_filter);
        } else {
            controlViewModel.applyFilter(-1, -1, filter.getChosenTypes());
            filterButton.setImageResource(R.mipmap.nav_blue_filter);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * First the header is set for the new page. Playback hides the edit button and shows the
     * filter button only if filterVisible is set; memories shows both buttons and colors the tab
     * text blue. Then each fragment is told about the switch, and the time zone follows the page.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position == 0 ? PAGE_PLAYBACK : PAGE_MEMORY;
        if (PAGE_PLAYBACK.equals(currentPage)) {
            editButton.setVisibility(View.GONE);
            filterButton.setVisibility(filterVisible ? View.VISIBLE : View.GONE);
            if (memoriesTabText != null) {
                memoriesTabText.setTextColor(ContextCompat.getColor(this, R.color.common_iot_light_black));
                isMemoryPage = false;
                memoriesTabText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getTabArrowDrawable(), null);
            }
        } else {
            filterButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            if (memoriesTabText != null) {
                memoriesTabText.setTextColor(ContextCompat.getColor(this, R.color.common_iot_main_blue));
                isMemoryPage = true;
                memoriesTabText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getTabArrowDrawable(), null);
            }
        }
        if (PAGE_MEMORY.equals(currentPage)) {
            // The memories page is notified before playback pauses. The relay timer is disabled
            // and the saved zone restored, so the memories page works in the zone that was default
            // before the camera zone was applied.
            dispatchToMemories(MemoriesFragment::onPageShown);
            dispatchToPlayback(PlayBackMainFragment::pausePlayback);
            VodMediaAPI.disableRelayTimer();
            restoreTimeZone();
        } else if (PAGE_PLAYBACK.equals(currentPage)) {
            // Leaving memories always drops edit mode, so coming back never shows a stale
            // selection.
            dispatchToMemories(MemoriesFragment::exitEditMode);
            dispatchToPlayback(PlayBackMainFragment::resumePlayback);
            applyDefaultTimeZone();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Puts back the normal back and edit icons and hides the selection title that
     * onSelectionCountChanged showed.
     */
    @Override
    public void onEditModeExited() {
        backButton.setImageResource(R.drawable.selector_navbar_back);
        editButton.setImageResource(R.mipmap.memory_edit);
        editTitle.setVisibility(View.GONE);
    }

    @Override
    public void onFilterStateChanged(boolean filtered) {
        if (filterButton != null) {
            // Lets the memories fragment drive the same icon that onFilterConfirmed sets for
            // playback.
            filterButton.setImageResource(filtered ? R.mipmap.nav_blue_filter : R.mipmap.memory_filter);
        }
    }

    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Counts above 1 use the plural string and 0 or 1 the singular one. For example, count 3
     * formats memory_filter_selects with "3". The back button turns into a close icon, and the
     * edit icon follows the fragment's edit-action state.
     */
    @Override
    public void onSelectionCountChanged(int count) {
        if (count > 1) {
            editTitle.setText(getString(R.string.memory_filter_selects, "" + count));
        } else {
            editTitle.setText(getString(R.string.memory_filter_select, "" + count));
        }
        backButton.setImageResource(R.mipmap.close);
        editTitle.setVisibility(View.VISIBLE);
        editButton.setImageResource(isMemoryInEditMode() ? R.mipmap.memory_edit_selected : R.mipmap.memory_edit_unselected);
    }

    /**
     * The event reaches the views first. Then, while playback is current and playing, a touch down
     * disables the relay timer and an up or cancel enables it again, so the timer stays off while
     * a finger is down. An IllegalArgumentException during dispatch is logged, and the event is
     * reported as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            boolean handled = super.dispatchTouchEvent(ev);
            dispatchToPlaybackIfActive(fragment -> {
                if (fragment.isPlaying()) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            VodMediaAPI.disableRelayTimer();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            VodMediaAPI.enableRelayTimer();
                            break;
                    }
                }
            });
            return handled;
        } catch (IllegalArgumentException exception) {
            AppLog.logVerboseTagged(TAG, Log.getStackTraceString(exception));
            return false;
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Null data is ignored and resultCode is not checked; a missing "arg_result" extra forwards 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VIDEO_DETAIL && data != null) {
            playbackViewModel.detailResult.setValue(data.getIntExtra("arg_result", 0));
        }
    }

    /**
     * Each press undoes one layer. On playback, landscape is checked before full screen, and
     * landscape also hides its panel and overlay. On memories, an active edit mode is exited. Only
     * when nothing is left to undo are recording and display stopped for the view model's device
     * and the screen closed.
     */
    @Override
    public void onBackPressed() {
        if (PAGE_PLAYBACK.equals(currentPage)) {
            if (playbackViewModel.landscape.get()) {
                playbackViewModel.switchLandscape(false);
                playbackViewModel.landscapePanelVisible.set(false);
                playbackViewModel.landscapeOverlayVisible.set(false);
                return;
            } else if (playbackViewModel.fullScreen.get()) {
                playbackViewModel.fullScreen.set(false);
                playbackViewModel.exitFullScreenEvent.postValue(new Event<>(Boolean.TRUE));
                return;
            }
        } else if (PAGE_MEMORY.equals(currentPage)) {
            Fragment fragment = (Fragment) fragments.get(PAGE_MEMORY);
            if (fragment instanceof MemoriesFragment && ((MemoriesFragment) fragment).isEditing()) {
                ((MemoriesFragment) fragment).exitEditMode();
                return;
            }
        }
        VodMediaAPI.stopRecord(playbackViewModel.deviceId);
        VodMediaAPI.stopDisplay(playbackViewModel.deviceId);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playback_memory_back:
                // Goes through onBackPressed, so the header button unwinds the same layers as the
                // system back key.
                onBackPressed();
                break;

            case R.id.playback_memory_edit_action:
                toggleMemoryEditMode();
                break;

            case R.id.playback_memory_filter_action:
                if (currentPage.equals(PAGE_PLAYBACK)) {
                    // While the control view model is loading, the click is dropped and no sheet
                    // opens.
                    if (controlViewModel.loading.get()) {
                        break;
                    }
                    // The sheet starts from the last confirmed filter and reports back through
                    // onFilterConfirmed.
                    PlayBackFilterSheetDialog filterDialog = PlayBackFilterSheetDialog.newInstance(filterBeans, deviceIdMd5);
                    filterDialog.show(getSupportFragmentManager(), PlayBackFilterSheetDialog.TAG);
                    filterDialog.setFilterListener(this);
                } else {
                    dispatchToMemories(MemoriesFragment::showFilterDialog);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the map holds no memories fragment.
     */
    private void toggleMemoryEditMode() {
        BaseFragment fragment = (BaseFragment) fragments.get(PAGE_MEMORY);
        if (fragment instanceof MemoriesFragment) {
            ((MemoriesFragment) fragment).onEditActionClicked();
        }
    }

    /**
     * False when there is no memories fragment, which selects the unselected edit icon.
     */
    private boolean isMemoryInEditMode() {
        BaseFragment fragment = (BaseFragment) fragments.get(PAGE_MEMORY);
        if (fragment instanceof MemoriesFragment) {
            return ((MemoriesFragment) fragment).isEditActionSelected();
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, counts as portrait here.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        playbackViewModel.updateOrientation(isLandscape);
        updateLayoutForConfiguration();
    }

    /**
     * In landscape the header is removed and swiping is turned off. currentPage is forced to
     * playback, though the pager's position is not changed. The playback fragment then updates its
     * own layout for either orientation.
     */
    private void updateLayoutForConfiguration() {
        if (playbackViewModel.landscape.get()) {
            headerView.setVisibility(View.GONE);
            contentPager.setScroll(false);
            currentPage = PAGE_PLAYBACK;
        } else {
            headerView.setVisibility(View.VISIBLE);
            contentPager.setScroll(true);
        }
        BaseFragment fragment = (BaseFragment) fragments.get(PAGE_PLAYBACK);
        if (fragment instanceof PlayBackMainFragment) {
            ((PlayBackMainFragment) fragment).updateLayout();
        }
    }

    /**
     * Restoring the zone keeps the process default from staying on the camera's zone once this
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VodMediaAPI.releaseDownloadImage();
        restoreTimeZone();
        if (fullScreenCallback != null) {
            playbackViewModel.fullScreen.removeOnPropertyChangedCallback(fullScreenCallback);
        }
    }

    /**
     * The action runs only when the map holds the expected fragment type; otherwise the call is
     * silently skipped.
     */
    private void dispatchToMemories(MemoriesFragmentAction action) {
        BaseFragment fragment = (BaseFragment) fragments.get(PAGE_MEMORY);
        if (fragment instanceof MemoriesFragment) {
            action.accept((MemoriesFragment) fragment);
        }
    }

    private void dispatchToPlayback(PlaybackFragmentAction action) {
        BaseFragment fragment = (BaseFragment) fragments.get(PAGE_PLAYBACK);
        if (fragment instanceof PlayBackMainFragment) {
            action.accept((PlayBackMainFragment) fragment);
        }
    }

    /**
     * Playback-only actions such as resume, pause and touch handling go through here, so they
     * never reach the fragment while memories is current.
     */
    private void dispatchToPlaybackIfActive(PlaybackFragmentAction action) {
        if (PAGE_PLAYBACK.equals(currentPage)) {
            dispatchToPlayback(action);
        }
    }

    /**
     * Both modes keep light status bar, immersive sticky and layout stable. Full screen adds the
     * layout-fullscreen and fullscreen flags. The window's FLAG_FULLSCREEN and
     * FLAG_LAYOUT_NO_LIMITS are set or cleared as a mirrored pair, so leaving full screen undoes
     * exactly what entering added.
     */
    private void applyFullScreen(boolean fullscreen) {
        int visibility = fullscreen ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN
                : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(visibility);
        if (fullscreen) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Lets method references such as PlayBackMainFragment::pausePlayback be passed to the dispatch
     * helpers.
     */
    private interface PlaybackFragmentAction {
        void accept(PlayBackMainFragment fragment);
    }

    private interface MemoriesFragmentAction {
        void accept(MemoriesFragment fragment);
    }

    /**
     * The count is fixed at 2. getItem reads the map, so the map must be filled before the pager
     * first builds its pages, which initFragments does during onCreate.
     */
    private class PlaybackPagerAdapter extends FragmentPagerAdapter {

        PlaybackPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position == 0 ? PAGE_PLAYBACK : PAGE_MEMORY);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is the playback title and 1 the memory title, in the order initViews
            // added them.
            return (CharSequence) pageTitles.get(position);
        }
    }
}
