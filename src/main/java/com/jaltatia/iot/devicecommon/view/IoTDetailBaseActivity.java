package com.jaltatia.iot.devicecommon.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.databinding.ActivityBaseIotDeviceDetailBinding;
import com.jaltatia.iot.devicecommon.feature.DeviceFavoriteFeature;
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel;
import com.jaltatia.iot.view.deviceshare.ShareDeviceUserListActivity;
import com.jaltatia.iot.view.feedback.EnumFeedbackCategory;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.yinglan.scrolllayout.ScrollLayout;

import feedback.FeedbackUtils;
import systembar.SystemBarUtils;

/**
 * Base of the device detail screens: a header (back, name, location, settings), the device
 * content ({@link #getContentLayoutId()}) and a bottom sheet holding the device's bottom part
 * ({@link #getBottomLayoutId()}) above the favorite, share and help rows.
 *
 * @param <CB> binding of the content layout
 * @param <BB> binding of the bottom layout
 * @param <VM> view model of the screen, made by {@link IoTViewModelFactory} for the device
 */
public abstract class IoTDetailBaseActivity<CB extends ViewDataBinding, BB extends ViewDataBinding,
        VM extends IoTDetailBaseViewModel> extends BaseActivity implements View.OnClickListener {

    private final Class<VM> vmClz;

    protected String mDeviceIdMD5 = "";
    /** The device as last delivered by the view model; null until the first delivery. */
    protected BaseALIoTDevice mDevice;

    private VM viewModel;
    private ActivityBaseIotDeviceDetailBinding binding;
    private CB contentBinding;
    private BB bottomBinding;

    protected IoTDetailBaseActivity(Class<VM> vmClz) {
        this.vmClz = vmClz;
    }

    protected abstract int getContentLayoutId();

    protected abstract int getBottomLayoutId();

    /** Height of the bottom part that stays in view above the bottom of the closed sheet. */
    protected abstract int getBottomHeight();

    protected abstract Class<?> getSettingsActivityClass();

    /** Product type the help and feedback FAQ is filtered by. */
    protected abstract String getParamTitle();

    /** Product name shown on the help and feedback screen. */
    protected abstract String getDeviceTypeName();

    protected abstract EnumFeedbackCategory getFeedbackCategory(BaseALIoTDevice device);

    public String getMDeviceIdMD5() {
        return mDeviceIdMD5;
    }

    public BaseALIoTDevice getDevice() {
        return mDevice;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public ActivityBaseIotDeviceDetailBinding getBinding() {
        return binding;
    }

    public CB getContentBinding() {
        return contentBinding;
    }

    public BB getBottomBinding() {
        return bottomBinding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model factory needs the device id, and initView needs both bindings.
        initData();
        viewModel = new ViewModelProvider(this, new IoTViewModelFactory(this, mDeviceIdMD5)).get(vmClz);
        initBinding();
        initView();
        subscribeToViewModel();
        viewModel.loadData();
        loadData();
    }

    @CallSuper
    protected void initData() {
        String deviceIdMD5 = getIntent() != null ? getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5) : null;
        mDeviceIdMD5 = deviceIdMD5 != null ? deviceIdMD5 : "";
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_iot_device_detail);
        binding.setLifecycleOwner(this);
        contentBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), binding.flContentExt, true);
        bottomBinding = DataBindingUtil.inflate(getLayoutInflater(), getBottomLayoutId(), binding.flBottomExt, true);
        bindExtLayout(contentBinding);
        bindExtLayout(bottomBinding);
    }

    /** Gives an extension layout the view model and this activity as click listener. */
    private void bindExtLayout(ViewDataBinding extBinding) {
        // 181 and 151 are the binding variable ids of the view model and the click listener
        extBinding.setVariable(181, viewModel);
        extBinding.setVariable(151, this);
        extBinding.setLifecycleOwner(this);
    }

    @CallSuper
    protected void initView() {
        SystemBarUtils.setupTranslucentStatusBar(this, binding.llToolbar);
        binding.switchIcon.setOnClickListener(v -> onBackPressed());
        binding.flSetting.setOnClickListener(this);
        binding.ivPullUpDown.setOnClickListener(this);
        binding.itemFaqFeedback.setOnClickListener(this);
        binding.itemDeviceShare.setOnClickListener(this);
        // A user of a shared device cannot share it on.
        binding.itemDeviceShare.setVisibility(viewModel.isUserRoleTypeDevice() ? View.GONE : View.VISIBLE);
        initSwitchListener();
        setupScrollLayout();
    }

    /** Binds the favorite switch to the device; a screen showing another device's state overrides this. */
    protected void initSwitchListener() {
        DeviceFavoriteFeature.Companion.create(this, mDeviceIdMD5, false, binding.switchView,
                binding.rlCommonDevice, this);
    }

    private void setupScrollLayout() {
        binding.scrollLayout.setMinOffset(binding.llToolbar.getMeasuredHeight());
        binding.scrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float currentProgress) {
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                if (currentStatus == ScrollLayout.Status.OPENED) {
                    binding.ivPullUpDown.setImageResource(R.mipmap.ic_pull_up);
                } else if (currentStatus == ScrollLayout.Status.CLOSED) {
                    binding.ivPullUpDown.setImageResource(R.mipmap.ic_pull_down);
                }
            }

            @Override
            public void onChildScroll(int top) {
            }
        });
        // Posted so that the heights below have been measured.
        binding.ivPullUpDown.post(this::adjustScrollLayout);
    }

    /** Keeps the pull icon and the bottom part in view; nothing changes before they are measured. */
    private void adjustScrollLayout() {
        int pullIconHeight = binding.ivPullUpDown.getMeasuredHeight();
        int bottomHeight = getBottomHeight();
        if (pullIconHeight > 0 && bottomHeight > 0) {
            binding.scrollLayout.setMinOffset(binding.llToolbar.getMeasuredHeight());
            binding.scrollLayout.setMaxOffset(pullIconHeight + bottomHeight);
            binding.scrollLayout.setToOpen();
        }
    }

    @CallSuper
    protected void subscribeToViewModel() {
        viewModel.getDeviceLiveData().observe(this, device -> mDevice = device);
        viewModel.getDeviceNameLiveData().observe(this, name -> binding.titleText.setText(name));
        viewModel.getSubtitleLiveData().observe(this, subtitle -> binding.locationText.setText(subtitle));
        viewModel.getSubtitleVisibleLiveData().observe(this, visible ->
                binding.locationText.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE));
        viewModel.getSharedUserCountLiveData().observe(this, count -> binding.tvPerson.setText(count));
        viewModel.getCommonDeviceLiveData().observe(this, common -> binding.switchView.setChecked(Boolean.TRUE.equals(common)));
        viewModel.getCloudStatusLiveData().observe(this, supported -> {
            // Favorites and sharing go through the cloud, so without it both rows are dimmed.
            boolean enabled = Boolean.TRUE.equals(supported);
            binding.switchView.setEnabled(enabled);
            binding.rlCommonDevice.setAlpha(enabled ? 1f : 0.5f);
            binding.itemDeviceShare.setEnabled(enabled);
            binding.itemDeviceShare.setAlpha(enabled ? 1f : 0.5f);
        });
        viewModel.getUpgradeFlagLiveData().observe(this, needUpgrade ->
                binding.ivRedPoint.setVisibility(Boolean.TRUE.equals(needUpgrade) && !viewModel.isNoCloud()
                        ? View.VISIBLE : View.GONE));
    }

    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        viewModel.onPageHidden();
        super.onPause();
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_setting) {
            gotoActivityByDeviceIdMD5(getSettingsActivityClass(), mDeviceIdMD5);
        } else if (id == R.id.iv_pull_up_down) {
            if (binding.scrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED) {
                binding.scrollLayout.scrollToOpen();
            } else if (binding.scrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED) {
                binding.scrollLayout.scrollToClose();
            }
        } else if (id == R.id.item_device_share) {
            ShareDeviceUserListActivity.start(this, mDeviceIdMD5);
        } else if (id == R.id.item_faq_feedback) {
            openFeedback();
        }
    }

    /** Nothing opens before the device is known; the product's FAQ page opens through WebViewerActivity. */
    private void openFeedback() {
        if (mDevice == null) {
            return;
        }
        WebViewerActivity.start(this, FeedbackUtils.getFeedbackFaqWithProductType(getParamTitle()));
    }
}
