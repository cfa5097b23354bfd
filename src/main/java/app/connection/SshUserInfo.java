package app.connection;

import com.jcraft.jsch.UserInfo;

/**
 * Answers JSch's login prompts with the session password; no passphrase is used.
 */
class SshUserInfo implements UserInfo {

    private String password;

    void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getPassphrase() {
        return null;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public boolean promptPassword(String message) {
        return true;
    }

    @Override
    public boolean promptPassphrase(String message) {
        return false;
    }

    /**
     * The device's host key is taken on first contact; the app keeps no known-hosts store.
     */
    @Override
    public boolean promptYesNo(String message) {
        return true;
    }

    @Override
    public void showMessage(String message) {
    }
}
