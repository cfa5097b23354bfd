package context;

/** The account's cloud context holder under the name its importers use; the holder is appcontext.AppContextHolder. */
public final class AppContextHolder extends appcontext.AppContextHolder {

    private AppContextHolder() {
    }
}
