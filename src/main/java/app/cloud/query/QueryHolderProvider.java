/*
 * Creates a QueryFilterHolder lazily on the first provide call and returns that same holder
 * afterwards, so its callers share one filter list.
 */
package app.cloud.query;

import com.jaltatia.hellotp.dependencyinjection.DependencyProvider;

public class QueryHolderProvider implements DependencyProvider {
    private QueryFilterHolder queryHolder;

    @Override
    public QueryFilterHolder provide() {
        if (queryHolder == null) {
            queryHolder = new QueryFilterHolder();
        }
        return queryHolder;
    }
}
