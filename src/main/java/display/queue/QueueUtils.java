package display.queue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Selection helpers for DisplayQueue.
 */
abstract class QueueUtils {

    // 挑选出 ConcurrentHashMap 中优先级最高的项目
    static String pickHighestPriorityFlag(ConcurrentHashMap<String, QueueItem> items) {
        // 用来存储当前已知优先级最高的项目的键
        String flag = null;

        // 用来存储当前已知优先级最高的项目的值
        QueueItem target = null;

        // 用于 for-each 循环遍历 Map 中的对象
        for (ConcurrentHashMap.Entry<String, QueueItem> entry : items.entrySet()) {

            // 检查 entry 中的键和值是否非空
            if(entry.getKey() != null && entry.getValue() != null) {

                // 如果 target 也即优先级最高的项目为空
                if(target == null) {
                    // 设置 flag 键
                    flag = entry.getKey();

                    // 设置 target 项目
                    target = entry.getValue();
                } else {
                    // 获取遍历中当前项目
                    QueueItem that = entry.getValue();

                    // 检查当前项目的优先级是否高于 target 内存储的优先级
                    // 如果是，将 flag 更新为当前项目的键
                    // 将 target 更新为当前项目
                    if(target.getPriority() < that.getPriority()) {
                        // The strict less-than keeps the first entry seen on equal priority, and
                        // map iteration order is unspecified, so ties have no fixed winner.
                        flag = entry.getKey();
                        target = that;
                    }
                }
            }
        }
        // 方法返回最终确定的优先级最高的项目键
        return flag;
    }
}
