/*
 * Runs an install guide in a ViewPager whose pages come from DeviceInstallItemResolver's list for
 * deviceType. Each page is inflated from the layout the resolver picks for its view model and is
 * then bound by its own view. All next buttons share one listener, and a tap on a page's sub text
 * opens a single WifiOffDialogFragment whose callback can jump the pager ahead.
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.dialogfragment.WifiOffDialogFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.AbstractInstallItemView;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.DeviceInstallItemResolver;

import app.resources4.ViewIds;

import java.util.List;

public class SmartREIxvaFenFragment extends IxvaFenFragment {

    // The first two pages advance the pager; any later page moves past the intro.
    private View.OnClickListener nextButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = viewPager.getCurrentItem();
            if (position == 0 || position == 1) {
                // The false argument jumps without smooth scrolling, so a tap on page 1 lands on
                // page 2 at once.
                viewPager.setCurrentItem(position + 1, false);
            } else {
                // From index 2 onward, control goes to host instead of the pager.
                host.onResume2();
            }
        }
    };

    private WifiOffDialogFragment.SmartRELightsOffListener lightsOffListener = new WifiOffDialogFragment.SmartRELightsOffListener() {
        @Override
        public void onStartConfiguration() {
            // Index 3 is the fourth page, so this jump needs a list of at least four items.
            viewPager.setCurrentItem(3, false);
        }
    };

    @Override
    protected IxvaFenPagerAdapter createPagerAdapter(Context context, List items) {
        // Neither argument is used: the adapter gets getActivity() and a fresh list for
        // deviceType, and getInstallItems returns null for device types without a case.
        return new SmartRePagerAdapter(getActivity(), DeviceInstallItemResolver.getInstallItems(deviceType));
    }

    private class SmartRePagerAdapter extends IxvaFenPagerAdapter {

        public SmartRePagerAdapter(Context context, List<BaseIxvaFenViewModel> dataProvider) {
            super(context, dataProvider);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseIxvaFenViewModel appIntroViewModel = (BaseIxvaFenViewModel) items.get(position);
            ViewPager pager = (ViewPager) container;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the view is added to the pager below, and attaching it
            // here as well would give the child two parents.
            View mainView = inflater.inflate(DeviceInstallItemResolver.getLayoutResId(appIntroViewModel), container, false);

            // Every resolved layout must have an AbstractInstallItemView subclass as its root, or
            // this cast fails.
            AbstractInstallItemView view = (AbstractInstallItemView) mainView;
            view.bind(appIntroViewModel);

            // Each page layout must contain this button id, since findViewById returns null
            // otherwise.
            Button button = mainView.findViewById(ViewIds.install_guide_next_button);
            button.setOnClickListener(nextButtonListener);

            View wifiTextView = mainView.findViewById(ViewIds.sub_text);
            // Only layouts with a sub_text view, such as the four-image page, get the dialog
            // shortcut.
            if (wifiTextView != null) {
                wifiTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWifiOffDialog();
                    }
                });
            }

            pager.addView(mainView);
            return mainView;
        }

    }

    public void showWifiOffDialog() {
        WifiOffDialogFragment wifiOffDialog = (WifiOffDialogFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("WifiOffDialogFragment");
        // Looking the dialog up by tag first keeps repeated taps from stacking a second copy.
        if (wifiOffDialog == null) {
            DialogFragment newDialog = WifiOffDialogFragment.newInstance(lightsOffListener);
            if (getActivity().getSupportFragmentManager() != null) {
                newDialog.show(getActivity().getSupportFragmentManager(), "WifiOffDialogFragment");
            }
        }
    }
}
