package device;

/**
 * The signed-in account's cloud token and user name, kept for the whole app; sign-out empties
 * them.
 */
public class ActivityZoneOverviewView {

    private static final ActivityZoneOverviewView INSTANCE = new ActivityZoneOverviewView();

    private String cloudToken;
    private String cloudUserName;

    private ActivityZoneOverviewView() {
    }

    public static ActivityZoneOverviewView getInstance() {
        return INSTANCE;
    }

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }
}
