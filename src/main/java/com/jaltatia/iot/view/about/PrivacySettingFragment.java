/*
 * Lets the user join or leave the user experience program with a switch, and links to a page that
 * explains it. onCreateView binds the views, then initView sets the switch from the saved choice
 * and turns part of the description into a link. A user toggle sends the new choice through
 * SessionUtils behind a loading dialog; only on success is it saved and the program enabled or
 * disabled, and on failure the switch flips back and an error is shown.
 */
package com.jaltatia.iot.view.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

import experience.FeedbackUtils;
import experience.SessionUtils;

import io.reactivex.disposables.Disposable;

public class PrivacySettingFragment extends Fragment {
    @BindView(R.id.join_user_experience_desc)
    TextView mJoinUserExperienceDescTv;

    @BindView(R.id.join_user_experience_switch)
    TPSwitchCompat mJoinUserExperienceSwitch;

    private void updateExperienceSetting(final boolean joinExperienceUp) {
        // The local save and the enable or disable run only in the success callback, so the stored
        // choice changes only after the update completes.
        SessionUtils.updateJoinUserExperience(joinExperienceUp)
                .doOnSubscribe(disposable -> showLoading((Disposable) disposable))
                .subscribe(() -> {
                    SessionUtils.saveJoinUserExperience(joinExperienceUp);
                    if (joinExperienceUp) {
                        SessionUtils.enableUserExperience();
                    } else {
                        SessionUtils.disableUserExperience();
                    }
                    DialogUtils.dismissLoading();
                }, throwable -> onSetFailed(joinExperienceUp, (Throwable) throwable));
    }

    private void openExperienceWebPage() {
        Intent intent = new Intent(getActivity(), AboutWebActivity.class);
        // The extras use the "toolbar_title" and "url" keys that AbsCommonWebActivity reads.
        intent.putExtra("toolbar_title",
                getString(R.string.check_experience_improvement_sub_str));
        intent.putExtra("url", FeedbackUtils.getUserExperienceUrl());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.translate_between_interface_right_in,
                R.anim.translate_between_interface_left_out);
    }

    private void showLoading(Disposable disposable) {
        // The disposable is ignored; only the loading dialog is shown.
        DialogUtils.showLoading(getActivity());
    }

    private void onSetFailed(boolean joinExperienceUp, Throwable throwable) {
        // Restores the value from before the toggle, e.g. a failed opt-in leaves the switch
        // unchecked.
        mJoinUserExperienceSwitch.setChecked(!joinExperienceUp);
        DialogUtils.showFailedMessage(getActivity(), getString(R.string.common_operation_failed));
    }

    private void initView() {
        mJoinUserExperienceSwitch.setChecked(SessionUtils.isJoinUserExperience());
        mJoinUserExperienceSwitch
                .setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
                    @Override
                    public void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked,
                            boolean fromUser) {
                        // Only changes flagged fromUser send a request, so setChecked calls that
                        // the switch reports with fromUser false, as here and in onSetFailed,
                        // start no update.
                        if (fromUser) {
                            updateExperienceSetting(isChecked);
                        }
                    }
                });

        // The same resource fills the placeholder and names the clickable part, so the link always
        // covers the inserted words.
        String mJoinUserExperienceSummary = getString(R.string.join_user_experience_description,
                getString(R.string.join_user_experience_description_sub_str));
        String mClickPartStr = getString(R.string.join_user_experience_description_sub_str);
        SpannableTextUtils.setFormattedLinkText(mJoinUserExperienceDescTv,
                mJoinUserExperienceSummary, mClickPartStr,
                getResources().getColor(R.color.common_iot_main_blue),
                new SpannableTextUtils.OnSpanClickListener() {
                    @Override
                    public void onClick2() {
                        openExperienceWebPage();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_setting, container, false);
        // Binding must come before initView, which uses both bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
}
