/*
 * Builds the ordered step tags for a rule-creation flow and moves between the step fragments shown
 * in one container. setupSteps or setSteps fills steps and the index-to-tag stepMap. goToNextStep
 * then finds the page in the container and looks up its tag's position. createStepPage builds the
 * fragment for the next index, which is added to the back stack under its tag. Each created page
 * gets a new FlowCallbackAdapter sharing this flow's builder, listener and setting flag, and
 * popStep walks back by popping that stack.
 */
package app.stepflow;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.rules3.RouterRuleConfig;
import ruledraft.RuleDraftBuilder;

import com.jaltatia.hellotp.features.activitycenterold.setting.builder.SettingBuildingStepFragment;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.RuleChooseCreateTypeFragment;
import com.jaltatia.hellotp.features.rules.builder.SetNameFragment;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingFragment;
import com.jaltatia.hellotp.features.obvotec.manage.create.ObvoTecChooseCreateTypeFragment;
import com.jaltatia.hellotp.features.obvotec.manage.create.steps.ObvoTecCreateFragment;
import com.jaltatia.hellotp.util.AppLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StepFlow {
    private static final String TAG = "d";
    private final RouterRuleConfig builder;
    private final int containerId;
    private final FragmentManager fragmentManager;
    private final StepListener listener;
    private boolean settingFlag;
    /**
     * Step tags in order; goToNextStep matches the current page's tag here, so steps must be
     * filled before navigating or every page is reported invalid.
     */
    private List steps = new ArrayList();
    /**
     * Index-to-tag lookup used by createStepPage, filled in the same order as steps.
     */
    private Map stepMap = new LinkedHashMap();

    public interface StepListener {
        void onBackward();

        void onForward();
    }

    public StepFlow(RouterRuleConfig routerRuleConfig, StepListener stepListener, int containerId, FragmentManager fragmentManager, boolean settingFlag) {
        this.builder = routerRuleConfig;
        this.listener = stepListener;
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.settingFlag = settingFlag;
    }

    /**
     * Every fragment reaching here must implement StepPage, since it is cast without a check; the
     * pair carries the fragment and its page tag.
     */
    private Pair attachCallback(Fragment fragment) {
        StepPage stepPage = (StepPage) fragment;
        stepPage.setCallback(new FlowCallbackAdapter(this.builder, this.listener, this.settingFlag));
        return new Pair(fragment, stepPage.getPageTag());
    }

    private boolean hasBackStack() {
        return this.fragmentManager.getBackStackEntryCount() > 0;
    }

    private boolean isNotificationRule(String str) {
        return RouterRuleType.valueOf(str) == RouterRuleType.NOTIFICATION_RULE;
    }

    private boolean isSceneLikeRule(String str) {
        RouterRuleType ruleType = RouterRuleType.valueOf(str);
        return ruleType == RouterRuleType.CONTROL_LIGHTING_RULE || ruleType == RouterRuleType.MOTION_SENSING_WITH_CAMERA_RULE || ruleType == RouterRuleType.CONTROL_WITH_SWITCH_RULE || ruleType == RouterRuleType.SCENE_RULE || ruleType == RouterRuleType.TIMER_RULE;
    }

    /**
     * An empty type string gives the full flow of choose type, build and name, using the draft
     * variants when the builder is a RuleDraftBuilder. Scene-like types skip the choose step and
     * set the builder's rule type first, because the build fragments read it in createStepPage.
     * Other types get settings then name, except a notification rule in setting mode, which gets
     * the settings step alone.
     */
    public void setupSteps(String str) {
        if (TextUtils.isEmpty(str)) {
            if (this.builder instanceof RuleDraftBuilder) {
                this.steps.add(ObvoTecChooseCreateTypeFragment.TAG);
                this.steps.add(ObvoTecCreateFragment.TAG);
            } else {
                this.steps.add(RuleChooseCreateTypeFragment.TAG);
                this.steps.add(RuleBuildingFragment.TAG);
            }
            this.steps.add(SetNameFragment.TAG);
        } else if (isSceneLikeRule(str)) {
            this.builder.withRuleType(RouterRuleType.valueOf(str));
            if (this.builder instanceof RuleDraftBuilder) {
                this.steps.add(ObvoTecCreateFragment.TAG);
            } else {
                this.steps.add(RuleBuildingFragment.TAG);
            }
            this.steps.add(SetNameFragment.TAG);
        } else if (!isNotificationRule(str) || !this.settingFlag) {
            this.steps.add(SettingBuildingStepFragment.TAG);
            this.steps.add(SetNameFragment.TAG);
        } else {
            this.steps.add(SettingBuildingStepFragment.TAG);
        }
        for (int i = 0; i < this.steps.size(); i++) {
            this.stepMap.put(Integer.valueOf(i), (String) this.steps.get(i));
        }
    }

    public void setSteps(List<String> list) {
        this.steps = list;
        for (int i = 0; i < this.steps.size(); i++) {
            this.stepMap.put(Integer.valueOf(i), (String) this.steps.get(i));
        }
    }

    /**
     * Returns true when the back stack was already empty or becomes empty after one pop: one entry
     * pops to zero and gives true, while two entries pop to one and give false.
     */
    public boolean popStep() {
        if (!hasBackStack()) {
            return true;
        }
        this.fragmentManager.popBackStackImmediate();
        if (this.fragmentManager.getBackStackEntryCount() < 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the current page is the last step; a successful move, an empty
     * container or an unknown tag all return false. With steps [choose, build, name] and the build
     * page showing, index 1 leads to createStepPage(2) and the name page is added. With the name
     * page showing, the next index reaches 3, which equals the size, so true is returned.
     */
    public boolean goToNextStep() {
        Fragment findFragmentById = this.fragmentManager.findFragmentById(this.containerId);
        if (findFragmentById != null) {
            StepPage stepPage = (StepPage) findFragmentById;
            int indexOf = this.steps.indexOf(stepPage.getPageTag());
            if (indexOf < 0) {
                AppLog.warn(TAG, "Invalid page");
                return false;
            }
            int i = indexOf + 1;
            // Past the last step: the flow is finished.
            if (i >= this.steps.size()) {
                return true;
            }
            Pair pair = createStepPage(i);
            // A pair whose tag equals the current page's, such as the container fallback in
            // createStepPage, causes no transaction. A fragment that is already added is only
            // shown; otherwise it is added with its tag as the back-stack name, so popStep can
            // return to the page before it.
            if (pair != null && !stepPage.getPageTag().equals(pair.second)) {
                Fragment fragment = (Fragment) pair.first;
                String str = (String) pair.second;
                if (fragment.isAdded()) {
                    this.fragmentManager.beginTransaction().show(fragment).commit();
                } else {
                    this.fragmentManager.beginTransaction().add(this.containerId, fragment, str).addToBackStack(str).commit();
                }
            }
        }
        return false;
    }

    public Pair createStepPage(int i) {
        Fragment fragment;
        Fragment findFragmentById = this.fragmentManager.findFragmentById(this.containerId);
        // When the container already shows the page at index i, its callback is refreshed before a
        // new instance for that index is created.
        if (findFragmentById != null && this.steps.indexOf(findFragmentById.getTag()) == i) {
            attachCallback(findFragmentById);
        }
        String str = (String) this.stepMap.get(Integer.valueOf(i));
        // Both choose-type steps call builder.reset() each time their page is created, before a
        // type is picked.
        if (RuleChooseCreateTypeFragment.TAG.equals(str)) {
            this.builder.reset();
            fragment = RuleChooseCreateTypeFragment.newInstance();
        } else if (ObvoTecChooseCreateTypeFragment.TAG.equals(str)) {
            this.builder.reset();
            fragment = ObvoTecChooseCreateTypeFragment.newInstance();
        } else if (ObvoTecCreateFragment.TAG.equals(str)) {
            // The build pages read the builder's rule type when created, so it must already be set
            // by setupSteps or an earlier step.
            fragment = ObvoTecCreateFragment.newInstance(this.builder.getRuleType());
        } else if (RuleBuildingFragment.TAG.equals(str)) {
            fragment = RuleBuildingFragment.newInstance(this.builder.getRuleType());
        } else if (SetNameFragment.TAG.equals(str)) {
            fragment = SetNameFragment.newInstance();
        } else if (SettingBuildingStepFragment.TAG.equals(str)) {
            fragment = SettingBuildingStepFragment.newInstance(this.settingFlag);
        } else {
            // An unknown tag falls back to the fragment in the container; if that is null, the
            // result is null.
            fragment = findFragmentById;
        }
        if (fragment != null) {
            return attachCallback(fragment);
        }
        return null;
    }
}
