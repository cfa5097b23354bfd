/*
 * Builds short random codes from a cryptographic random source, with the length and mix set by
 * fixed settings on the outer object. With four characters, three letters and one digit, each
 * result is three capital letters followed by one digit, for example "QXF7".
 */
package app.verify

import app.logging2.AppLog
import java.security.SecureRandom

object VerifyCode {
    private val generator = Generator()
    /**
     * This is the nested class's simple name, "Generator", used as the log tag.
     */
    private val tag = generator.javaClass.simpleName
    private fun tag(): String { return tag }
    private fun codeLength(): Int { return 4 }
    private fun digitCount(): Int { return 1 }
    private fun letterCount(): Int { return 3 }

    @JvmStatic
    fun generate() : String {
        return generator.generate()
    }

    private class Generator {
        fun codeLength(): Int { return VerifyCode.codeLength() }
        fun digitCount(): Int { return VerifyCode.digitCount() }
        fun letterCount() : Int { return VerifyCode.letterCount() }

        fun generate(): String {
            // A new SecureRandom is created on every call rather than shared.
            val rnd = SecureRandom()
            var code = ""
            var letters = 0
            var digits = 0

            // Letters first, then digits, until the code length is reached
            for (i in 0 until codeLength()) {
                // If codeLength ever exceeded letterCount plus digitCount, the extra loop passes
                // would add nothing and the code would come out shorter.
                if(letters < letterCount()) {
                    // nextInt(26) gives 0 to 25, so the letter is always an uppercase A to Z.
                    val char = 'A' + rnd.nextInt(26)
                    code += char
                    letters++
                } else if(digits < digitCount()) {
                    val digit = rnd.nextInt(10)
                    code += "$digit"
                    digits++
                }
            }

            // Only the event name is logged, never the code itself.
            AppLog.logDebugTagged(tag(), "generateRandomCode")
            return code
        }

        fun tag() : String { return VerifyCode.tag() }
    }
}
