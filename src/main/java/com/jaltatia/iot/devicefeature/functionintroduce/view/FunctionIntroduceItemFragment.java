/*
 * Shows one introduction page: onCreateView inflates the layout, and onViewCreated, when arguments
 * are present, looks up the views and fills the title, tip text and image from a view model,
 * chosen by the page title and device model. onClick forwards a learn-more tap to the view model's
 * openBilling with the host activity.
 */
package com.jaltatia.iot.devicefeature.functionintroduce.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.devicefeature.functionintroduce.viewmodel.FunctionIntroduceItemViewModel;
import com.jaltatia.kasa_android.R;

public class FunctionIntroduceItemFragment extends Fragment implements View.OnClickListener {

    private String title;
    private View rootView;
    private TextView titleView;
    private TextView tipsView;
    private TextView learnMoreView;
    private ImageView introduceImage;
    private FunctionIntroduceItemViewModel viewModel;
    private String deviceIdMd5;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_camera_v2_introduce_videoplay_item, container, false);
        return rootView;
    }

    /**
     * Needs rootView from onCreateView, so it is called only from onViewCreated.
     */
    private void initView() {
        titleView = rootView.findViewById(R.id.tv_title);
        tipsView = rootView.findViewById(R.id.tv_tips);
        learnMoreView = rootView.findViewById(R.id.tv_learn_more_url);
        introduceImage = rootView.findViewById(R.id.image_introduce);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so each page gets its
        // own instance that survives configuration changes.
        viewModel = new ViewModelProvider(this).get(FunctionIntroduceItemViewModel.class);
        // Without arguments the views are never looked up and keep their layout defaults.
        if (getArguments() != null) {
            String deviceModel = (String) getArguments().get("CAMERA_CURRENT_DEVICEMODEL");
            deviceIdMd5 = (String) getArguments().getString("CAMERA_DEVICEIDMD5");
            title = (String) getArguments().get("title");
            initView();
            titleView.setText(viewModel.getIntroduceTitle(title, deviceModel));
            tipsView.setText(viewModel.getIntroduceContent(title, deviceModel));
            introduceImage.setImageResource(viewModel.getIntroduceImage(title, deviceModel));
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_learn_more_url) {
            viewModel.openBilling(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
