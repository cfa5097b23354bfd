/*
 * Screen where the user types a MAC address to clone for the router's WAN side. The action button
 * checks the text against a colon-separated hex pattern, stores a match in the shared config
 * obtained from the delegate and leaves through onPrevious. Empty input or the skip link disables
 * cloning instead, and any other input shows a toast. The delegate must be set through setDelegate
 * before any click.
 */
package com.jaltatia.hellotp.features.manualwansetup.clonemac;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.ui.focus.FocusAndShowKeyboardListener;
import app.pelbelia.PelbeLiaDelegate;
import app.pelbelia.PelbeLiaPresenter;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;

import java.util.regex.Pattern;

public class FendaRexSetupCloneMacFragment extends TPFragment implements PelbeLiaPresenter {

    private static final String TAG = FendaRexSetupCloneMacFragment.class.getSimpleName();
    private EditText macEditText;
    private TextView skipButton;
    private ButtonWithProgressView actionButton;
    private PelbeLiaDelegate presenter;

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trimmed first so leading or trailing spaces do not fail the pattern.
            String mac = macEditText.getText().toString().trim();
            // A match is stored exactly as typed, keeping the user's letter case and colons.
            if (matchesMacPattern(mac)) {
                presenter.getConfig().setMacToBeCloned(mac);
                presenter.onPrevious();
            } else {
                // if mac edit text is empty skip and disable  mac clone
                if (TextUtils.isEmpty(mac)) {
                    presenter.getConfig().setMacCloneEnabled(false);
                    presenter.onPrevious();
                } else {
                    // Non-empty text that fails the pattern keeps the user on this screen; the
                    // message is the shared incorrect-input string filled with the cell label.
                    String errorMessage = getString(StringIds.static_ip_incorrect_input_error_message,
                            new Object[]{getString(StringIds.wan_manual_setup_input_cell_text)});
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private void bindViews() {
        macEditText = rootView.findViewById(ViewIds.mac_to_be_clone);
        skipButton = rootView.findViewById(ViewIds.skip_text);
        actionButton = rootView.findViewById(ViewIds.clone_mac_action_button);
        actionButton.setOnClickListener(actionClickListener);
        // Tapping anywhere in the cell focuses the edit text and opens the keyboard.
        rootView.findViewById(ViewIds.clone_mac_cell).setOnClickListener(new FocusAndShowKeyboardListener(macEditText));

        Toolbar toolbar = rootView.findViewById(ViewIds.tool_bar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNext();
            }
        });

        rootView.findViewById(ViewIds.skip_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getConfig().setMacCloneEnabled(false);
                presenter.onPrevious();
            }
        });
    }

    /**
     * Requires exactly six pairs of hex digits joined by colons, because matches() needs the whole
     * string to fit. For example, "0A:1b:2C:3d:4E:5f" matches, while dashes, a missing pair or
     * single digits do not. The pattern is compiled again on each call.
     */
    private boolean matchesMacPattern(String mac) {
        final String pattern = "([0-9a-fA-F][0-9a-fA-F]:){5}([0-9a-fA-F][0-9a-fA-F])";
        return Pattern.compile(pattern).matcher(mac).matches();
    }

    @Override
    public int getCurrentStep() {
        return ViewIds.clone_mac_action_button;
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    @Override
    public void setDelegate(PelbeLiaDelegate presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.faragment_manual_wan_setup_clone_mac, container, false);
        bindViews();
        return rootView;
    }
}
