/*
 * Shared base screen for camera onboarding that presents a cloud subscription offer, with a trial,
 * billing and exit flow. Subclasses supply the device, its model, an id string, the trial plan id,
 * analytics params, a stream of plan results and how to close the page. onCreateView inflates the
 * layout and binds the fragment-scoped view model and this fragment as click handler.
 * onViewCreated fills texts, requests trial info, observes view-model LiveData and builds a pager
 * of feature pages chosen by the model. While resumed, the fragment feeds each plan result to the
 * view model, and clicks route to the view model or to finishPage.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.iot.Utils.iot.CameraDialogHelper;
import com.jaltatia.iot.databinding.FragmentCameraV2IntroduceTapoCareBinding;
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator;
import com.jaltatia.iot.view.ipcamera.onboardingv2.tapocareintroduce.TapoCareIntroduceItemFragment;
import com.jaltatia.iot.view.ipcamera.onboardingv2.tapocareintroduce.TapoCareIntroduceVP2Adapter;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraTapoCareIntroduceViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ListenerManager;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtdp.bean.TDPCameraDevice;
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.functional.ThrowingConsumer;

import app.bindings.ClickHandler;

import app.analytics4.EventTracker2;

/**
 * onViewCreated calls introduceListener without a null check, so the host activity is expected to
 * implement OnBoardingNavigator.
 */
public abstract class CameraTapoCareIntroduceCommonFragment extends Fragment implements ClickHandler {

    /**
     * Set in onAttach from the host activity; stays null when the activity does not implement
     * OnBoardingNavigator.
     */
    protected OnBoardingNavigator introduceListener;
    protected FragmentCameraV2IntroduceTapoCareBinding binding;

    protected CameraTapoCareIntroduceViewModel viewModel;
    /**
     * Set in onViewCreated; onDestroyView subtracts it from the current time to report the seconds
     * spent on the page.
     */
    private long startTime = 0L;
    /**
     * Subscription to getPlanCallbackSource, alive only between onResume and onPause.
     */
    private Disposable planDisposable;

    protected abstract TDPCameraDevice getDevice();

    protected abstract DeviceModel getDeviceModel();

    protected abstract String getDeviceId4();

    protected abstract String getTrialPlanId();

    protected abstract Pair getAnalyticsParams();

    /**
     * onResume forwards each non-null pair emitted here to the view model's updateTrialState.
     */
    protected abstract Observable<Pair<DeviceCloudProductV2, List>> getPlanCallbackSource();

    /**
     * Reached from the exit button, a confirmed exit dialog, cloudActive becoming true, and
     * activity result 1347.
     */
    protected abstract void finishPage();

