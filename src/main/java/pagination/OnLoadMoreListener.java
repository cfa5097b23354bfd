package pagination;

/**
 * Told when a paged list reaches its end to load older items.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
