/*
 * Mutable holder that pairs an Action with an IOTRequest and two free-form strings, target and
 * type. An Execution comes either from the no-argument constructor plus setters or from the nested
 * builder, whose build copies the four staged fields onto a new Execution through the setters. No
 * field is validated, defaulted or required, so any getter can return null.
 */
package com.midetec.obvotec.model.execution;

import com.midetec.devicecapability.actions.Action;
import com.midetec.iot.IOTRequest;

public class Execution {
    /**
     * Typed command, stored next to uncheckedCommand; nothing here requires either one to be set
     * or keeps the two consistent.
     */
    private Action command;
    private String target;
    private String type;
    private IOTRequest uncheckedCommand;

    public Execution() {
    }

    public static ExecutionBuilder builder() {
        return ExecutionBuilder.anExecution();
    }

    public Action getCommand() {
        return this.command;
    }

    public String getTarget() {
        return this.target;
    }

    public String getType() {
        return this.type;
    }

    public IOTRequest getUncheckedCommand() {
        return this.uncheckedCommand;
    }

    public void setCommand(Action command) {
        this.command = command;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUncheckedCommand(IOTRequest uncheckedCommand) {
        this.uncheckedCommand = uncheckedCommand;
    }

    /**
     * Each builder method stores its argument and returns the same builder for chaining. Build can
     * run repeatedly, and each call gives a separate Execution that shares the same references.
     */
    public static final class ExecutionBuilder {
        private Action command;
        private String target;
        private String type;
        private IOTRequest uncheckedCommand;

        private ExecutionBuilder() {
        }

        public static ExecutionBuilder anExecution() {
            return new ExecutionBuilder();
        }

        public Execution build() {
            Execution execution = new Execution();
            execution.setType(this.type);
            execution.setTarget(this.target);
            execution.setCommand(this.command);
            execution.setUncheckedCommand(this.uncheckedCommand);
            return execution;
        }

        public ExecutionBuilder command(Action command) {
            this.command = command;
            return this;
        }

        public ExecutionBuilder target(String target) {
            this.target = target;
            return this;
        }

        public ExecutionBuilder type(String type) {
            this.type = type;
            return this;
        }

        public ExecutionBuilder uncheckedCommand(IOTRequest uncheckedCommand) {
            this.uncheckedCommand = uncheckedCommand;
            return this;
        }
    }
}
