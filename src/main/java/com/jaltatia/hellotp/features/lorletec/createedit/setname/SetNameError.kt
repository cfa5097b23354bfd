/*
 * Validation outcomes: an empty name, a name already taken, or an acceptable name.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.setname

sealed class SetNameError {
    object EmptyNameError : SetNameError()
    object DuplicateNameError : SetNameError()
    object ValidName : SetNameError()
}
