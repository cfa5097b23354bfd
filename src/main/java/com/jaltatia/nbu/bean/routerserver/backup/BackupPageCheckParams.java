/*
 * Request bean wrapping a single CloudPaginator, null until set, that carries paging values such
 * as page and page size.
 */
package com.jaltatia.nbu.bean.routerserver.backup;

public class BackupPageCheckParams {
    private CloudPaginator paginator;

    public CloudPaginator getPaginator() {
        return paginator;
    }

    public void setPaginator(CloudPaginator paginator) {
        this.paginator = paginator;
    }
}
