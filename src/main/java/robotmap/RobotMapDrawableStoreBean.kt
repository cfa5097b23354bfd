/*
 * Pairs a RobotMapEditor with its map hash, which may be null.
 */
package robotmap

import app.robotmap2.RobotMapEditor

data class RobotMapDrawableStoreBean(val drawableBean: RobotMapEditor, val mapHash: String?)
