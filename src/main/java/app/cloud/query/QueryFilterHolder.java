/*
 * Mutable holder for one raw filter list, which stays null until setFilters is called.
 */
package app.cloud.query;

import java.util.List;

public class QueryFilterHolder {
    private List filters;

    public List getFilters() {
        return filters;
    }

    public void setFilters(List filters) {
        this.filters = filters;
    }
}
