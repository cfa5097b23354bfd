/*
 * Collects a server name, username, password and a choice between DHCP and static addressing, and
 * writes them into the setup config that the delegate supplies. onCreateView finds the list, fills
 * it with two choices and checks the first, then wires the fields, button and toolbar. setDelegate
 * stores the delegate and loads its config. The toolbar title is set from that config's connection
 * type only if the config was already loaded when the view was created. The action button saves
 * all values and the address mode, then calls onPrevious; the toolbar navigation calls onNext
 * without saving.
 */
package com.jaltatia.hellotp.features.manualwansetup.pptpandl2dp;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.fendarex.WanChoiceAdapter;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.ui.focus.FocusAndShowKeyboardListener;
import app.ui.focus.WanConnectionTypeMapper;
import app.pelbelia.PelbeLiaDelegate;
import app.pelbelia.PelbeLiaPresenter;

import com.jaltatia.hellotp.features.manualwansetup.FendaRexSetupConfig;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.WanConnectionType;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;

import java.util.ArrayList;
import java.util.List;

import wan.connection.WanConnectionItem;

/**
 * This fragment is responsible for caching user inputs of PPTP and L2DP
 * Include two steps:
 * 1) Choose between DHCP and Static IP
 * 2) Input and save the server name, Auth username and password
 */
public class FendaRexSetupPPTPAndL2DP extends TPFragment
    implements PelbeLiaPresenter {

  private ButtonWithProgressView actionButton;

  private ListView wanTypeList;

  private WanChoiceAdapter wanTypeAdapter;

  private EditText usernameField;

  private EditText passwordField;

  private EditText serverNameField;

  private PelbeLiaDelegate presenter;

  /**
   * A raw list holding WanConnectionItem values, in which each index matches the row position in
   * wanTypeList.
   */
  private List wanTypes;

  /**
   * Starts as the first entry, DHCP, so a user who never taps the list still gets a mode.
   */
  private WanConnectionItem selectedWanType;

  private FendaRexSetupConfig wanSettings;

  private void initWanTypes() {
    // The list is rebuilt on each call, so a recreated view starts again with DHCP followed by
    // STATIC. getResources needs the fragment to be attached, which holds during onCreateView.
    wanTypes = new ArrayList();
    Resources resources = getResources();
    wanTypes.add(WanConnectionItem.create(
        WanConnectionType.DHCP, resources));
    wanTypes.add(WanConnectionItem.create(
        WanConnectionType.STATIC, resources));
  }

  private void setupWanTypeList() {
    initWanTypes();
    wanTypeAdapter = new WanChoiceAdapter(wanTypes);
    // The selection is kept in two places, this field and the list's checked row. Both start at
    // index 0 here, and the click listener keeps the field in step with taps.
    selectedWanType = (WanConnectionItem)wanTypes.get(0);
    wanTypeList.setAdapter(wanTypeAdapter);
    wanTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 maps to DHCP and position 1 to STATIC, matching the order in initWanTypes.
        selectedWanType = (WanConnectionItem)wanTypes.get(position);
      }
    });
    wanTypeList.setItemChecked(0, true);
  }

  /**
   * On Primary-Button click listener. Cache the inputs and notify the delegate.
   */
  private View.OnClickListener actionClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // All three text fields must be non-empty after trimming, and both the config and the
      // delegate must exist, before anything is written.
      if (!hasValidCredentials() || getWanSettings() == null || getPresenter() == null) {
        Toast.makeText(getContext(),"Please input valid username and password.",Toast.LENGTH_SHORT).show();
        return;
      }

      getWanSettings().setServerIp(getServerNameField().getText().toString().trim());
      getWanSettings().setUsername(getUsernameField().getText().toString().trim());
      getWanSettings().setPassword(getPasswordField().getText().toString().trim());
      // Only a DHCP choice turns auto IP mode on. Any other type turns it off, so tapping row 1
      // (STATIC) stores false.
      if (getSelectedWanType().getConnectionType() == WanConnectionType.DHCP) {
        getWanSettings().setAutoIpMode(true);
      } else {
        getWanSettings().setAutoIpMode(false);
      }
      getPresenter().onPrevious();
    }
  };

  private TextView.OnEditorActionListener editorActionListener =
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {
          // Returning true consumes every editor action on the password field, so the keyboard's
          // default action does not run; only IME_ACTION_NEXT also hides the keyboard.
          if (actionId == EditorInfo.IME_ACTION_NEXT) {
            hideKeyboard(v);
          }
          return true;
        }
      };

  @Override
  public int getCurrentStep() {
    return ViewIds.pptp_l2dp_action_button;
  }

  @Override
  public String getTitle() {
    return FendaRexSetupPPTPAndL2DP.class.getSimpleName();
  }

  @Override
  public void setDelegate(PelbeLiaDelegate presenter) {
    this.presenter = presenter;
    // The config is loaded here, so calling setDelegate before onCreateView lets setupToolbar see
    // it for the title.
    loadWanSettings();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutRes2.fragment_manual_setup_pptp_l2dp, container, false);
    // The list must be found before setupWanTypeList, which sets its adapter and checked row.
    wanTypeList = (ListView) rootView.findViewById(ViewIds.list);
    setupWanTypeList();
    setupViews();
    return rootView;
  }

  private void loadWanSettings() {
    if(presenter != null) {
      // A null delegate leaves any previously loaded config in place.
      wanSettings = presenter.getConfig();
    }
  }

  private void setupToolbar() {
    Toolbar toolbar = (Toolbar) rootView.findViewById(ViewIds.tool_bar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getPresenter().onNext();
      }
    });
    // wanSettings is set only when setDelegate ran before the view was built; otherwise the
    // toolbar keeps the title from the layout.
    if (wanSettings != null) {
      toolbar.setTitle(WanConnectionTypeMapper.toWanTypeResId(wanSettings.getConnectionType()));
    }
  }

  private void setupViews() {
    usernameField = (EditText) rootView.findViewById(ViewIds.username);
    passwordField = (EditText) rootView.findViewById(ViewIds.password);
    serverNameField = (EditText) rootView.findViewById(ViewIds.server_name);
    actionButton = (ButtonWithProgressView) rootView.findViewById(
        ViewIds.pptp_l2dp_action_button);
    actionButton.setOnClickListener(actionClickListener);
    passwordField.setOnEditorActionListener(editorActionListener);
    setupFocusOnClickListeners();
    // Runs after the fields are found, so the toolbar and focus helpers see the real views.
    setupToolbar();
  }

  private void setupFocusOnClickListeners() {
    rootView.findViewById(ViewIds.username_cell).setOnClickListener(
        new FocusAndShowKeyboardListener(usernameField));
    rootView.findViewById(ViewIds.password_cell).setOnClickListener(
        new FocusAndShowKeyboardListener(passwordField));
    rootView.findViewById(ViewIds.server_name_cell).setOnClickListener(
        new FocusAndShowKeyboardListener(serverNameField));
  }

  /**
   * The server name is required alongside the username and password, and each is trimmed before
   * the emptiness check.
   */
  private boolean hasRequiredFields() {
    return !TextUtils.isEmpty(usernameField.getText().toString().trim())
        && !TextUtils.isEmpty(passwordField.getText().toString().trim())
        && !TextUtils.isEmpty(serverNameField.getText().toString().trim());
  }

  private boolean hasValidCredentials() {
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

  private EditText getServerNameField() {
    return serverNameField;
  }

  private WanConnectionItem getSelectedWanType() {
    return selectedWanType;
  }

  private FendaRexSetupConfig getWanSettings() {
    return wanSettings;
  }

}
