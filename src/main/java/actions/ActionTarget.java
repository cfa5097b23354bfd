package actions;

/**
 * A jump to the page at an index, optionally remembered so that back returns to the page the jump
 * started from.
 */
public class ActionTarget extends PageAction {
    private final int pageIndex;
    private final boolean recordHistory;

    public ActionTarget(int pageIndex) {
        this(pageIndex, false);
    }

    public ActionTarget(int pageIndex, boolean recordHistory) {
        this.pageIndex = pageIndex;
        this.recordHistory = recordHistory;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isRecordHistory() {
        return recordHistory;
    }
}
