/*
 * One page of the subscription introduction pager. Its arguments are a device model, a page index
 * and a feature key. These select the title, tip, image, note and background from a page-scoped
 * view model. The ai_detection page also gets a tappable question icon that opens
 * CameraAIDetectionExplainDialog.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2.tapocareintroduce;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import util.DensityUtils;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraTapoCareIntroduceViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;

public class TapoCareIntroduceItemFragment extends Fragment {

    private CameraTapoCareIntroduceViewModel viewModel;

    private View rootView;
    private View bgContent;
    private TextView titleView;
    private TextView tipsView;
    private TextView tipsNoteView;
    private ImageView introduceImage;

    /**
     * Position of this page in the pager; used only to choose the background.
     */
    private int titleIndex;
    private String deviceIdMd5;
    private String title;

    /**
     * Appends a single placeholder character that carries two spans: an image span with the
     * question icon scaled to 16dp square, and a clickable span. The icon is drawn in place of the
     * character, and tapping it opens the explain dialog. The tap only works because onViewCreated
     * sets LinkMovementMethod on the same view.
     */
    private void addAiDetectionLink(TextView textView) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.question);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, DensityUtils.dp2px(textView.getContext(), 16f), DensityUtils.dp2px(textView.getContext(), 16f), true);

        ImageSpan imageSpan = new ImageSpan(textView.getContext(), scaled);
        // One character, so that both spans cover exactly the range 0 to 1.
        SpannableString spannableString = new SpannableString("1");
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The parent fragment manager here is the host fragment's child manager, because
                // the pager adapter was built with it.
                CameraAIDetectionExplainDialog.newInstance().show(getParentFragmentManager(), CameraAIDetectionExplainDialog.DIALOG_TAG);
            }
        }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannableString);
    }

    private void initView() {
        bgContent = rootView.findViewById(R.id.rl_bg_content);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
        introduceImage = (ImageView) rootView.findViewById(R.id.image_introduce);
        tipsNoteView = (TextView) rootView.findViewById(R.id.tv_tips_note);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_camera_v2_tapo_care_onboarding_introduce_item, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CameraTapoCareIntroduceViewModel.class);
        // Without arguments, the inflated layout is shown unfilled and the view references stay
        // null.
        if (getArguments() != null) {
            DeviceModel deviceModel = (DeviceModel) getArguments().get("CAMERA_CURRENT_MODEL");
            deviceIdMd5 = getArguments().getString("CAMERA_DEVICEIDMD5");
            titleIndex = getArguments().getInt("title_tag_index");
            title = getArguments().getString("title");
            initView();

            titleView.setText(viewModel.getIntroTitle(title));
            // The tip text is set before addAiDetectionLink appends the icon, so the icon ends the
            // tip.
            tipsView.setText(viewModel.getIntroTip(title, deviceModel));
            if (title.equals("ai_detection")) {
                addAiDetectionLink(tipsView);
            }
            // Note text is set here only for the video_summary key; setMotionTrackingNote below is
            // then given the note view for every key.
            if (title.equals("video_summary")) {
                tipsNoteView.setText(viewModel.getIntroNote(title, deviceModel));
            }
            bgContent.setBackgroundResource(viewModel.getIntroBackground(titleIndex));
            introduceImage.setImageResource(viewModel.getIntroImage(title, deviceModel));
            // Required for the ClickableSpan added above to receive taps.
            tipsView.setMovementMethod(LinkMovementMethod.getInstance());
            viewModel.setMotionTrackingNote(tipsNoteView, title);
        }
    }


}
