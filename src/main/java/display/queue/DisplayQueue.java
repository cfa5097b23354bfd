/*
 * Shows queued items one at a time, always picking the highest priority among entries keyed by
 * flag. enqueue stores an item and starts showing only when nothing is active. dismissCurrent
 * removes and clears the shown item, then selects the next one. pause blocks showing without
 * dropping stored entries.
 */
package display.queue;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class DisplayQueue {
    // 标记是否被阻断
    private boolean disabled;

    // 标记当前是否活跃
    private boolean active;

    // 当前执行条目
    private QueueItem current;

    // 当前执行条目的标识符
    private String currentFlag;

    // 存储QueueItem条目的集合，线程安全
    private final ConcurrentHashMap<String, QueueItem> items = new ConcurrentHashMap<>();

    // 执行优先级最高的条目
    private void showHighestPriority() {
        // 如果队列被阻断，不执行任何操作
        if(disabled) return;

        // 使用同步块确保线程安全
        synchronized (items) {

            // 检查items中的元素数量是否大于 0
            if(items.size() > 0) {

                // 挑选出优先级最高的条目
                String flag = QueueUtils.pickHighestPriorityFlag(items);

                // 如果有条目
                if(flag != null) {

                    // 从items中获取优先级最高的条目
                    QueueItem item = items.get(flag);

                    // 再次检查该条目是否存在
                    if(item != null) {

                        // 更新当前条目标识符
                        currentFlag = flag;

                        // 更新当前执行条目
                        current = item;

                        // 标记队列为活跃状态
                        active = true;

                        // 执行该条目
                        item.show();
                    }
                }
            }
        }
    }

    // 队列挂起
    public void pause() { disabled = true; }

    // 队列是否处于阻断状态
    public boolean isPaused() { return disabled; }

    // 移除并清理当前条目，然后显示下一个条目
    public void dismissCurrent() {
        // 重置活跃状态为不活跃
        active = false;

        // Removing the flag before selecting again keeps the dismissed item from being picked a
        // second time.
        if(currentFlag != null) items.remove(currentFlag);
        currentFlag = null;

        if(current != null) {
            current.clear();
            current = null;
        }

        // 寻找并显示下一个最高优先级的条目
        showHighestPriority();
    }

    // 将一个QueueItem对象添加到DisplayQueue的items集合中
    // 如果队列当前不活跃，则显示优先级最高的条目
    // 如果队列活跃且新条目的标识与当前条目相同，则替换当前条目并显示
    protected void enqueue(QueueItem item) {
        // 检查item及其标识是否为空
        if (item == null || TextUtils.isEmpty(item.getFlag())) return;
        // 使用synchronized块来同步对items集合的访问
        synchronized (items) {
            // 将item添加到items集合中
            items.put(item.getFlag(), item);
        }
        // 如果队列被阻断
        if(disabled) return;

        // With nothing active, the new item competes by priority: stored priorities 1 and 5 plus a
        // new 3 show the priority-5 item.
        if(!active) {
            showHighestPriority();
        } else if(item.getFlag().equals(currentFlag)) {
            // The same-flag item has already replaced the shown one in the map, so it is shown at
            // once without reselection.
            this.current = item;
            item.show();
        }
    }

    /**
     * Dismissing here moves the queue on to the next highest-priority entry once unblocked.
     */
    public void resume() {
        disabled = false;
        dismissCurrent();
    }
}
