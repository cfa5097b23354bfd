package migration;

/**
 * Gives the migration step that takes the app from a security version to the next one, or null for an unknown step.
 */
public class MigrationStepFactory {

    public static MigrationStep create(int step) {
        switch (step) {
            case 0:
                return new SecurityV1Migration();
            case 1:
                return new SecurityV2Migration();
            case 2:
                return new SecurityV3Migration();
            default:
                return null;
        }
    }
}
