package app.discovery3

/**
 * Two items match only when both source and ID are equal.
 */
fun isSameItem(item1: DiscoveryItem, item2: DiscoveryItem): Boolean {
    return item1.discoveryType == item2.discoveryType && item1.getUniqueId() == item2.getUniqueId()
}
