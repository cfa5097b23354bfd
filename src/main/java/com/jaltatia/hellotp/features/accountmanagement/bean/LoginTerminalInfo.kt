/*
 * Holds one login terminal's UUID, name, meta text, bound flag, last login time and region, and is
 * Serializable. terminalUUID and terminalBound can be changed after construction. Builder collects
 * the same fields through chained with* setters, each returning the Builder, and build() copies
 * them into a new instance.
 */
package com.jaltatia.hellotp.features.accountmanagement.bean

import java.io.Serializable

class LoginTerminalInfo(
    var terminalUUID: String,
    val terminalName: String?,
    val terminalMeta: String?,
    var terminalBound: Boolean,
    val lastLoginTimestamp: Long,
    val lastLoginRegion: String?
) :
    Serializable {
    class Builder {
        /**
         * Has no default, so build() throws UninitializedPropertyAccessException unless
         * withTerminalUUID was called first.
         */
        lateinit var terminalUUID: String
        var terminalName: String? = null
        var terminalMeta: String? = null
        var terminalBound: Boolean = false
        /**
         * Defaults to the moment the Builder is created, in epoch milliseconds, not the moment
         * build() runs.
         */
        var lastLoginTimestamp: Long = System.currentTimeMillis()
        var lastLoginRegion: String? = null

        fun withTerminalUUID(terminalUUID: String): Builder {
            this.terminalUUID = terminalUUID
            return this
        }

        fun withTerminalName(terminalName: String?): Builder {
            this.terminalName = terminalName
            return this
        }

        fun withTerminalMeta(terminalMeta: String?): Builder {
            this.terminalMeta = terminalMeta
            return this
        }

        fun withTerminalBound(terminalBound: Boolean): Builder {
            this.terminalBound = terminalBound
            return this
        }

        fun withLastLoginTimestamp(lastLoginTimestamp: Long): Builder {
            this.lastLoginTimestamp = lastLoginTimestamp
            return this
        }

        fun withLastLoginRegion(lastLoginRegion: String?): Builder {
            this.lastLoginRegion = lastLoginRegion
            return this
        }

        /**
         * Each call makes a new instance from the current values, so one Builder can produce
         * several objects.
         */
        fun build(): LoginTerminalInfo {
            return LoginTerminalInfo(
                terminalUUID,
                terminalName,
                terminalMeta,
                terminalBound,
                lastLoginTimestamp,
                lastLoginRegion
            )
        }
    }
}
