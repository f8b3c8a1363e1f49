package callback

/**
 * Receives what the engine reports while a project is processed, on the main thread.
 */
interface ProcessingListener {
    fun onProgress(totalDuration: Int, leftDuration: Int, progress: Int)
    fun onError(code: Int)
    fun onSuccess(result: String)
}
