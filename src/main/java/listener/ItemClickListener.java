package listener;

import app.featured.FeaturedActionChooseItem;

/**
 * Receives the featured action a row stands for when the row is clicked.
 */
public interface ItemClickListener {
    void onItemClick(FeaturedActionChooseItem item);
}
