package app.builder

/**
 * Holds no backing field for builder; every read throws.
 */
class BuilderHolder {
    // Never assigned, so reading it always fails as an uninitialized property.
    val builder: Builder
        get() {
            throw UninitializedPropertyAccessException("lateinit property builder has not been initialized")
        }

    abstract inner class Builder
}
