/*
 * Empty abstract base type with no members.
 */
package app.init;

public abstract class AppInitTask
{
}
