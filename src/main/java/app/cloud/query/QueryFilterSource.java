/*
 * Supplies a list of listing filters together with a type string.
 */
package app.cloud.query;

import com.midetec.common.listing.Filter;

import java.util.List;

public interface QueryFilterSource {
    List<Filter> getQueryFilters();

    String getTypeString();
}
