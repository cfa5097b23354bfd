/*
 * Shows a non-cancelable bottom sheet that first greets the user and, after the go button, swaps
 * to swipeable feature pages with dot indicators. The device model and device id hash arrive in
 * the arguments set by newInstance; setupContentView reads them, builds one
 * FunctionIntroduceItemFragment per page carrying those values plus a page title, adds one dot per
 * page and attaches the pager. A page-change callback then moves the highlighted dot and toggles
 * the exit button. Within this class the sheet closes only through the three quit controls in
 * onClick.
 */
package com.jaltatia.iot.devicefeature.functionintroduce.view;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.device.DeviceModelChecker;

import com.jaltatia.iot.devicefeature.functionintroduce.adapter.FunctionIntroducePager2Adapter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.view.colorbulb.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FunctionGuideDialog extends BaseBottomSheetDialogFragment
        implements View.OnClickListener {
    public static final String TAG = FunctionGuideDialog.class.getName();


    private TextView exitButton;
    private TextView btnExit;
    private ViewPager2 functionViewPager;
    private LinearLayout positionDot;

    private LinearLayout welcomeParent;
    private LinearLayout introduceParent;

    private TextView welcomeHiText;
    private TextView welcomeIntroduceText;
    private Button goButton;
    private ImageView welcomeIcon;

    private String deviceIdMd5;

    @Override
    protected void setupContentView(View rootView) {
        // Back presses and outside taps no longer close the sheet, so the quit controls handled in
        // onClick are the way out.
        setCancelable(false);
        exitButton = rootView.findViewById(R.id.exit_introduce);
        exitButton.setOnClickListener(this);
        rootView.findViewById(R.id.tv_dialog_quit).setOnClickListener(this);
        btnExit = rootView.findViewById(R.id.btn_exit);
        btnExit.setOnClickListener(this);
        btnExit.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        functionViewPager = rootView.findViewById(R.id.function_view_pager);
        positionDot = rootView.findViewById(R.id.position_dot);

        introduceParent = rootView.findViewById(R.id.function_introduce_parent);
        welcomeParent = rootView.findViewById(R.id.function_welcome_parent);
        welcomeHiText = rootView.findViewById(R.id.welcome_hi_text);
        welcomeIntroduceText = rootView.findViewById(R.id.welcome_introduce_text);
        goButton = rootView.findViewById(R.id.btn_go);
        goButton.setOnClickListener(this);
        welcomeIcon = rootView.findViewById(R.id.welcome_icon);

        String deviceModel = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The model is read with getSerializable because newInstance and createFragments store
            // it with putSerializable; the key strings must match on both sides.
            deviceModel = (String) bundle.getSerializable("CAMERA_CURRENT_DEVICEMODEL");
            deviceIdMd5 = bundle.getString("CAMERA_DEVICEIDMD5");
        }
        welcomeIcon.setImageResource(getWelcomeImageRes(deviceModel));
        welcomeHiText.setText(R.string.p135_function_intro_welcome_title);
        welcomeIntroduceText.setText(R.string.p135_function_intro_welcome_content);

        // deviceIdMd5 must already be read at this point, because each page copies it into its own
        // arguments.
        List fragments = createFragments(deviceModel);
        // Dots are added before the callback is registered, so highlightDot can find a dot for
        // every page position.
        addDots(fragments);
        FunctionIntroducePager2Adapter pager2Adapter = new FunctionIntroducePager2Adapter(getChildFragmentManager(), getLifecycle(), fragments);
        functionViewPager.setAdapter(pager2Adapter);
        // ViewPager2 holds its pages in an inner RecyclerView as its first child; turning off its
        // overscroll removes the edge glow, and the instanceof check skips this if the child is
        // something else.
        View recyclerView = functionViewPager.getChildAt(0);
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        functionViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The dot at the selected page's index is highlighted.
                highlightDot(position);
                // With the two P135 pages, selecting position 1 shows the exit button, while
                // selecting 0 hides it and removes btnExit from the layout.
                if (position == fragments.size() - 1) {
                    exitButton.setVisibility(View.VISIBLE);
                } else {
                    exitButton.setVisibility(View.INVISIBLE);
                    btnExit.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_camera_first_show_function_guide_sheet;
    }


    private int getWelcomeImageRes(String deviceModel) {
        if (DeviceModelChecker.isP135Model(deviceModel)) {
            return R.mipmap.smart_device_outlook_p135;
        }
        return R.mipmap.smart_device_outlook_p135;
    }

    /**
     * Builds pages only for P135 models; any other model gets an empty list, which leaves both the
     * pager and the dot row empty.
     */
    private List createFragments(String deviceModel) {
        List fragment = new ArrayList<>();
        if (DeviceModelChecker.isP135Model(deviceModel)) {
            for (int i = 0; i < 2; i++) {
                //逐个fragment的添加进list
                Fragment newFragment = new FunctionIntroduceItemFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CAMERA_CURRENT_DEVICEMODEL", deviceModel);
                bundle.putString("CAMERA_DEVICEIDMD5", deviceIdMd5);
                // This title is the key FunctionIntroduceItemFragment hands to its view model to
                // pick the page's title, text and image.
                bundle.putString("title", getPageTitle(i));
                newFragment.setArguments(bundle);
                fragment.add(newFragment);
            }
        }
        return fragment;
    }

    private String getPageTitle(int position) {
        switch (position) {
            case 0:
                return "EASY_AND_REMOTE_CONTROL";
            case 1:
                return "PAIRED_DIMMER_BUTTON";
            default:
                return "";
        }
    }

    /**
     * Use this factory rather than the constructor so the arguments that setupContentView reads
     * are present.
     */
    public static FunctionGuideDialog newInstance(String deviceModel, String deviceIdMd5, FunctionGuideListener listener) {
        FunctionGuideDialog functionGuideDialog = new FunctionGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CAMERA_CURRENT_DEVICEMODEL", deviceModel);
        bundle.putString("CAMERA_DEVICEIDMD5", deviceIdMd5);
        functionGuideDialog.setArguments(bundle);
        functionGuideDialog.setListener(listener);
        return functionGuideDialog;
    }

    /**
     * Resets every dot to grey, then marks the selected one; selectPosition must be a valid child
     * index, which holds while the dot count equals the page count.
     */
    private void highlightDot(int selectPosition) {
        for (int i = 0; i < positionDot.getChildCount(); i++) {
            positionDot.getChildAt(i).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.common_dot_grey));
        }
        positionDot.getChildAt(selectPosition).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.common_ring_blue));
    }

    /**
     * Margins are in pixels: the first dot has 8 only on its right and later dots 8 on each side,
     * so two neighbouring dots have 8 + 8 = 16 px of margin between them.
     */
    private void addDots(List fragments) {
        for (int i = 0; i < fragments.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                mLayoutParams.setMargins(0, 0, 8, 0);
            } else {
                mLayoutParams.setMargins(8, 0, 8, 0);
            }
            imageView.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.common_dot_grey));
            positionDot.addView(imageView, mLayoutParams);
        }
    }

    public void setListener(FunctionGuideListener listener) {

    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_exit || vId == R.id.exit_introduce || vId == R.id.tv_dialog_quit) {
            dismissSafely();
        } else if (vId == R.id.btn_go) {
            // The go button only swaps which container is visible; the pager was already filled in
            // setupContentView.
            welcomeParent.setVisibility(View.GONE);
            introduceParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface FunctionGuideListener {

    }
}
