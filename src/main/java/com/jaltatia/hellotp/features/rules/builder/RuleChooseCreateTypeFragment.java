/*
 * Shows the list of rule types and reports page index 0 to the step flow. A
 * RuleAvailabilityChecker, built in onCreateView from the app manager and the scene repository,
 * decides for each selection whether to show an alert instead of going on. When no alert is
 * needed, the type is written into the callback's builder and onBack is called. The toolbar's
 * navigation button calls onNext instead. Both paths need setCallback to have been called first
 * and do nothing without it.
 */
package com.jaltatia.hellotp.features.rules.builder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.rules3.RuleAvailabilityChecker;
import app.stepflow.StepCallback;
import app.stepflow.StepPage;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.rulelist.ruletype.RuleTypeListView;
import com.jaltatia.hellotp.fragment.TPFragment;

public class RuleChooseCreateTypeFragment extends TPFragment implements StepPage {

  public static final String TAG = RuleChooseCreateTypeFragment.class.getSimpleName();

  private RuleTypeListView ruleTypeListView;
  private StepCallback typeCreationCallback;
  /**
   * Created in onCreateView, so it stays null until the view exists; the selection listener reads
   * it.
   */
  protected RuleAvailabilityChecker ruleTypePresenter;

  public static RuleChooseCreateTypeFragment newInstance() {
    Bundle args = new Bundle();

    RuleChooseCreateTypeFragment fragment = new RuleChooseCreateTypeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  protected int getLayoutId() {
    return LayoutRes2.fragment_rule_building_choose_create_type;
  }

  @Override
  @SuppressWarnings("ResourceType")
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    AppController appController = AppController.getInstance();
    // Rebuilt on each onCreateView, so a recreated view gets a fresh checker.
    ruleTypePresenter = new RuleAvailabilityChecker(
        appController.getAppManager(),
        appController.getSceneManager().getSceneRepository()
    );

    rootView = inflater.inflate(getLayoutId(), container, false);

    ruleTypeListView = rootView.findViewById(ViewIds.rule_type_choose_list_view);

    setupToolbar();

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Attached only here, after onCreateView has set up both the list view and the checker the
    // listener uses.
    ruleTypeListView.setIRuleTypeList(ruleTypeSelectListener);
  }

  private void setupToolbar() {
    Toolbar toolbar = rootView.findViewById(ViewIds.tool_bar);

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Toolbar navigation steps back (onNext) once a callback has been set.
        if (typeCreationCallback != null) {
          typeCreationCallback.onNext();
        }
      }
    });
  }

  /**
   * Initialised with the fragment itself, before any view exists; it reaches the step flow only
   * through the callback field set by setCallback.
   */
  private RuleTypeListView.RuleTypeListener ruleTypeSelectListener = new RuleTypeListView.RuleTypeListener() {
    @Override
    public void onRuleTypeSelected(RouterRuleType ruleType) {
      // When the checker asks for an alert, the alert is shown and the type is not recorded, so
      // the flow stays on this page.
      if (ruleTypePresenter.shouldShowAlert(ruleType)) {
        ruleTypePresenter.show(getActivity(), ruleType);
      } else {
        if (typeCreationCallback != null) {
          // The type is recorded in the shared builder before onBack, so the next step can already
          // read it.
          typeCreationCallback.getBuilder().withRuleType(ruleType);
          typeCreationCallback.onBack();
        }
      }
    }
  };

  @Override
  public void setCallback(StepCallback callback) {
    this.typeCreationCallback = callback;
  }

  @Override
  public int getPageIndex() {
    return 0;
  }

  @Override
  public String getPageTag() {
    return TAG;
  }
}
