/*
 * Carries a list of sub-requests as one request whose method is always multiCommand;
 * MultiCommandExecutor expands it into one command per entry.
 */
package app.multicommand;

import com.midetec.iot.common.Request;

import java.util.List;

public class MultiCommandRequest extends Request {
    private List<Request> commands;

    public List<Request> getCommands() {
        return commands;
    }

    public void setCommands(List<Request> commands) {
        this.commands = commands;
    }

    @Override
    public String getMethod() {
        return "multiCommand";
    }
}
