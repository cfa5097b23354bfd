/*
 * Shows a confirmation page for deleting one group and sends the delete request when the button is
 * tapped. newInstance stores the id in the arguments, and onViewCreated reads it back, looks the
 * group up through GroupRepository, fills the title and message with the group name and wires up
 * the delete button. When the host sets finishOnDelete, a tap also finishes the host activity
 * right after the request starts.
 */
package com.jaltatia.hellotp.features.groups.manage.delete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import module.presenter.ModulePresenter;
import module.presenter.ModuleView;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

import app.config.AppConfig;


public class RemoveGroupPromptFragment extends AbstractMvpFragment<MvpView, ModuleView> implements MvpView {

    public static final String PROMPT_TAG = "RemoveGroupPromptFragment";

    private TextViewPlus titleView;
    private TextViewPlus descView;
    private ButtonWithProgress deleteButton;

    /**
     * Stays null when the arguments hold no id or the repository finds no group, and in that case
     * both the click listener and bindGroupInfo do nothing.
     */
    GroupInfo groupInfo;
    private GroupRepository groupRepository;

    /**
     * Not kept in the arguments, so it is lost on recreation and the host has to set it again.
     */
    private boolean finishOnDelete = false;

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (groupInfo != null) {
                // onErrorComplete turns a failed delete into a normal completion, so subscribe
                // needs no error handler; the request is not awaited before the activity finishes.
                groupRepository.deleteGroup(groupInfo.getId()).onErrorComplete().subscribe();
                if (finishOnDelete && getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    };

    private void loadGroupFromArguments() {
        if (getArguments() != null) {
            // Read under the same key that newInstance writes, so the value passed there as
            // deviceId is used here as the group id.
            String groupId = getArguments().getString("EXTRA_KEY_PARENT_DEVICE_ID");
            if (!TextUtils.isEmpty(groupId)) {
                // Only resolved when an id is present, which is the only case where groupInfo can
                // be non-null, so the click listener's groupInfo check also guards this field.
                groupRepository = PresenterProvider.providePresenter(AppContextHolder.getContext(), GroupRepository.class);
                groupInfo = groupRepository.getGroup(groupId);
            }
        }
    }

    private void bindGroupInfo() {
        if (groupInfo == null) {
            return;
        }

        titleView.setText(getString(StringIds.remove_group_title, groupInfo.getName()));
        descView.setText(getString(StringIds.remove_group_message, groupInfo.getName()));
        AccessibilityUtilsKt.defaultDelegate(descView)
                .description(this::buildAccessibilityDescription);
    }

    /**
     * Puts a position string, formatted with index 1 and total 1, in front of the message text, so
     * screen readers hear the single description as a one-item list.
     */
    private String buildAccessibilityDescription() {
        return AccessibilityUtilsKt.joinStrings(
                getString(StringIds.desc_point_text_item_of_total, 1, 1),
                descView.getText().toString());
    }

    public static RemoveGroupPromptFragment newInstance(String deviceId) {
        RemoveGroupPromptFragment fragment = new RemoveGroupPromptFragment();

        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_PARENT_DEVICE_ID", deviceId);
        fragment.setArguments(args);

        return fragment;
    }

    private void setupDeleteButton() {
        if (deleteButton != null) {
            deleteButton.setOnClickListener(deleteClickListener);
            AccessibilityUtilsKt.defaultDelegate(deleteButton).asButton();
        }
    }

    @Override
    public ModuleView createPresenter() {
        return new ModulePresenter(null, AppConfig.getOrCreateInstance(getActivity()));
    }

    public void setFinishOnDelete(boolean finishOnDelete) {
        this.finishOnDelete = finishOnDelete;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_remove_group_prompt, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before bindGroupInfo, which reads groupInfo.
        loadGroupFromArguments();

        titleView = (TextViewPlus) view.findViewById(ViewIds.text_title);
        descView = (TextViewPlus) view.findViewById(ViewIds.text_desc);
        deleteButton = (ButtonWithProgress) view.findViewById(ViewIds.button_delete_group);
        deleteButton.setOnClickListener(deleteClickListener);

        setupDeleteButton();
        bindGroupInfo();
    }
}
