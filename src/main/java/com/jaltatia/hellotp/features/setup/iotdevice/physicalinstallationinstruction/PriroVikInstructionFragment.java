/*
 * Walks the user through a physical sensor installation as a paged guide that can only be advanced
 * through each page's next button. newInstance stores the device type and model in the arguments.
 * onCreateView inflates the layout and calls setupViewPager, which loads those arguments, builds
 * the page models for a contact or motion sensor and attaches an adapter. Every page's next button
 * shares one click listener, which reads the pager's current page and the adapter's count to
 * either advance or report completion through InstallFinishListener.
 */
package com.jaltatia.hellotp.features.setup.iotdevice.physicalinstallationinstruction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.features.setup.ixvafen.AbstractIxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.AbstractInstallItemView;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.DeviceInstallItemResolver;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.NonSwipeableViewPager;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import iot.removal.SensorModelChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the user through the physical installation of a contact or motion sensor.
 * Use the {@link PriroVikInstructionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PriroVikInstructionFragment extends AbstractIxvaFenFragment {

    private static final String EXTRA_DEVICE_TYPE = "PriroVikInstructionFragment.EXTRA_DEVICE_TYPE";
    private static final String EXTRA_DEVICE_MODEL = "PriroVikInstructionFragment.EXTRA_DEVICE_MODEL";
    private DeviceType deviceType;
    private String deviceModel;
    private InstallFinishListener listener;
    /**
     * Assigned inside createAdapter and read by nextClickListener to find the last page.
     */
    private AbstractIxvaFenPagerAdapter adapter;

    /**
     * Example with the three motion-sensor pages (count 3): on page 0 or 1 it moves to page 1 or
     * 2, and on page 2 it calls onFinish. The move passes false, so it jumps without a
     * smooth-scroll animation.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem < adapter.getCount() - 1) {
                viewPager.setCurrentItem(currentItem + 1, false);
            } else {

                if (listener != null) {
                    listener.onFinish();
                }
            }
        }
    };

    public PriroVikInstructionFragment() {
        // Required empty public constructor
    }

    public interface InstallFinishListener {
        void onFinish();
    }

    /**
     * The type is stored as a Serializable and the model as a plain string. The listener is kept
     * only in a field and does not go into the Bundle.
     */
    public static PriroVikInstructionFragment newInstance(DeviceType deviceType, String deviceModel, InstallFinishListener listener) {
        PriroVikInstructionFragment fragment = new PriroVikInstructionFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DEVICE_TYPE, deviceType);
        args.putString(EXTRA_DEVICE_MODEL, deviceModel);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Two pages. Only the last one uses the "all set" button text, and its click ends the guide.
     */
    private List createContactSensorItems() {
        List items = new ArrayList();

        BaseIxvaFenViewModel item1 = new BaseIxvaFenViewModel(StringIds.tp_contact_sensor_apply_adhesive_title,
                StringIds.tp_contact_sensor_apply_adhesive_desc,
                StringIds.button_next_uppercase,
                DrawableIds.cs100_physical_installation_guide_1);
        items.add(item1);

        BaseIxvaFenViewModel item2 = new BaseIxvaFenViewModel(StringIds.tp_contact_sensor_affix_title,
                StringIds.tp_contact_sensor_affix_desc,
                StringIds.tp_ms_all_set,
                DrawableIds.cs100_physical_installation_guide_2);
        items.add(item2);

        return items;
    }

    /**
     * Three pages. The "all set" text again sits on the final page.
     */
    private List createMotionSensorItems() {
        List items = new ArrayList();

        BaseIxvaFenViewModel item1 = new BaseIxvaFenViewModel(StringIds.tp_ms_tools_you_need,
                StringIds.tp_ms_tools_you_need_desc,
                StringIds.button_next_uppercase,
                DrawableIds.ms100_physical_installation_guide_1);
        items.add(item1);

        BaseIxvaFenViewModel item2 = new BaseIxvaFenViewModel(StringIds.tp_ms_secure_sensor_title,
                StringIds.tp_ms_secure_sensor_desc,
                StringIds.button_next_uppercase,
                DrawableIds.ms100_physical_installation_guide_2);
        items.add(item2);

        BaseIxvaFenViewModel item3 = new BaseIxvaFenViewModel(StringIds.tp_ms_affix_sensor,
                StringIds.tp_ms_affix_sensor_desc,
                StringIds.tp_ms_all_set,
                DrawableIds.ms100_physical_installation_guide_3);
        items.add(item3);

        return items;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView and viewPager are fields inherited from AbstractIxvaFenFragment.
        rootView = inflater.inflate(LayoutRes2.fragment_install_guide, container, false);
        setupViewPager();
        return rootView;
    }

    public void setListener(InstallFinishListener listener) {
        this.listener = listener;
    }

    private void setupViewPager() {
        // This must run first, because getInstallItems reads deviceType and deviceModel.
        loadArguments();
        viewPager = (NonSwipeableViewPager) rootView.findViewById(ViewIds.install_guide_view);
        List<BaseIxvaFenViewModel> items = getInstallItems();
        // This local shares its name with the field. createAdapter stores the same object in the
        // field, so the click listener sees the adapter the pager uses.
        AbstractIxvaFenPagerAdapter adapter = createAdapter(getActivity(), items);
        viewPager.setAdapter(adapter);
    }

    /**
     * The model is compared with "CS100" ignoring case. Any other model that SensorModelChecker
     * accepts gets the motion-sensor pages, and an unaccepted type/model gives an empty list and a
     * pager with no pages.
     */
    protected List getInstallItems() {
        boolean knownSensorModel = SensorModelChecker.isKnownSensorModel(deviceType, deviceModel);
        List items = new ArrayList();
        if (knownSensorModel) {
            if ("CS100".equalsIgnoreCase(deviceModel)) {
                items.addAll(createContactSensorItems());
            } else {
                items.addAll(createMotionSensorItems());
            }
        }
        return items;
    }

    /**
     * A missing key leaves the matching field unchanged, which is null on a fresh instance.
     */
    protected void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(EXTRA_DEVICE_TYPE)) {
                deviceType = (DeviceType) args.getSerializable(EXTRA_DEVICE_TYPE);
            }
            if (args.containsKey(EXTRA_DEVICE_MODEL)) {
                deviceModel = args.getString(EXTRA_DEVICE_MODEL);
            }
        }
    }

    /**
     * Protected so a subclass can supply another adapter. Any override still needs to fill the
     * adapter field for the next-button logic.
     */
    protected AbstractIxvaFenPagerAdapter createAdapter(Context context, List items) {
        adapter = new IxvaFenPagerAdapter(context, items);
        return adapter;
    }

    private class IxvaFenPagerAdapter extends AbstractIxvaFenPagerAdapter {


        public IxvaFenPagerAdapter(Context context, List ixvaFenItems) {
            super(context, ixvaFenItems);
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // items and context are inherited from AbstractIxvaFenPagerAdapter.
            BaseIxvaFenViewModel item = (BaseIxvaFenViewModel) items.get(position);
            ViewPager pager = (ViewPager) container;

            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is chosen per item. Its root view must be an AbstractInstallItemView, or
            // the cast below fails.
            int layoutId = DeviceInstallItemResolver.getLayoutResId(item);

            View itemView = inflater.inflate(layoutId, container, false);
            AbstractInstallItemView installItemView = (AbstractInstallItemView) itemView;
            installItemView.bind(item);

            Button nextButton = (Button) itemView.findViewById(ViewIds.install_guide_next_button);

            // Every page uses the same listener, which works because it reads the pager's current
            // item rather than this page's position.
            nextButton.setOnClickListener(nextClickListener);

            // The page view is added to the pager here and returned as the key object for this
            // position.
            pager.addView(itemView);
            return itemView;
        }

    }
}
