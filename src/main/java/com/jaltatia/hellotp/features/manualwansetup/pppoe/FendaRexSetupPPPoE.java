/*
 * Collects a PPPoE username and password on one screen and writes them into the setup config that
 * the delegate supplies. setDelegate stores the delegate and pulls its config at once, and
 * onCreateView inflates the layout and wires the button, keyboard and toolbar listeners. A tap on
 * the action button checks that both trimmed fields are non-empty and that the config and delegate
 * exist. It then stores the trimmed values and calls the delegate's onPrevious. The toolbar
 * navigation icon calls onNext without saving anything.
 */
package com.jaltatia.hellotp.features.manualwansetup.pppoe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ui.focus.FocusAndShowKeyboardListener;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.pelbelia.PelbeLiaDelegate;
import app.pelbelia.PelbeLiaPresenter;

import com.jaltatia.hellotp.features.manualwansetup.FendaRexSetupConfig;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;

/**
 * This fragment is responsible for caching user inputs of PPPoE
 * Include Auth username and password
 */
public class FendaRexSetupPPPoE extends TPFragment
    implements PelbeLiaPresenter {

  private ButtonWithProgressView actionButton;

  private EditText usernameField;

  private EditText passwordField;

  private PelbeLiaDelegate presenter;

  private FendaRexSetupConfig wanSettings;


  /**
   * On Primary-Button click listener. Cache the inputs and notify the delegate.
   */
  private View.OnClickListener actionClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (!isFormValid() || getWanSettings() == null || getPresenter() == null) {
        Toast.makeText(getContext(),"Please input valid username and password.",Toast.LENGTH_SHORT).show();
        return;
      }

      getWanSettings().setUsername(getUsernameField().getText().toString().trim());
      getWanSettings().setPassword(getPasswordField().getText().toString().trim());
      getPresenter().onPrevious();
    }
  };

  private TextView.OnEditorActionListener editorActionListener =
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {
          // Returning true marks every editor action on the password field as handled, so the
          // keyboard's own action does not run; only IME_ACTION_NEXT also hides the keyboard.
          if (actionId == EditorInfo.IME_ACTION_NEXT) {
            hideKeyboard(v);
          }
          return true;
        }
      };

  @Override
  public int getCurrentStep() {
    return ViewIds.pppoe_action_button;
  }

  @Override
  public String getTitle() {
    return FendaRexSetupPPPoE.class.getSimpleName();
  }

  @Override
  public void setDelegate(PelbeLiaDelegate presenter) {
    // The config is read here rather than in onCreateView, so the delegate has to be set before
    // the action button is pressed, or the click ends in the toast.
    this.presenter = presenter;
    loadWanSettings();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutRes2.fragment_manual_setup_pppoe, container, false);
    setupViews();
    return rootView;
  }

  private void loadWanSettings() {
    // A null delegate leaves any previously loaded config in place.
    if(presenter != null) {
      wanSettings = presenter.getConfig();
    }
  }

  /**
   * The fields must be looked up before the focus helpers are built, since each helper is given
   * the EditText it focuses.
   */
  private void setupViews() {
    usernameField = (EditText) rootView.findViewById(ViewIds.username);
    passwordField = (EditText) rootView.findViewById(ViewIds.password);
    actionButton = (ButtonWithProgressView) rootView.findViewById(
        ViewIds.pppoe_action_button);
    actionButton.setOnClickListener(actionClickListener);
    passwordField.setOnEditorActionListener(editorActionListener);
    setupFocusOnClickListeners();
    setupToolbar();

  }

  private void setupFocusOnClickListeners() {
    rootView.findViewById(ViewIds.username_cell).setOnClickListener(
        new FocusAndShowKeyboardListener(usernameField));
    rootView.findViewById(ViewIds.password_cell).setOnClickListener(
        new FocusAndShowKeyboardListener(passwordField));
  }

  private void setupToolbar() {
    Toolbar toolbar = (Toolbar) rootView.findViewById(ViewIds.tool_bar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Leaves the screen without writing the typed values to the config.
        getPresenter().onNext();
      }
    });
  }

  /**
   * Both checks trim first, so surrounding spaces alone do not satisfy them.
   */
  private boolean hasRequiredFields() {
    return !TextUtils.isEmpty(usernameField.getText().toString().trim())
        && !TextUtils.isEmpty(passwordField.getText().toString().trim());
  }

  private boolean isFormValid() {
    return hasRequiredFields();
  }

  private PelbeLiaDelegate getPresenter() {
    return presenter;
  }

  private EditText getUsernameField() {
    return usernameField;
  }

  private EditText getPasswordField() {
    return passwordField;
  }

  private FendaRexSetupConfig getWanSettings() {
    return wanSettings;
  }

}
