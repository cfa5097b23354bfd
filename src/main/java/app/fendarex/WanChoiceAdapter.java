/*
 * Renders ChoiceOption items as single-choice rows and reuses the row view when one is passed in.
 * Every row shows the option's title. The subtext shows the recommended label only for a
 * WanChoiceItem of type DHCP. Each branch sets visibility explicitly because a recycled row keeps
 * the state left by its previous row.
 */
package app.fendarex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.model.WanConnectionType;

import choice.ChoiceOption;
import app.presenter.BaseListAdapter;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.List;

public class WanChoiceAdapter extends BaseListAdapter {
    public WanChoiceAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when there is no recycled view; attachToRoot is false because the list
        // attaches the row itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(LayoutRes2.single_choice_checkbox_item_view, parent, false);
        }

        TextView mainText = (TextView) convertView.findViewById(ViewIds.item_title);
        TextView subText = (TextView) convertView.findViewById(ViewIds.item_subtext);
        // Every item in the data list must implement ChoiceOption, or this cast throws
        // ClassCastException.
        ChoiceOption item = (ChoiceOption) getItem(position);

        mainText.setText(item.getTitle());


        if (item instanceof WanChoiceItem) {
            if (((WanChoiceItem)item).getConnectionType() == WanConnectionType.DHCP) {
                subText.setVisibility(View.VISIBLE);
                subText.setText(StringIds.text_recommended);
            } else {
                subText.setVisibility(View.GONE);
            }
        } else {
            subText.setVisibility(View.GONE);
        }

        // Only the last row hides its divider; recycled rows get it back
        View divider = convertView.findViewById(ViewIds.divider);
        if (position == getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
