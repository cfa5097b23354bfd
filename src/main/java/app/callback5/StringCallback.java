/*
 * Single-method callback that hands one String value to its implementer.
 */
package app.callback5;

public interface StringCallback
{
    void accept(String value);
}
