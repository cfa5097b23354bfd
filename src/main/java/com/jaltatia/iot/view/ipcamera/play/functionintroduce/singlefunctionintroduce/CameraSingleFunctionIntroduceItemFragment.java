/*
 * Shows one page of the guide: a title, a tip text and an image, each looked up by the view model
 * from the page's title key. Its arguments come from the dialog's createFragments. onCreateView
 * inflates the layout and keeps the root view, and onViewCreated then reads the arguments, binds
 * the child views and fills them. onClick maps the learn-more view id to opening billing and
 * recording a tracking event with deviceIdMd5.
 */
package com.jaltatia.iot.view.ipcamera.play.functionintroduce.singlefunctionintroduce;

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

import com.jaltatia.kasa_android.R;

import app.analytics4.EventTracker2;

public class CameraSingleFunctionIntroduceItemFragment extends Fragment implements View.OnClickListener {
    private String deviceIdMd5;
    private String title;
    private CameraSingleFunctionIntroduceItemViewModel viewModel;
    private View rootView;
    private TextView titleView;
    private TextView learnMoreView;
    private TextView tipsView;
    private ImageView introImage;

    /**
     * Needs rootView from onCreateView, and onViewCreated calls it only after it has confirmed the
     * arguments are present.
     */
    private void initView() {
        titleView = rootView.findViewById(R.id.tv_title);
        tipsView = rootView.findViewById(R.id.tv_tips);
        learnMoreView = rootView.findViewById(R.id.tv_learn_more_url);
        introImage = rootView.findViewById(R.id.image_introduce);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_learn_more_url:
                viewModel.goToBilling(getActivity());
                EventTracker2.trackLearnMoreClick(deviceIdMd5);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_camera_v2_introduce_videoplay_item, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this page fragment, so each page
        // fragment gets its own instance.
        viewModel = new ViewModelProvider(this).get(CameraSingleFunctionIntroduceItemViewModel.class);
        String currentFunction;
        // Without arguments the method returns early, so no views are bound and the page keeps
        // whatever the inflated layout shows.
        if (getArguments() == null) {
            return;
        }
        currentFunction = (String) getArguments().get("CAMERA_CURRENT_FUNCTION");
        deviceIdMd5 = getArguments().getString("CAMERA_DEVICEIDMD5");
        // The title must be one of the keys from getPageTitle and must not be null, because the
        // view model's lookups switch on it.
        title = (String) getArguments().get("title");
        initView();
        titleView.setText(viewModel.getTitleText(title, currentFunction));
        tipsView.setText(viewModel.getTipsText(title, currentFunction));
        introImage.setImageResource(viewModel.getImageRes(title, currentFunction));
    }
}
