/*
 * Holds a list of CommandConfig entries, each pairing an op code with a ttl in milliseconds; the
 * list starts null.
 */
package com.jaltatia.nbu.bean.routerserver.command;

import java.util.List;

public class AppCommandConfigResult {
    private List<CommandConfig> list;

    public List<CommandConfig> getList() {
        return list;
    }

    public void setList(List<CommandConfig> list) {
        this.list = list;
    }


    public static class CommandConfig {
        private String opCode;
        /**
         * Primitive long in milliseconds, 0 when unset; for example, 30000 here means 30 seconds.
         */
        private long ttlInMs;

        public CommandConfig() {
        }

        public CommandConfig(String opCode, long ttlInMs) {
            this.opCode = opCode;
            this.ttlInMs = ttlInMs;
        }

        public String getOpCode() {
            return opCode;
        }

        public long getTtlInMs() {
            return ttlInMs;
        }

        public void setOpCode(String opCode) {
            this.opCode = opCode;
        }

        public void setTtlInMs(long ttlInMs) {
            this.ttlInMs = ttlInMs;
        }
    }
}
