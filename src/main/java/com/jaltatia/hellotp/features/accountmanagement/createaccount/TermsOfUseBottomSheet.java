/*
 * Bottom sheet that asks the user to accept the terms during account creation. Its three rows
 * accept the terms, open the terms of use in a web view dialog, or cancel. Accept and cancel both
 * dismiss the sheet, and every dismissal reports onTermsDismissed to the host activity, including
 * the one right after onAcceptTerms. The host must implement CredentialsListener, and an optional
 * country code arrives in the arguments.
 */
package com.jaltatia.hellotp.features.accountmanagement.createaccount;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaltatia.hellotp.activity.CredentialsListener;
import com.jaltatia.kasa_android.R;

public class TermsOfUseBottomSheet extends BottomSheetDialogFragment {

    private LinearLayout createAccountLayout;
    private LinearLayout readTermsLayout;
    private LinearLayout cancelLayout;

    private CredentialsListener credentialsListener;

    private View.OnClickListener createAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Accept notifies the host first and then dismisses, so onAcceptTerms always comes
            // before the onTermsDismissed sent from onDismiss.
            if (credentialsListener != null) {
                credentialsListener.onAcceptTerms();
            }
            TermsOfUseBottomSheet.this.dismiss();
        }
    };

    private String countryCode;

    public static final String TAG = "TermsOfUseBottomSheet";

    /**
     * The key is built from the class's simple name, which gives
     * "TermsOfUseBottomSheet.EXTRA_USER_COUNTRY_CODE".
     */
    public static final String EXTRA_USER_COUNTRY_CODE = TermsOfUseBottomSheet.class.getSimpleName() + ".EXTRA_USER_COUNTRY_CODE";

    private View.OnClickListener readTermsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The web view dialog is shown on the parent fragment manager. This listener does not
            // dismiss the sheet, so the sheet stays open beneath the dialog.
            TermsOfUseWebViewFragment.newInstance(TermsOfUseWebViewFragment.UrlType.TOU).show(getParentFragmentManager(), TermsOfUseWebViewFragment.TAG);
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TermsOfUseBottomSheet.this.dismiss();
        }
    };

    public static TermsOfUseBottomSheet newInstance(Bundle bundle) {
        TermsOfUseBottomSheet termsOfUseBottomSheet = new TermsOfUseBottomSheet();
        // Values passed as arguments are kept by the framework when the fragment is recreated,
        // unlike values set through fields.
        termsOfUseBottomSheet.setArguments(bundle);
        return termsOfUseBottomSheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_of_use, container, false);
        createAccountLayout = (LinearLayout) view.findViewById(R.id.create_account_layout);
        createAccountLayout.setOnClickListener(createAccountClickListener);

        readTermsLayout = (LinearLayout) view.findViewById(R.id.read_terms_layout);
        readTermsLayout.setOnClickListener(readTermsClickListener);

        cancelLayout = (LinearLayout) view.findViewById(R.id.cancel_layout);
        cancelLayout.setOnClickListener(cancelClickListener);

        setupCountryCode();
        return view;
    }

    /**
     * countryCode stays null when there are no arguments or the key is missing.
     */
    private void setupCountryCode() {
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            if (arguments.containsKey(EXTRA_USER_COUNTRY_CODE)) {
                countryCode = this.getArguments().getString(EXTRA_USER_COUNTRY_CODE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same requirement as the create-account screen. A host without CredentialsListener fails
        // with IllegalArgumentException.
        if(context instanceof CredentialsListener){
            credentialsListener = (CredentialsListener) context;
        }else {
            throw new IllegalArgumentException("fragment must implement CredentialsListener");
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on accept, on cancel and on any other dismissal, such as swiping the sheet away.
        credentialsListener.onTermsDismissed();
    }
}
