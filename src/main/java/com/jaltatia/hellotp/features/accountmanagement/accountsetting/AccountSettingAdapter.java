/*
 * Backs a RecyclerView list of countries with single selection and an alphabetical section index
 * for fast scrolling. Each row shows a country name and a check indicator driven by the country's
 * selected flag. selectItem moves that flag from the previous row to the new one and refreshes
 * both rows. getSections builds both the letter list and the letter-to-position table that
 * getPositionForSection reads, so getSections must run before getPositionForSection. Rows also get
 * an accessibility description that adds a "selected" hint for the checked country.
 */
package com.jaltatia.hellotp.features.accountmanagement.accountsetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class AccountSettingAdapter
        extends RecyclerView.Adapter<AccountSettingAdapter.AccountSettingViewHolder>
        implements SectionIndexer {

    private List<AccountSettingCountry> countries;

    /**
     * Raw list of Integer row positions, parallel to the array returned by getSections; it stays
     * null until getSections runs.
     */
    private ArrayList sectionPositions;

    /**
     * Needed by getItemText to load the selected hint; the one-argument constructor leaves it
     * null.
     */
    private Context context;

    /**
     * Index into countries of the selected row, or -1 when none; only selectItem changes it.
     */
    private int selectedPosition = -1;

    public AccountSettingAdapter(List<AccountSettingCountry> countries) {
        this.countries = countries;
    }

    public AccountSettingAdapter(Context context, List<AccountSettingCountry> countries) {
        this.countries = countries;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public int getPositionForSection(int sectionIndex) {
        // Reads the table built by getSections; for names Austria, Belgium, Brazil the sections
        // are A and B, so section 1 gives position 1. An index past the last section throws.
        return (Integer) sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    /**
     * @return the distinct first letters of the country names; the position of the first country
     * for each letter is kept for getPositionForSection
     */
    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        for (int position = 0, size = countries.size(); position < size; position++) {
            // The first character of each name is the section key, compared case-sensitively;
            // letters are collected in list order, so a letter that reappears later keeps the
            // position where it first appeared.
            String section = String.valueOf(countries.get(position).getName().charAt(0));
            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(position);
            }
        }
        return sections.toArray(new String[0]);
    }

    public AccountSettingCountry getSelectedCountry() {
        if (selectedPosition > -1) {
            return countries.get(selectedPosition);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(AccountSettingViewHolder holder, int position) {
        final AccountSettingCountry country = countries.get(position);
        if (holder.textView != null) {
            holder.textView.setText(country.getName());
        }

        if (holder.selectIndicator != null) {
            // isTrue treats a null selected flag as not selected.
            holder.selectIndicator.setChecked(BooleanUtils.isTrue(country.getSelected()));
        }

        // The description is a lambda, so it is computed when accessibility asks for it and
        // reflects the label and flag at that moment; the row is announced as a button.
        AccessibilityUtilsKt.defaultDelegate(holder.itemView)
                .description(() -> getItemText(country, holder))
                .withClassName(Button.class.getName());

    }

    /**
     * Builds the spoken text from the label on screen rather than the country object, appending
     * the selected hint only when the flag is true.
     */
    private String getItemText(AccountSettingCountry country, AccountSettingViewHolder holder) {
        if (BooleanUtils.isTrue(country.getSelected())) {
            return AccessibilityUtilsKt.joinStrings(holder.textView.getText().toString(),
                    context.getString(StringIds.hint_selected));
        } else {
            return holder.textView.getText().toString();
        }
    }

    @Override
    public AccountSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.view_account_setting_item, parent, false);
        return new AccountSettingViewHolder(view);
    }

    public void selectItem(int position) {
        countries.get(position).setSelected(true);
        // Clearing the old flag is skipped when the same row is chosen again, so that row stays
        // selected.
        if (selectedPosition >= 0 && selectedPosition != position) {
            countries.get(selectedPosition).setSelected(false);
        }
        notifyItemChanged(position);
        // The previous row is redrawn as well so its indicator unchecks.
        notifyItemChanged(selectedPosition);
        // Updated last because the two lines above still need the previous index.
        selectedPosition = position;
    }

    public void setCountries(List<AccountSettingCountry> countries) {
        // Neither notifies the list nor resets selectedPosition; showCountries calls
        // notifyDataSetChanged and selectItem right after this.
        this.countries = countries;
    }

    class AccountSettingViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        private View itemView;

        private CheckableImageView selectIndicator;

        public AccountSettingViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = itemView.findViewById(ViewIds.offset_text_view);
            selectIndicator = itemView.findViewById(ViewIds.select_indicator);
        }
    }
}
