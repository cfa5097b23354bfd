/*
 * Pads integers to two digits by default, so 7 gives 07 while 123 stays 123.
 */
package format

class ZeroPaddedFormat(format: String = "%02d") : PatternFormatter(format) {

    companion object {
    }
}
