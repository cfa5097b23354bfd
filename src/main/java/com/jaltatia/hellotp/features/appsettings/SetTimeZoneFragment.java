/*
 * Lets the user pick a time zone from a sorted list. On view creation the list is taken from the
 * device client's location store, sorted with TimeZoneComparator, and bound to an adapter. Each
 * resume asks the presenter to load the current zone. On the first showTimezone call the list
 * scrolls to that zone; afterwards it is only refreshed. Tapping a row records it as selected and
 * passes the zone name to the presenter's setTimezone.
 */
package com.jaltatia.hellotp.features.appsettings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.base.utils.PowerStripImageUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.IOTResponse;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.Collections;
import java.util.List;

import location.CloudStore;
import location.TimeZoneItem;
import location.TimeZoneComparator;

import app.location.TimezoneSettingsPresenter;
import app.location.TimezoneSettingsView;
import app.location.TimezoneSettingsPresenterImpl;

import app.presenter.BaseListAdapter;

public class SetTimeZoneFragment extends AbstractMvpFragment<TimezoneSettingsView, TimezoneSettingsPresenter>
        implements TimezoneSettingsView {
    /**
     * The same tag shows and cancels the progress dialog, so setLoading(false) only closes the
     * dialog it opened.
     */
    private static final String progressDialogTag = SetTimeZoneFragment.class
            .getSimpleName() + "TAG_PROGRESS_DIALOG_FRAGMENT";
    private static final String logTag = SetTimeZoneFragment.class.toString();

    /**
     * Sorted once in onCreateView; selectedIndex and adapter positions index into this order.
     */
    private List<TimeZoneItem> timeZones;
    CloudStore timeZoneProvider;
    /**
     * Starts at 0 and changes only on a name match or a row click, so a zone that is not found
     * leaves the previous index, and row 0 is marked selected at first.
     */
    private int selectedIndex;
    /**
     * True after view creation and cleared after the first showTimezone, so later reloads do not
     * jump the list away from where the user scrolled.
     */
    private boolean needsScroll;

    ListView listView = null;
    TimeZoneAdapter2 adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_set_time_zone, container, false);

        timeZoneProvider = app.getDeviceClient().getLocationStore();

        timeZones = timeZoneProvider.getTimezoneList();
        Collections.sort(timeZones, new TimeZoneComparator());
        needsScroll = true;

        initView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadTimezone();
    }

    /**
     * Matches names exactly against the sorted list. Only indexes above 10 trigger a scroll, which
     * places the row five rows below the top; for example index 30 makes row 25 the first visible
     * row. post delays setSelection until the ListView has been laid out.
     */
    private void scrollToTimeZone(String timeZoneName) {
        if (!TextUtils.isEmpty(timeZoneName)) {
            for (int i = 0; i < timeZones.size(); i++) {
                if (timeZoneName.equals(timeZones.get(i).getName())) {
                    selectedIndex = i;
                    break;
                }
            }

            if (selectedIndex > 10) {     // Put Top Item to the visible area on the list view
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(selectedIndex - 5);
                    }
                });
            }
        }
    }

    private class TimeZoneAdapter2 extends BaseListAdapter {

        public TimeZoneAdapter2(@NonNull List items) {
            super(items);
        }

        private Boolean isSelectedIndex(int position) {
            return position == selectedIndex;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int layoutId = LayoutRes2.view_time_zone_item;
                /*用上面inflate出来的LayoutInflater来绘制view_time_zone_item这个View布局文件，
                  第二个参数表示绘制此View布局的父View，这里传parent，false表示只在内存中绘制，
                  不会真正添加到父ViewGroup上，ListView内部会自动把当前正在绘制的ListItemView添加进去。*/
                rowView = inflater.inflate(layoutId, parent, false);
            }

            final TimeZoneItem timeZoneItem = (TimeZoneItem) getItem(position);
            final TextView tvOffset = ((TextView) rowView.findViewById(ViewIds.offset_text_view));
            tvOffset.setText(timeZoneItem.getOffset());

            ImageView imvCheck = (ImageView) rowView.findViewById(ViewIds.select_indicator);
            // Every bind first resets the indicator to unselected, because a recycled row may
            // still carry the selected drawable from another position.
            imvCheck.setImageDrawable(
                    requireContext().getDrawable(DrawableIds.ic_radio_not_selected));

            final TextView tvName = (TextView) rowView.findViewById(ViewIds.time_zone_name_text);
            tvName.setText(PowerStripImageUtils.fixKievSpelling(timeZoneItem.getName()));

            List<TimeZoneItem> zones = timeZones;
            if (position == selectedIndex) {
                imvCheck.setImageDrawable(requireContext().getDrawable(DrawableIds.ic_radio_selected_green));
            }

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is updated before the presenter call, so the clicked row is drawn
                    // as selected the next time rows are bound.
                    selectedIndex = position;
                    TimeZoneItem timeZoneItem = zones.get(position);
                    if (timeZoneItem != null) {
                        presenter.setTimezone(timeZoneItem.getName());
                    }
                }
            });

            // The selected state and description are supplied as lambdas, so they are read when
            // accessibility asks rather than fixed at bind time; the description joins the offset
            // and name texts.
            AccessibilityUtilsKt.defaultDelegate(rowView).asButton()
                    .selected(() -> isSelectedIndex(position))
                    .description(() -> AccessibilityUtilsKt
                            .joinStrings(tvOffset.getText().toString(), tvName.getText().toString()));

            return rowView;
        }
    }

    /**
     * The adapter wraps the same list object that the click handlers and scroll search use.
     */
    private void initView() {
        Log.i(logTag, "initView");
        listView = (ListView) rootView.findViewById(ViewIds.listview);
        adapter = new TimeZoneAdapter2(timeZones);
        listView.setAdapter(adapter);
    }

    @Override
    public TimezoneSettingsPresenter createPresenter() {
        return new TimezoneSettingsPresenterImpl(app);
    }

    @Override
    public void showTimezone(String timezone) {
        // The scroll happens only once per view; setData runs on every call so the radio
        // indicators are redrawn.
        if (needsScroll) {
            scrollToTimeZone(timezone);
            needsScroll = false;
        }
        adapter.setData(timeZones);
    }

    @Override
    public String getTitle() {
        return getString(StringIds.location_and_time_time_zone);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showProgressDialog(getString(StringIds.toast_processing), progressDialogTag);
        } else {
            cancelProgressDialog(progressDialogTag);
        }
    }

    @Override
    public void showError(IOTResponse response) {
        String errorMessage = response.getMsg();

        // When the response has no message, a generic connection-failure text is shown instead.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(StringIds.error_server_connection_failed);
        }

        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

}
