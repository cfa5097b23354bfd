/*
 * Rule-creation step page that reuses the shared choose-create-type screen. It supplies its own
 * layout and a page tag so that the step flow can identify it.
 */
package com.jaltatia.hellotp.features.obvotec.manage.create;

import android.os.Bundle;

import resources.LayoutRes;
import app.stepflow.StepPage;

import com.jaltatia.hellotp.features.rules.builder.RuleChooseCreateTypeFragment;

/**
 * Fragment that allows to select which Change type will be used for create Smart Actions rule
 */
public class ObvoTecChooseCreateTypeFragment extends RuleChooseCreateTypeFragment implements StepPage {

    public static String TAG = ObvoTecChooseCreateTypeFragment.class.getSimpleName();

    /**
     * Starts with an empty argument bundle, because this page needs no input.
     */
    public static ObvoTecChooseCreateTypeFragment newInstance() {
        Bundle args = new Bundle();
        ObvoTecChooseCreateTypeFragment fragment = new ObvoTecChooseCreateTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.fragment_smart_actions_rule_building_choose_create_type;
    }
}
