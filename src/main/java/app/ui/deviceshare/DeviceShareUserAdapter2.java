/*
 * List adapter for an autocomplete field that suggests users to share a device with. It keeps a
 * map from the part of each user's cloud username before "@" to that user, plus a list of suffix
 * strings used to complete addresses. Typing runs UserFilter: performFiltering builds matches on a
 * background thread, then publishResults swaps in the displayed list and stores the query so
 * getView can highlight it. A query without "@" matches map keys containing it, while a query with
 * "@" joins the typed prefix to each stored suffix that extends the typed "@..." part.
 */
package app.ui.deviceshare;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.adapter.deviceshare.RecordUserBean;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceShareUserAdapter2 extends BaseAdapter implements Filterable {
    private UserFilter userFilter;
    private String filterText;
    /**
     * Copied in the constructor when non-null, otherwise left empty. Entries are compared against
     * the part of the query from "@" onward.
     */
    private List<String> allUsernames = new ArrayList<>();
    /**
     * Replaced wholesale by publishResults and empty at first, so getCount is 0 until the first
     * filter pass.
     */
    private List<RecordUserBean> displayedUsers = new ArrayList<>();
    /**
     * Two users with the same prefix before "@" collide here, and the later one in the source list
     * overwrites the earlier.
     */
    private HashMap<String, RecordUserBean> userMap;
    private Context context;

    public DeviceShareUserAdapter2(Context context, List<RecordUserBean> originalUsers, List<String> usernames) {
        userMap = buildUserMap(originalUsers);
        if (usernames != null) {
            allUsernames = new ArrayList<>(usernames);
        }
        this.context = context;
    }

    /**
     * 提取用户名
     */
    private String extractUsername(String username) {
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        int index = username.indexOf("@");
        if (index == -1) {
            return username;
        } else if (index == 0) {
            return "";
        } else {
            return username.substring(0, index);
        }
    }

    /**
     * 根据原始的数据列表，构建key为缩写的用户名
     */
    private HashMap<String, RecordUserBean> buildUserMap(List<RecordUserBean> originalUsers) {
        HashMap<String, RecordUserBean> userMap = new HashMap<>();
        // originalUsers must be non-null, because iterating a null list throws.
        for (RecordUserBean user : originalUsers) {
            String username = extractUsername(user.getCloudUserName());
            if (!TextUtils.isEmpty(username)) {
                userMap.put(username, user);
            }
        }
        return userMap;
    }

    public int getCount() {
        return displayedUsers == null ? 0 : displayedUsers.size();
    }

    public Filter getFilter() {
        if (userFilter == null) {
            userFilter = new UserFilter();
        }
        return userFilter;
    }

    public Object getItem(int index) {
        return displayedUsers.get(index);
    }

    public long getItemId(int index) {
        return (long) index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder holderView;
        View rowView;
        // Rows are recycled: the holder is stored as the view's tag, so reused rows skip
        // findViewById.
        if (view == null) {
            holderView = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.layout_device_share_complete_adapter, null);
            holderView.nameText = (TextView) rowView.findViewById(R.id.text1);
            rowView.setTag(holderView);
        } else {
            holderView = (ViewHolder) view.getTag();
            rowView = view;
        }
        // filterText is the last published query. When it is non-empty, SpannableTextUtils colors
        // that query inside the name.
        if (TextUtils.isEmpty(filterText)) {
            holderView.nameText.setText(displayedUsers.get(index).getCloudUserName());
        } else {
            SpannableTextUtils.setColorText(holderView.nameText,
                    ((RecordUserBean) displayedUsers.get(index)).getCloudUserName(),
                    filterText, ContextCompat.getColor(context, R.color.common_iot_main_blue));
        }
        return rowView;
    }

    static class ViewHolder {
        public TextView nameText;
    }

    private class UserFilter extends Filter {
        private UserFilter() {
        }

        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // An empty query yields an empty list, which clears the suggestions.
            if (charSequence == null || charSequence.length() == 0) {
                // filterText is set in publishResults on the UI thread and read in getView to
                // decide whether matches are highlighted.
                results.values = new ArrayList();
                results.count = 0;
            } else {
                String text = charSequence.toString();
                ArrayList<RecordUserBean> filterList = new ArrayList<>();
                int index = text.indexOf("@");
                String firstPart;
                if (index != -1) {
                    // A query that starts with "@" has no prefix to complete and produces no
                    // suggestions.
                    if (index != 0) {
                        firstPart = text.substring(0, index);
                        int userSize = allUsernames.size();
                        for (int i = 0; i < userSize; i++) {
                            String username = (String) allUsernames.get(i);
                            if (username != null) {
                                String secondPart = text.substring(index);
                                if (!username.equals(secondPart) && username.startsWith(secondPart)) {
                                    filterList.add(new RecordUserBean(firstPart + username));
                                }
                            }
                        }
                    }
                } else {
                    // This is a substring match on the key, so "nn" matches "anna". HashMap
                    // iteration order is unspecified, so the order of results is too.
                    for (Map.Entry<String, RecordUserBean> userEntry : userMap.entrySet()) {
                        if (((String) userEntry.getKey()).contains(text)) {
                            filterList.add((RecordUserBean) userEntry.getValue());
                        }
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            }
            return results;
        }

        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            filterText = charSequence == null ? "" : charSequence.toString();
            displayedUsers = (List<RecordUserBean>) filterResults.values;
            // A non-zero count refreshes the visible rows, while zero results invalidate the data
            // set.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
