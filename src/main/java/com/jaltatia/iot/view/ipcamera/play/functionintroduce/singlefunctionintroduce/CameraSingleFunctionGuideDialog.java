/*
 * Shows a bottom sheet that cannot be cancelled, which walks through one camera function as
 * swipeable pages with a row of position dots. newInstance puts the function key and deviceIdMd5
 * into the arguments, and setupContentView reads them back. It then builds the page fragments,
 * adds one dot per page and hands that same list to the pager adapter. A page-change callback
 * highlights the dot for the selected page and shows the exit link on the last page. The quit
 * view, the exit link and the exit button all dismiss the sheet through onClick.
 */
package com.jaltatia.iot.view.ipcamera.play.functionintroduce.singlefunctionintroduce;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.view.colorbulb.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CameraSingleFunctionGuideDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    private ViewPager2 functionViewPager;
    private ImageView welcomeIcon;
    private LinearLayout positionDot;
    private LinearLayout welcomeParent;
    private LinearLayout introduceParent;
    private Button goButton;
    private TextView exitIntroduceView;
    private TextView exitButton;
    /**
     * Set from the arguments in setupContentView before createFragments runs, because
     * createFragments copies it into every page's arguments.
     */
    private String deviceIdMd5;

    public static final String TAG = CameraSingleFunctionGuideDialog.class.getName();


    /**
     * Only the "C420_DAY_NIGHT_MODE" key yields pages: four fragments, where page i carries the
     * function key, deviceIdMd5 and the title key from getPageTitle(i), so page 2 gets
     * "PAGE_DAY_MODE". Any other key, null included, returns an empty list, which leaves both the
     * dot row and the pager with nothing in them.
     */
    private List createFragments(String currentFunction) {
        List<Fragment> fragments = new ArrayList<>();
    
        if ("C420_DAY_NIGHT_MODE".equals(currentFunction)) {
            CameraSingleFunctionIntroduceItemFragment fragment;
            // The count of 4 matches the four cases in getPageTitle; a higher count would give
            // pages titled "", which the view model maps to empty text and image id 0.
            for (int i = 0; i < 4; i++) {
                fragment = new CameraSingleFunctionIntroduceItemFragment();
                Bundle data = new Bundle();
                data.putSerializable("CAMERA_CURRENT_FUNCTION", currentFunction);
                data.putString("CAMERA_DEVICEIDMD5", deviceIdMd5);
                data.putString("title", getPageTitle(i));
                fragment.setArguments(data);
                fragments.add(fragment);
            }
        }

        return fragments;
    }

    /**
     * The function key and deviceIdMd5 travel in the arguments bundle, which the fragment manager
     * restores with the fragment, and setupContentView reads them from there.
     */
    public static CameraSingleFunctionGuideDialog newInstance(String currentFunction, String deviceIdMd5, GuideListener listener) {
        CameraSingleFunctionGuideDialog fragment = new CameraSingleFunctionGuideDialog();
        Bundle data = new Bundle();
        data.putSerializable("CAMERA_CURRENT_FUNCTION", currentFunction);
        data.putString("CAMERA_DEVICEIDMD5", deviceIdMd5);
        fragment.setArguments(data);
        fragment.setGuideListener(listener);
        return fragment;
    }

    public void setGuideListener(GuideListener listener) {

    }

    /**
     * Maps a page index to the title key that CameraSingleFunctionIntroduceItemViewModel switches
     * on, so these strings must stay identical to its case labels; an index outside 0 to 3 gives
     * an empty string.
     */
    private String getPageTitle(int index) {
        String title;
        switch (index) {
            case 0:
                title = "PAGE_SWITCH_DAY_NIGHT_MODE";
                break;
            case 1:
                title = "PAGE_NIGHT_MODE";
                break;
            case 2:
                title = "PAGE_DAY_MODE";
                break;
            case 3:
                title = "PAGE_AUTO_MODE";
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    /**
     * Resets every dot to grey and then gives only the dot at index the blue ring; index must be
     * below the number of dots addDots created, which is one per page.
     */
    private void highlightDot(int index) {
        for (int i = 0; i < positionDot.getChildCount(); i++) {
            positionDot.getChildAt(i).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.common_dot_grey));
        }
        positionDot.getChildAt(index).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.common_ring_blue));
    }

    /**
     * The first dot gets only an 8 px right margin and the others get 8 px on both sides, so
     * neighbouring dots sit 16 px apart with no gap before the first.
     */
    private void addDots(List fragments) {
        for (int i = 0; i < fragments.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                params.setMargins(0, 0, 8, 0);
            } else {
                params.setMargins(8, 0, 8, 0);
            }
            dot.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.common_dot_grey));
            positionDot.addView(dot, params);
        }
    }

    @Override
    protected void setupContentView(View rootView) {
        // Back presses and outside touches do not close the sheet, so closing goes through the
        // views wired to onClick.
        setCancelable(false);
        exitIntroduceView = rootView.findViewById(R.id.exit_introduce);
        exitIntroduceView.setOnClickListener(this);
        View quitButton = rootView.findViewById(R.id.tv_dialog_quit);
        quitButton.setOnClickListener(this);
        exitButton = rootView.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(this);
        // Paint.setFlags replaces the paint's flags instead of adding to them, so underline is the
        // only flag left set.
        exitButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        functionViewPager = rootView.findViewById(R.id.function_view_pager);
        positionDot = rootView.findViewById(R.id.position_dot);
        introduceParent = rootView.findViewById(R.id.function_introduce_parent);
        welcomeParent = rootView.findViewById(R.id.function_welcome_parent);
        goButton = rootView.findViewById(R.id.btn_go);
        goButton.setOnClickListener(this);
        welcomeIcon = rootView.findViewById(R.id.welcome_icon);
        
        String currentFunction = null;
        Bundle data = getArguments();
        if (data != null) {
            currentFunction = (String) data.getSerializable("CAMERA_CURRENT_FUNCTION");
            deviceIdMd5 = data.getString("CAMERA_DEVICEIDMD5");
        }
        // This one list decides the dot count, the page count and the last-page test in the
        // callback below, so all three stay in step.
        List fragments = createFragments(currentFunction);
        addDots(fragments);
        CameraSingleFunctionIntroducePager2Adapter adapter =
                new CameraSingleFunctionIntroducePager2Adapter(getChildFragmentManager(), getLifecycle(), fragments);
        functionViewPager.setAdapter(adapter);
        // ViewPager2 holds its RecyclerView as child 0; turning off overscroll there removes the
        // edge glow when swiping past the first or last page.
        View view = functionViewPager.getChildAt(0);
        if (view != null && view instanceof RecyclerView) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        functionViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                highlightDot(position);
                // With four pages, selecting position 3 shows the exit link, and returning to any
                // earlier page hides it again and removes btn_exit from the layout.
                if (position == fragments.size() - 1) {
                    exitIntroduceView.setVisibility(View.VISIBLE);
                } else {
                    exitIntroduceView.setVisibility(View.INVISIBLE);
                    exitButton.setVisibility(View.GONE);
                }
            }
        });
        // Setup goes straight to the introduce panel and skips the welcome panel, making the same
        // switch that btn_go makes in onClick.
        welcomeParent.setVisibility(View.GONE);
        introduceParent.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_camera_first_show_function_guide_sheet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_quit:
            case R.id.exit_introduce:
            case R.id.btn_exit:
                dismissSafely();
                break;
            case R.id.btn_go:
                welcomeParent.setVisibility(View.GONE);
                introduceParent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface GuideListener {
    }
}
