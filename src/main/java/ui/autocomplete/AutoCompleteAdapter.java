/*
 * Supplies email suggestions to a filterable list view by joining the typed text with each stored
 * string. The filter copies the list it first sees into filteredItems and filters every later pass
 * against that copy. publishResults replaces items with the latest result, which getCount, getItem
 * and getView then read. Items must be strings, since the filter casts them to String and getView
 * to CharSequence.
 */
package ui.autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.jaltatia.libtpcontrols.IdRes2;
import com.jaltatia.libtpcontrols.LayoutRes2;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
    private List items;
    private ArrayList filteredItems;
    private EmailFilter filter;
    private Context context;

    public AutoCompleteAdapter(Context context, List items ) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new EmailFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever filtering reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes2.auto_complete_email_adapter, null);
            holder.textView = (TextView) convertView.findViewById(IdRes2.text1);
            // The holder is cached in the view's tag, so recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText((CharSequence) items.get(position));
        return convertView;
    }


    static class ViewHolder {
        public TextView textView;
    }

    private class EmailFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults tempFilterResults = new FilterResults();

            // Made once, on the first pass; later passes read this copy, not the items that
            // publishResults replaced.
            if (filteredItems == null) {
                filteredItems = new ArrayList(items);
            }

            // Filter on the typed email while keeping a copy of the original list
            if (constraint == null || constraint.length() == 0) {
                // Empty input returns the whole stored copy.
                tempFilterResults.values = filteredItems;
                tempFilterResults.count = filteredItems.size();

            } else {
                String sequenceString = constraint.toString();
                ArrayList filterItem = filteredItems;
                int origCount =  filterItem.size();
                ArrayList newFilterItem = new ArrayList(origCount);
                // The @ position picks the case: at the start, no suggestions; absent, the typed
                // text is prefixed to every stored string.
                int atPos = sequenceString.indexOf("@");
                if(atPos == 0){
                    // No suggestions if the input starts with @
                }
                else if(atPos == -1){
                    for (int i = 0; i < origCount; i++) {
                        String item = (String) filterItem.get(i);
                        if (item == null) {
                            continue;
                        }
                        newFilterItem.add(sequenceString + item);
                    }
                }else {

                    String user = sequenceString.substring(0,atPos);
                    String domain = sequenceString.substring(atPos);

                    for (int i = 0; i < origCount; i++) {
                        String item = (String) filterItem.get(i);
                        if (item == null) {
                            continue;
                        }
                        // An exact match is dropped, so once the whole domain is typed it is no
                        // longer suggested.
                        if(item.equals(domain)){
                            continue;
                        }
                        if (item.startsWith(domain)) {
                            newFilterItem.add(user + item);
                        }
                    }
                }
                tempFilterResults.values = newFilterItem;
                tempFilterResults.count = newFilterItem.size();
            }
            return tempFilterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the result, even when it is empty.
            items = (List) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                // Zero results invalidates the data set instead of reporting a change.
                notifyDataSetInvalidated();
            }

        }
    }
}