    /**
     * Builds the ordered feature keys, one pager page per key. For CAMERA_C420 the list is
     * cloud_storage, rich_notification, cloud_video_classify (3 pages). For a model not in
     * isAiDetectionUnsupported, ai_detection is inserted second, giving 4 pages.
     */
    private List<String> buildFeatureTitles(DeviceModel model) {
        List<String> titles = new ArrayList<>();
        titles.add("cloud_storage");
        if (!isAiDetectionUnsupported(model)) {
            titles.add("ai_detection");
        }
        titles.add("rich_notification");
        titles.add("cloud_video_classify");
        return titles;
    }
    /**
     * True only for the five listed models, which lose the ai_detection page; a null model returns
     * false and keeps it.
     */
    private boolean isAiDetectionUnsupported(DeviceModel model) {
        return model == DeviceModel.CAMERA_C420
                || model == DeviceModel.CAMERA_C225
                || model == DeviceModel.CAMERA_C400
                || model == DeviceModel.CAMERA_DOORBELL_D230
                || model == DeviceModel.CAMERA_C720;
    }
    /**
     * Creates one item fragment per feature key and passes it the model, its position and the key
     * as arguments. The item uses the position to pick its background. The pager adapter later
     * returns these exact instances.
     */
    private List createIntroduceFragments(DeviceModel deviceModel) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = buildFeatureTitles(deviceModel);
        for (int i = 0; i < titles.size(); i++) {
            Fragment fragment = new TapoCareIntroduceItemFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CAMERA_CURRENT_MODEL", deviceModel);
            bundle.putInt("title_tag_index", i);
            bundle.putString("title", titles.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        return fragments;
    }

    /**
     * Shows each message emitted by viewModel.errorMessage as a snackbar on the host activity.
     */
    private void showSnackbar(String errorMessage) {
        TSnackbar.make(getActivity(), errorMessage, -1).show();
    }

    /**
     * Opens the trial dialog only when trialStarted emits true; a false emission does nothing.
     */
    private void handleOpenPlan(Boolean aBoolean) {
        if (aBoolean) {
            viewModel.openTrialDialog(getActivity());
        }
    }

    /**
     * Closes the page only when cloudActive emits true.
     */
    private void handleFinishRequest(Boolean aBoolean) {
        if (aBoolean) {
            finishPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1347 closes the page and notifies ListenerManager's listeners, then returns
        // before the super call. Result 1345 only records the free-trial result event and then
        // falls through to super.
        if (requestCode == 1347) {
            finishPage();
            ListenerManager.getInstance().notifyListeners();
            return;
        }
        if (requestCode == 1345) {
            EventTracker2.trackFreeTrialResult(getDevice(), getAnalyticsParams());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The guarded cast leaves introduceListener null for other hosts instead of throwing here.
        if (getActivity() instanceof OnBoardingNavigator) {
            introduceListener = (OnBoardingNavigator) getActivity();
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch records its analytics event before handing off to the view model or closing
        // the page.
        switch (view.getId()) {
            case R.id.btn_exit: {
                EventTracker2.trackExitClick(getDevice(), getAnalyticsParams());
                // 仅 trialQualified 时提示确认
                if (viewModel.trialQualified.get()) {
                    // Confirming the dialog closes the page; cancelling leaves the user on it.
                    CameraDialogHelper.showTapoCareAdDialog(getActivity(), new CameraDialogHelper.CameraDialogCallback() {
                        @Override
                        public void onConfirm() {
                            finishPage();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    // When the user is not trial-qualified, exiting skips the dialog.
                    finishPage();
                }
            }
            break;
            // No analytics event is recorded for this button.
            case R.id.btn_install_compare_plan: {
                viewModel.openPlanBilling(getActivity(), getDeviceId4());
            }
            break;
            case R.id.btn_install_start_trial:
                EventTracker2.trackStartTrialClick(getDevice(), getAnalyticsParams());
                viewModel.startTrial(getDeviceId4(), getTrialPlanId());
                break;
            // One button covers both cases: with a plan in place it opens the billing activity,
            // otherwise a billing dialog, each with its own event.
            case R.id.start_or_add_plan:
                if (viewModel.inPlan.get()) {
                    EventTracker2.trackAddPlanClick(getDevice(), getAnalyticsParams());
                    viewModel.openBillingActivity(getActivity(), getDeviceId4());
                } else {
                    EventTracker2.trackSubscribePlanClick(getDevice(), getAnalyticsParams());
                    viewModel.openBillingDialog(getActivity(), getDeviceId4());
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_v2_introduce_tapo_care, container, false);
        // ViewModelProvider(this) scopes this instance to the fragment; each item page gets its
        // own separate instance.
        viewModel = new ViewModelProvider(this).get(CameraTapoCareIntroduceViewModel.class);
        // data binding variable ids
        binding.setVariable(221, viewModel);
        binding.setVariable(163, this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Integer division truncates to whole seconds, so 65,400 ms reports 65.
        EventTracker2.trackPageStay(getDevice(), getAnalyticsParams(), (System.currentTimeMillis() - startTime) / 1000L);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pairs with the fresh subscription made in onResume; setting the field to null prevents a
        // second dispose.
        if (planDisposable != null) {
            planDisposable.dispose();
            planDisposable = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is made on every resume and disposed in onPause, so only one
        // subscriber is attached to the source at a time.
        planDisposable = getPlanCallbackSource().subscribe(new ThrowingConsumer<Pair<DeviceCloudProductV2, List>>() {
            @Override
            public void accept(Pair<DeviceCloudProductV2, List> integerObjectPair) {
                // A null pair is ignored and leaves the trial state unchanged.
                if (integerObjectPair == null) {
                    return;
                }
                viewModel.updateTrialState(integerObjectPair);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startTime = System.currentTimeMillis();
        EventTracker2.trackPageShown(getDevice(), getAnalyticsParams());
        // Signals the host that onboarding is complete as soon as this page appears; this depends
        // on onAttach having set introduceListener.
        introduceListener.onOnboardingDone();

        //  通用
        binding.btnInstallStartTrial.setOnClickListener(this);
        // The literal "30" is substituted into the placeholder of this string and each FAQ string
        // below.
        binding.btnInstallStartTrial.setText(String.format(getString(R.string.tapo_care_trial_button_words), "30"));
        binding.btnExit.setOnClickListener(this);
        // faq-
        binding.tvQuestion1.setText(String.format(getString(R.string.tapo_care_question_1), "30"));
        binding.tvAnswer1.setText(String.format(getString(R.string.tapo_care_answer_1), "30"));
        binding.tvAnswer2.setText(String.format(getString(R.string.tapo_care_answer_2), "30"));
        binding.tvAnswer5.setText(String.format(getString(R.string.tapo_care_answer_5), "30"));
        binding.tvAnswer6.setText(String.format(getString(R.string.tapo_care_answer_6), "30"));

        // The observers below use the view lifecycle, so they are removed when the view is
        // destroyed and are not stacked if the view is recreated.
        viewModel.loadTrialInfo(getDeviceId4());
        viewModel.errorMessage.observe(getViewLifecycleOwner(), this::showSnackbar);
        viewModel.trialStarted.observe(getViewLifecycleOwner(), this::handleOpenPlan);
        viewModel.cloudActive.observe(getViewLifecycleOwner(), this::handleFinishRequest);

        //============ Pager2

        List fragmentList = createIntroduceFragments(getDeviceModel());
        // The dot count matches the page count, which is 3 or 4 from buildFeatureTitles.
        binding.dotsIndicator.setDotsNum(fragmentList.size());
        //  绑定数据适配器
        TapoCareIntroduceVP2Adapter adapter = new TapoCareIntroduceVP2Adapter(getChildFragmentManager(), getLifecycle(), fragmentList);
        // The adapter uses the child fragment manager, so the item pages belong to this fragment.
        binding.viewPager.setAdapter(adapter);
        //  消除 view overscroll
        View vp2Child = binding.viewPager.getChildAt(0);
        if (vp2Child != null) {
            if (vp2Child instanceof RecyclerView) {
                vp2Child.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }

        // Keeps the selected dot in step with the current page index.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.dotsIndicator.updateSelection(position);
            }
        });
    }
}
