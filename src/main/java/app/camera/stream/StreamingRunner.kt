package app.camera.stream

/**
 * Runs the streaming session that a stream view shows.
 */
interface StreamingRunner
