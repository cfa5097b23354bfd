/*
 * Queue entry contract: a flag used as the map key, a priority where the higher value wins, plus
 * show and clear.
 */
package display.queue;

public interface QueueItem {
    String getFlag();
    void show();
    void clear();
    int getPriority();
}
