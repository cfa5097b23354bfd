/*
 * Hosts the patrol settings screen for one camera: a patrol on/off switch, a list of saved mark
 * points that can be dragged into a new order, an entry to add a point, and a link to the schedule
 * screen. The screen reads the device id and home mode from the launching intent, builds the view
 * model, and then binds the layout to it. From then on, LiveData fields on PatrolModeViewModel
 * drive the UI through the observers registered in observeViewModel. Clicks are routed back into
 * the view model or open other screens. The adapter shares the same view model and is reloaded on
 * every resume so that edits made on other screens show up.
 */
package com.jaltatia.iot.view.ipcamera.setting.patrolmode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.patrol.MarkPositionAdapter;
import com.jaltatia.iot.databinding.ActivityPatrolModeBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.PatrolModeViewModel;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import io.reactivex.disposables.a_2;

import org.apache.commons.lang.BooleanUtils;

import app.analytics4.CameraSettingHelper;
import app.util5.LiveDataUtils;

public class PatrolModeActivity extends BaseActivity implements View.OnClickListener {
    private a_2 disposables;
    private ActivityPatrolModeBinding binding;
    private PatrolModeViewModel viewModel;
    private CheckBox modeSwitch;
    private ImageView arrowRight;
    private ToastTipBarView tipBar;
    private MarkPositionAdapter adapter;
    private ItemTouchHelper touchHelper;
    private String deviceId;
    private int homeMode;

