/*
 * Concatenates strings, putting a space after each one, so ["a","b"] gives "a b " with a trailing
 * space.
 */
package com.jaltatia.iot.Utils

abstract class WordJoiner {
    companion object {

        /**
         * Joins the words, each followed by a space.
         * */
        @JvmStatic
        fun joinWords(words: ArrayList<*>): String {
            return joinWithSpaces(words)
        }

        private fun joinWithSpaces(words: ArrayList<*>): String {
            val stringBuilder = StringBuilder()
            for(word in words) {
                // Every element must be a String, or the cast throws.
                stringBuilder.append(word as String)
                stringBuilder.append(' ')
            }
            return stringBuilder.toString()
        }
    }
}
