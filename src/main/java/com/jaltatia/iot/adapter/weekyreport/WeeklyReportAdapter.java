/*
 * Lists weekly reports in a RecyclerView, with a "head" banner row, one row per report and an
 * optional "tail" row that says no more data follows. The list holds report end dates as strings
 * in year-month-day form, mixed with the literal markers "head" and "tail". getItemViewType maps
 * each entry to a row type, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * fills only report rows. Position 1 is treated as the newest report: only that row can show the
 * new-report badge, and clicking it records the report as read through DeviceUtil under this
 * device id.
 */
package com.jaltatia.iot.adapter.weekyreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.weeklyreport.view.WeeklyReportWebActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;

import java.util.List;

import app.common2.DeviceUtil;

public class WeeklyReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every method: report end dates plus the "head" and "tail" markers. It is the
     * caller's own list object, so later changes here also change the caller's list.
     */
    private final List reportList;
    private final Context context;
    private final String deviceId;

    public WeeklyReportAdapter(Context context, String deviceId, List reports) {
        this.context = context;
        this.deviceId = deviceId;
        reports.add("head");
        this.reportList = reports;
    }

    /**
     * Takes a two-digit month string. Any value other than "01" to "11", including "12", returns
     * "Dec".
     */
    private static String getMonthAbbreviation(String month) {
        switch (month) {
            case "01":
                return "Jan";
            case "02":
                return "Feb";
            case "03":
                return "Mar";
            case "04":
                return "Apr";
            case "05":
                return "May";
            case "06":
                return "Jun";
            case "07":
                return "Jul";
            case "08":
                return "Aug";
            case "09":
                return "Sep";
            case "10":
                return "Oct";
            case "11":
                return "Nov";
            default:
                return "Dec";
        }
    }

    /**
     * The position comes from the click listener set at bind time. The report string is passed to
     * the web screen. For the newest row, the badge is also hidden at once, so no rebind is needed
     * to clear it.
     */
    private void onItemClick(int position, WeeklyReportViewHolder holder, View item) {
        WeeklyReportWebActivity.Companion.start(context, (String) reportList.get(position));
        if (position == 1) {
            holder.newReportView.setVisibility(View.GONE);
            DeviceUtil.markWeeklyReportRead(deviceId, (String) reportList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any string that is not a marker is taken to be a report date and gets type 2.
        switch (((String) reportList.get(position))) {
            case "head":
                return 0;
            case "tail":
                return 1;
            default:
                return 2;
        }
    }

    /**
     * New rows go after whatever is already in the list, including an earlier "tail". The inserted
     * count covers the reports plus the tail, if one is added: appending 3 reports with a tail to
     * 5 rows notifies 4 rows starting at 5.
     */
    public void appendItems(List reports, boolean containTail) {
        int start = reportList.size();
        reportList.addAll(reports);
        if (containTail) {
            reportList.add("tail");
        }

        notifyItemRangeInserted(start, reportList.size() - start);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Boundary rows get their text when they are created, so only report rows need binding.
        if (holder instanceof WeeklyReportViewHolder) {
            WeeklyReportViewHolder h = (WeeklyReportViewHolder) holder;
            String endDate = (String) reportList.get(position);
            // Each report is keyed by its end date; the week starts six days earlier.
            String[] startDateArray = TimeFormatUtils.addDaysToDate(endDate, -6).split("-");
            String[] endDateArray = endDate.split("-");
            // The year is shown only when the week crosses a year boundary. For example, a week
            // ending on the 3rd of January starts in the previous December, so both labels get
            // their year; a week inside one year shows just the month and day.
            if (startDateArray[0].equals(endDateArray[0])) {
                h.startDateView.setText(String.format("%s,%s", getMonthAbbreviation(startDateArray[1]), startDateArray[2]));
                h.endDateView.setText(String.format("%s,%s", getMonthAbbreviation(endDateArray[1]), endDateArray[2]));
            } else {
                h.startDateView.setText(String.format("%s,%s,%s", getMonthAbbreviation(startDateArray[1]), startDateArray[2], startDateArray[0]));
                h.endDateView.setText(String.format("%s,%s,%s", getMonthAbbreviation(endDateArray[1]), endDateArray[2], endDateArray[0]));
            }
            // Every branch sets the badge visibility, because recycled holders keep whatever state
            // their last bind left. The badge appears only for the row at position 1, only while
            // that report is in the current week, and only if it is not yet marked read.
            if (position == 1) {
                if (TimeFormatUtils.isInCurrentWeek((String) reportList.get(1))) {
                    if (!DeviceUtil.isWeeklyReportRead(deviceId, (String) reportList.get(1))) {
                        h.newReportView.setVisibility(View.VISIBLE);
                    } else {
                        h.newReportView.setVisibility(View.GONE);
                    }
                } else {
                    h.newReportView.setVisibility(View.GONE);
                }
            } else {
                h.newReportView.setVisibility(View.GONE);
            }
            // Captures the bound position for onItemClick. If rows are inserted above without a
            // rebind, this value can go stale.
            h.itemView.setOnClickListener(view -> onItemClick(position, h, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 0 and 1 share the boundary layout and differ only in their text. Because boundary
        // rows are never rebound, the text set here stays for the life of the holder.
        switch (viewType) {
            case 0:
                View root = LayoutInflater.from(context).inflate(R.layout.item_weekly_report_boundary_view, parent, false);
                BoundaryViewHolder h = new BoundaryViewHolder(root);
                h.textView.setText(R.string.weekly_report_update_time);
                holder = h;
                break;
            case 1:
                root = LayoutInflater.from(context).inflate(R.layout.item_weekly_report_boundary_view, parent, false);
                h = new BoundaryViewHolder(root);
                h.textView.setText(R.string.weekly_report_no_more_data);
                holder = h;
                break;
            default:
                root = LayoutInflater.from(context).inflate(R.layout.item_weekly_report_history, parent, false);
                holder = new WeeklyReportViewHolder(root);

        }
        return holder;
    }

    /**
     * Rebuilds the list in place with "head" first, so the newest report lands at position 1, then
     * redraws everything.
     */
    public void setItems(List reports, boolean containTail) {
        reportList.clear();
        reportList.add("head");
        reportList.addAll(reports);
        if (containTail) {
            reportList.add("tail");
        }
        notifyDataSetChanged();
    }

    public static class WeeklyReportViewHolder extends RecyclerView.ViewHolder {
        private final TextView startDateView;
        private final TextView endDateView;
        private final TextView newReportView;

        public WeeklyReportViewHolder(@NonNull View itemView) {
            super(itemView);
            startDateView = itemView.findViewById(R.id.weekly_report_start_date);
            endDateView = itemView.findViewById(R.id.weekly_report_end_date);
            newReportView = itemView.findViewById(R.id.tv_new_weekly_report);
            // Starts hidden; onBindViewHolder decides whether the badge is shown.
            newReportView.setVisibility(View.GONE);
        }
    }

    public static class BoundaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public BoundaryViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_boundary);
        }
    }
}
