/*
 * Empty abstract subtype of ProgressionBase that adds no members.
 */
package app.util.range;

public abstract class BaseIntProgression extends ProgressionBase {
}
