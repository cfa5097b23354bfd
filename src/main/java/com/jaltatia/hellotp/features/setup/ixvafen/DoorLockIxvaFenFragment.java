/*
 * Door-lock guide built on IxvaFenFragment, which does the inflation, binding and pager setup,
 * with new wiring for the buttons of the first three pages. Page 0 offers a second button that
 * jumps to page 2 when a host is attached. Next walks from page 0 to 1 to 2, and Next on page 2
 * finishes through host.onResume2(). handleBack undoes the jump.
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.DeviceInstallItemResolver;

import java.util.List;

public class DoorLockIxvaFenFragment extends IxvaFenFragment {


    @Override
    protected IxvaFenFragment.IxvaFenPagerAdapter createPagerAdapter(Context context, List items) {
        // Both arguments are ignored: the list comes from getInstallItems(deviceType) and the
        // context from getActivity(), so the parent's list built with addDeviceViewType is not
        // used.
        return new DoorLockIxvaFenPagerAdapter(getActivity(), DeviceInstallItemResolver.getInstallItems(deviceType));
    }


    @Override
    public boolean handleBack() {
        int currentPage = viewPager.getCurrentItem();
        // This undoes the page-0 shortcut, so back on page 2 returns to page 0 rather than page 1;
        // any other page uses the base step back, for example page 1 to page 0.
        if (currentPage == 2) {
            viewPager.setCurrentItem(0, false);
            return true;
        }
        return super.handleBack();
    }


    private class DoorLockIxvaFenPagerAdapter extends IxvaFenFragment.IxvaFenPagerAdapter {

        public DoorLockIxvaFenPagerAdapter(Context context, List items) {
            super(context, items);
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The parent inflates and binds the page, wires Next and sub_text, and adds the page
            // to the pager; the listeners below replace its Next listener on pages 0 to 2, while
            // any later page keeps it.
            View rootLayout =  (View) super.instantiateItem(container, position);

            if(position == 0) {
                Button yesButton = (Button) rootLayout.findViewById(ViewIds.sec_button);
                yesButton.setVisibility(View.VISIBLE);
                yesButton.setText(StringIds.smart_switch_install_guide_yes_i_have);
                yesButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Already prepared: skip straight to the last page
                        if (host != null) {
                            viewPager.setCurrentItem(2, false);
                        }
                    }
                });

                Button nextButton = (Button) rootLayout.findViewById(ViewIds.install_guide_next_button);
                nextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(1, false);
                    }
                });
            }

            else if(position == 1) {
                Button nextButton = (Button) rootLayout.findViewById(ViewIds.install_guide_next_button);
                nextButton.setText(StringIds.install_lock_ready_button_text);
                nextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(2, false);
                    }
                });
            }

            else if(position == 2) {
                Button nextButton = (Button) rootLayout.findViewById(ViewIds.install_guide_next_button);
                nextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        host.onResume2();
                    }
                });
            }
            return rootLayout;
        }
    }
}
