package v4;

/**
 * An overview presenter, as app.cache's Cache keeps them by key.
 */
public interface ActivityZoneOverviewPresenterApi {
}
