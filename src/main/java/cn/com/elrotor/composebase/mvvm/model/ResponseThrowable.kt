package cn.com.elrotor.composebase.mvvm.model

/**
 * A failed request: the text to show, the cause, and a code (an error id of the server or one of
 * ExceptionHandle.ERROR).
 */
class ResponseThrowable(message: String?, cause: Throwable?, @JvmField val code: Int) :
    Exception(message, cause) {

    constructor(cause: Throwable) : this(cause.message, cause, 0)
}
