/*
 * Runs the smart-mode guide as a sequence of pages, each described by a
 * SmartModeGuidePagerViewModel, and returns the chosen location index to the caller. The
 * KEY_FROM_TYPE extra selects the page list: one from-type value gives two model-only pages with
 * analytics events, and anything else gives five pages. currentPageIndex tracks the page on
 * screen. onGuideCompleted and onPageChanged raise it and call showPage, which builds a fragment
 * for that model; back presses lower it. Completing the last page finishes with RESULT_OK and
 * KEY_SELECTED_MODE_POS. Pages call back through the SmartModeGuideListener methods.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libutility.enumerate.EnumDeviceType;
import com.midetec.iot.devices.DeviceContext;

import app.activity.BackPressHandler;
import app.activity.RequestCodeGenerator;
import app.analytics3.TrvEventTracker;
import app.config.AppConfig;
import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.util3.SmartModeText;
import systembar.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartModeGuideActivity extends TPActivity implements SmartModeGuideListener {

    private static final String TAG = "SmartModeGuideActivity";
    /**
     * Both start methods use this request code, so callers match it in onActivityResult.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    /**
     * Index into pages of the page on screen. It is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private int currentPageIndex = 0;
    private List pages;
    /**
     * Grid position reported by ChooseDeviceLocationFragment; it stays 0 if no location was
     * chosen.
     */
    private int selectedModePos;

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Every back press lowers the index, including when the current fragment handles the press
        // itself. For example, on page 2 a back press pops to page 1 and the index becomes 1.
        currentPageIndex--;

        if (handleFragmentBackPress()) {
            return;
        }

        // The first page was also added to the back stack. With one entry left, popping would
        // empty the container, so the activity finishes instead.
        if (hasBackStack()) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        SystemBarUtils.setImmersiveStatusBar(this);
        // Restored before the page list is built so onGuideCompleted continues from the same page.
        if (savedInstanceState != null) {
            currentPageIndex = savedInstanceState.getInt("KEY_CURRENT_PAGE_INDEX", 0);
            selectedModePos = savedInstanceState.getInt("KEY_SELECTED_MODE_POS", 0);
        }
        if (getIntent() != null && "TYPE_FROM_KE100".equals(getIntent().getStringExtra("KEY_FROM_TYPE"))) {
            initKe100Pages();
            // After a restore the fragment manager brings back the shown fragment, so the first
            // page is shown only on a fresh start.
            if (savedInstanceState == null) {
                showPage(0);
                TrvEventTracker.trackEditRuleGuideStart(EnumDeviceType.TAPO_REMODEL_KASA_ENERGY.getDeviceType());
            }
        } else {
            initDefaultPages();
            if (savedInstanceState == null) {
                showPage(0);
            }
        }
        if (savedInstanceState != null) {
            // Restored pages keep a model whose listeners are null (transient) or still point at
            // the destroyed activity, so they get this activity's models back.
            for (int i = 0; i < pages.size(); i++) {
                Fragment page = getSupportFragmentManager().findFragmentByTag(SmartModeGuideStaticFragment.TAG + i);
                if (page != null && page.getArguments() != null) {
                    page.getArguments().putSerializable("EXTRA_PAGER_VIEW_MODEL", (SmartModeGuidePagerViewModel) pages.get(i));
                }
            }
        }
    }

    private void initDefaultPages() {
        // Five pages in order: intro, location chooser, time picker, two-file animation and
        // operation card. The first two name a fragment class; the fourth is the one with
        // animation paths.
        pages = new ArrayList();
        pages.add(new SmartModeGuidePagerViewModel.Builder()
                .setFragmentClassName("SmartModeGuideInitPageFragment")
                .build());

        pages.add(new SmartModeGuidePagerViewModel.Builder()
                .setFragmentClassName(ChooseDeviceLocationFragment.TAG)
                .build());

        pages.add(new SmartModeGuidePagerViewModel.Builder()
                .setLayoutResourceId(LayoutRes2.fragment_layout_smart_mode_guide_time_picker)
                .setSvgPath("lottie/smartmode/smart_mode_guide_time_picker.svg")
                .setButtonTextId(StringIds.add_time)
                .setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGuideCompleted();
                    }
                })
                .build());

        pages.add(new SmartModeGuidePagerViewModel.Builder()
                .setLayoutResourceId(LayoutRes2.fragment_layout_smart_mode_guide_with_animation)
                .setSvgPath("lottie/smartmode/smart_mode_time_text.svg")
                .setFirstAnimationPath("lottie/smartmode/smart_mode_time_picker_drag_end.json")
                .setSecondAnimationPath("lottie/smartmode/smart_mode_time_picker_drag_arc.json")
                .setButtonTextId(StringIds.button_next)
                .setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGuideCompleted();
                    }
                })
                .build());

        pages.add(new SmartModeGuidePagerViewModel.Builder()
                .setLayoutResourceId(LayoutRes2.fragment_layout_guide_smart_mode_guide_operation_card)
                .setSvgPath(getOperationCardAnimationPath())
                .setButtonTextId(StringIds.button_ok)
                .setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGuideCompleted();
                    }
                })
                .build());
    }

    /**
     * Uses the default operation-card asset when no device context is found or
     * SmartModeText.isNotKs200m returns true.
     */
    private String getOperationCardAnimationPath() {
        DeviceContext context = getDeviceContext();
        if (context == null || SmartModeText.isNotKs200m(context)) {
            return "lottie/smartmode/smart_mode_operation_card.svg";
        }

        return "lottie/smartmode/smart_mode_operation_card_ks200.svg";
    }

    private void initKe100Pages() {
        // Two model-only pages; the last one also records the finish event.
        pages = new ArrayList();
        pages.add(new SmartModeGuidePagerViewModel.Builder()
                .setLayoutResourceId(LayoutRes2.fragment_layout_smart_mode_guide_time_picker)
                .setSvgPath("lottie/smartmode/smart_mode_guide_time_picker.svg")
                .setButtonTextId(StringIds.add_time)
                .setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGuideCompleted();
                    }
                })
                .build());
        pages.add(new SmartModeGuidePagerViewModel.Builder()
                .setLayoutResourceId(LayoutRes2.fragment_layout_smart_mode_guide_with_animation)
                .setSvgPath("lottie/smartmode/smart_mode_time_text.svg")
                .setFirstAnimationPath("lottie/smartmode/smart_mode_time_picker_drag_end.json")
                .setSecondAnimationPath("lottie/smartmode/smart_mode_time_picker_drag_arc.json")
                .setButtonTextId(StringIds.button_next)
                .setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGuideCompleted();
                        // Runs after onGuideCompleted, which may already have called finish;
                        // finish does not end this method, so the event is still tracked.
                        TrvEventTracker.trackEditRuleGuideFinish(EnumDeviceType.TAPO_REMODEL_KASA_ENERGY.getDeviceType());
                    }
                })
                .build());
    }

    /**
     * Maps the class names in the page models to new fragment instances; any other name yields
     * null.
     */
    private Fragment createFragment(String className) {
        if (ChooseDeviceLocationFragment.TAG.equals(className)) {
            return new ChooseDeviceLocationFragment();
        } else if ("SmartModeGuideInitPageFragment".equals(className)) {
            return new SmartModeGuideInitPageFragment();
        }

        return null;
    }

    /**
     * The fragment type is chosen by checking, in order, for a class name, then a first animation
     * path, then neither. For example, default page 3 has no class name but has a first animation
     * path, so it gets SmartModeCustomAnimationViewPagerFragment with tag
     * SmartModeGuideStaticFragment.TAG + "3".
     */
    private void showPage(int position) {
        Fragment fragment;
        if (!TextUtils.isEmpty(((SmartModeGuidePagerViewModel) pages.get(position)).getFragmentClassName())) {
            fragment = createFragment(((SmartModeGuidePagerViewModel) pages.get(position)).getFragmentClassName());
        } else if (!TextUtils.isEmpty(((SmartModeGuidePagerViewModel) pages.get(position)).getFirstAnimationPath())) {
            fragment = SmartModeCustomAnimationViewPagerFragment.newInstance(((SmartModeGuidePagerViewModel) pages.get(position)));
        } else {
            fragment = SmartModeGuideStaticFragment.newInstance(((SmartModeGuidePagerViewModel) pages.get(position)));
        }

        if (!TextUtils.isEmpty(((SmartModeGuidePagerViewModel) pages.get(position)).getFragmentClassName())) {
            replaceFragment(fragment, ((SmartModeGuidePagerViewModel) pages.get(position)).getFragmentClassName());
        } else {
            replaceFragment(fragment, SmartModeGuideStaticFragment.TAG + position);
        }
    }

    /**
     * The device id is optional. getDeviceContext looks it up later to pick model-specific
     * animation assets.
     */
    public static void start(Activity activity, DeviceContext context) {
        Intent intent = new Intent(activity, SmartModeGuideActivity.class);
        if (context != null) {
            intent.putExtra("KEY_DEVICE_ID", context.getDeviceId());
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startFromType(Activity activity, String fromType){
        Intent intent = new Intent(activity, SmartModeGuideActivity.class);
        intent.putExtra("KEY_FROM_TYPE", fromType);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * showPage creates a new fragment on every call, so the replace branch runs for it; each
     * replace is added to the back stack under this activity's TAG. If the commit happens after
     * state has been saved, it throws IllegalStateException; that is logged and the page change is
     * dropped.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commit();
            }else{
                fragmentManager.beginTransaction().replace(ViewIds.content, fragment, tag).addToBackStack(TAG).commit();
            }
        } catch (IllegalStateException ex) {
            AppLog.warn(TAG, AppLog.getStackTraceString(ex));
        }
    }

    private DeviceContext getDeviceContext() {
        DeviceContext deviceContext = null;
        if (getIntent() != null) {
            String deviceId = getIntent().getStringExtra("KEY_DEVICE_ID");
            deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
        return deviceContext;
    }

    private boolean handleFragmentBackPress() {
        Fragment f = getSupportFragmentManager().findFragmentById(ViewIds.content);

        // Lets the current fragment consume the back press before the stack is popped.
        if (f != null && f instanceof BackPressHandler) {
            BackPressHandler bph = (BackPressHandler) f;

            return bph.onBackPressed();
        }

        return false;
    }

    private boolean hasBackStack() {
        // Counts entries above the first page, which was itself added to the back stack.
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

    @Override
    public String getFragmentTag() {
        com.midetec.iot.devices.DeviceContext deviceContext = getDeviceContext();
        if (deviceContext != null && deviceContext.getModel() != null && deviceContext.getModel().equalsIgnoreCase("KS200M"))
            return "lottie/smartmode/ks200m_smart_mode_guide.json";

        return "lottie/smartmode/smart_mode_guide.json";
    }

    @Override
    public void onGuideCompleted() {
        // An index outside the list, such as -1 after extra back presses, finishes with the result
        // instead of reading pages.
        if (currentPageIndex < 0 || currentPageIndex >= pages.size()) {
            Intent data = new Intent();
            data.putExtra("KEY_SELECTED_MODE_POS", selectedModePos);
            setResult(RESULT_OK, data);
            finish();
            return;
        }

        // With the five-page list, index 4 finishes and returns the result, while index 2 moves on
        // to page 3.
        if (currentPageIndex == pages.size() - 1) {
            Intent data = new Intent();
            data.putExtra("KEY_SELECTED_MODE_POS", selectedModePos);
            setResult(RESULT_OK, data);
            finish();
        } else {
            currentPageIndex++;
            showPage(currentPageIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded in the shared config on each resume.
        AppConfig.getInstance().setSmartModeAppealed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_CURRENT_PAGE_INDEX", currentPageIndex);
        outState.putInt("KEY_SELECTED_MODE_POS", selectedModePos);
    }

    @Override
    public void onPageChanged(int position) {
        selectedModePos = position;
        currentPageIndex++;
        showPage(currentPageIndex);
    }
}
