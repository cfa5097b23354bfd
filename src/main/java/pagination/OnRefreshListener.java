package pagination;

/**
 * Told when a paged list is pulled at its start to load newer items.
 */
public interface OnRefreshListener {
    void onRefresh();
}
