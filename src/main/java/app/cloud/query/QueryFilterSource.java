package app.cloud.query;

import java.util.List;

/**
 * Supplies the query filters and a type string that labels them.
 */
public interface QueryFilterSource {
    List getQueryFilters();

    String getTypeString();
}
