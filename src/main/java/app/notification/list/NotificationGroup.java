/*
 * An expandable list item that groups push messages. Its kind comes from the message count: 0 for
 * none, 1 for one and 2 for several. The kind decides whether the group can expand and whether it
 * reports children.
 */
package app.notification.list;

import com.jaltatia.cloud.bean.push.NotificationMsgBean;
import com.jaltatia.iot.adapter.home.expandable.BaseExpandableRecyclerViewAdapter;

import java.util.List;

/**
 * 手机推送的消息分组
 *
 */
public class NotificationGroup implements BaseExpandableRecyclerViewAdapter.ExpandableItem {
    private String  title;
    private String  date;
    private List<NotificationMsgBean> messages;
    private int     viewType = 1;

    @Override
    public boolean isExpandable() {
        return getKind() == 2;
    }

    @Override
    public int getChildCount() {
        // A group with a single message reports zero children; only groups of two or more expose
        // their messages as children.
        return messages != null && messages.size() > 1 ? messages.size() : 0;
    }

    @Override
    public NotificationMsgBean getChildAt(int childIndex) {
        // Returns null unless the group has at least two messages and the index is below the
        // message count.
        return getChildCount() > 1 && childIndex < getChildCount() ? messages.get(childIndex) : null;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    // 0 表示无消息， 1 表示单条消息， 2 表示多条消息
    public int getKind() {
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        return (messages.size() == 1) ? 1 : 2;
    }

    public List<NotificationMsgBean> getMessages() {
        return messages;
    }

    public boolean isAllRead() {
        // A null or empty message list counts as all read.
        if (messages == null || messages.isEmpty()) {
           return true;
        }
        for (NotificationMsgBean notificationMsgBean : messages) {
            if (!notificationMsgBean.isReadFlag()) {
                return false;
            }
        }
        return true;
    }

}
