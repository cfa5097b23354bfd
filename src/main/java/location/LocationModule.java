package location;

/**
 * Supplies the location cloud store and consent flow controller.
 */
public interface LocationModule {

    /**
     * @return cloud store for the location context.
     */
    CloudStore getLocationStore();

    /**
     * @return Get {@link ConsentFlowController}
     */
    ConsentFlowController getLocationManager();
}
