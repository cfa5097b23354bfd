package pagination;

/**
 * Told when a paginated list is pulled to reload its first page.
 */
public interface OnRefreshListener {
    void onRefresh();
}