    // Lets the user reorder mark points by dragging them up or down.
    private final ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            adapter.swapPositions(source, target);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // ItemTouchHelper also calls this with a null holder when the drag ends, so the check
            // skips that case. The enlarged row is reset to scale 1.0 in clearView.
            if (viewHolder != null) {
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
        }
    };

    private void observeViewModel() {
        // Each observer is bound to this activity's lifecycle. All of them touch binding, tipBar,
        // touchHelper or adapter, so this must run after initView.
        viewModel.patrolEnabled.observe(this, this::updateModeState);
        viewModel.loading.observe(this, this::updateLoading);
        viewModel.error.observe(this, this::showFailure);
        viewModel.toastMessage.observe(this, this::showTip);
        viewModel.sorting.observe(this, this::updateSortMode);
    }

    private void updateModeState(@NonNull Boolean value) {
        modeSwitch.setChecked(value);
        // The schedule row and its divider appear only while patrol is on. BooleanUtils.isTrue
        // treats null as false.
        binding.scheduleLayout.setVisibility(BooleanUtils.isTrue(value) ? View.VISIBLE : View.GONE);
        binding.divider.setVisibility(BooleanUtils.isTrue(value) ? View.VISIBLE : View.GONE);
    }

    private void updateLoading(@NonNull Boolean value) {
        if (value) {
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
        }
    }

    private void showFailure(@NonNull Boolean value) {
        if (value) {
            TSnackbar.y(this, getString(R.string.general_failed), 3000).O();
        }
    }

    private void showTip(@NonNull String value) {
        // TextUtils.isEmpty is true for both null and "", so a cleared message never shows an
        // empty tip bar.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        tipBar.setMessage(value);
        tipBar.show();
    }

    private void updateSortMode(@NonNull Boolean value) {
        // While sorting, the patrol switch is dimmed to half opacity and made unclickable, and
        // dragging is attached to the list. Leaving sort mode detaches the helper by passing null,
        // which turns dragging off again. The header text switches between "done" and the recorder
        // label.
        viewModel.scheduleSelected.set(value);
        if (value) {
            binding.switchLayout.setAlpha(0.5f);
            binding.switchCheckBox.setClickable(false);
            touchHelper.attachToRecyclerView(binding.markPointList);
            binding.settingText.setText(getString(R.string.common_done));
            binding.sortIcon.setVisibility(View.INVISIBLE);
            adapter.startEditing();
        } else {
            binding.switchLayout.setAlpha(1f);
            binding.switchCheckBox.setClickable(true);
            touchHelper.attachToRecyclerView(null);
            binding.settingText.setText(getString(R.string.patrol_position_recorder));
            binding.sortIcon.setVisibility(View.VISIBLE);
            adapter.stopEditing();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The extra keys written here must match the keys initData reads back.
     */
    public static void start(Context context, String deviceIdMd5, int homeMode) {
        Intent intent = new Intent(context, PatrolModeActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", homeMode);
        context.startActivity(intent);
    }

    // Reports the patrol settings chosen by the user.
    private void setPatrolEnabled(boolean enable) {
        // This method only sends analytics. The caller passes the state patrol is about to take,
        // meaning the negation of the current value, before togglePatrolMode runs.
        CameraSettingHelper.trackPatrolSettings(deviceId, enable, viewModel.countEnabledPoints(), viewModel.isScheduleEnabled(), viewModel.getScheduleDescription());
    }

    private void initData() {
        disposables = new a_2();
        deviceId = getIntent().getStringExtra("device_id_md5");
        // If the extra is missing, the home mode falls back to 3. A null device id becomes "" for
        // the factory, but the adapter receives the raw value.
        homeMode = getIntent().getIntExtra("detection_home_mode", 3);
        // ViewModelProviders.of(this, …) scopes the view model to this activity, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId == null ? "" : deviceId)).get(PatrolModeViewModel.class);
        viewModel.clearDisabledPoints(homeMode);
        viewModel.loadPatrolState();
        adapter = new MarkPositionAdapter(deviceId, this, viewModel);
        adapter.loadMarkPoints();
        // The helper is created here, before initView attaches it to the list.
        touchHelper = new ItemTouchHelper(touchCallback);
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_patrol_mode);
        binding.setClickListener(this);
        binding.setViewModel(viewModel);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        modeSwitch = binding.switchCheckBox;

        tipBar = binding.switchToastBar;
        tipBar.setArrowRightVisible(true);
        arrowRight = tipBar.findViewById(R.id.iv_arrow_right);
        // The arrow's click goes to onClick, where the iv_arrow_right case hides the tip bar.
        arrowRight.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.markPointList.setLayoutManager(layoutManager);
        binding.markPointList.setAdapter(adapter);
        // Dragging is attached as soon as the list is built. Later, updateSortMode attaches or
        // detaches it as the sorting value changes.
        touchHelper.attachToRecyclerView(binding.markPointList);

        tipBar.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow_right:
                tipBar.hide();
                break;
            case R.id.ll_add_mark_point:
                if (LiveDataUtils.isTrue(viewModel.patrolEnabled)) {
                    // New points cannot be added while patrol is on. Posting to toastMessage
                    // reaches showTip through its observer, which shows the note in the tip bar.
                    viewModel.toastMessage.postValue(getString(R.string.can_not_add_viewpoint_note));
                } else {
                    int index = viewModel.findFirstDisabledIndex();
                    // The edit screen opens only for an index from 1 to 8. Any other result from
                    // findFirstDisabledIndex makes the click do nothing.
                    if (index >= 1 && index <= 8) {
                        MarkPositionEditActivity.start(this, deviceId, index, true);
                    }
                }
                break;
            case R.id.patrol_mode_switch:
                setPatrolEnabled(!LiveDataUtils.isTrue(viewModel.patrolEnabled));
                viewModel.togglePatrolMode();
                break;
            case R.id.patrol_mode_schedule:
                PatrolModeScheduleActivity.start(this, deviceId, homeMode);
                break;
            case R.id.tv_sort_or_done:
                // This hands the adapter's current preset-id order to the view model. The UI
                // changes only when the sorting LiveData emits and updateSortMode runs.
                viewModel.sortPoints(adapter.getPresetIds());
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initData creates viewModel, adapter and touchHelper, which initView
        // needs, and the observers need the views that initView creates.
        initData();
        initView();
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch, onResume runs after onCreate, so the points load twice. On later
        // resumes, such as after returning from the edit screen, this reload shows the changes.
        adapter.loadMarkPoints();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including the first one right after onCreate, which already
        // called clearDisabledPoints once.
        viewModel.clearDisabledPoints(homeMode);
        tipBar.hide();
    }
}
