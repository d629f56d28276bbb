/*
 * Builds a Handler for a Looper, asynchronous when requested. It tries Handler.createAsync on API
 * 28 and up, then the three-argument constructor, then a plain Handler. The result backs the
 * main-thread dispatcher.
 */
package dispatchers

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

@VisibleForTesting
fun android.os.Looper.asHandler(async: Boolean): android.os.Handler {
    if (!async) return android.os.Handler(this)
    if (Build.VERSION.SDK_INT >= 28) {
        // Handler.createAsync is available since API 28.
        val method = android.os.Handler::class.java.getDeclaredMethod(
            "createAsync",
            android.os.Looper::class.java
        )
        return method.invoke(null, this) as android.os.Handler
    }
    // Below API 28 the constructor is looked up by reflection; only NoSuchMethodException falls
    // through to a synchronous handler.
    try {
        val ctor = android.os.Handler::class.java.getDeclaredConstructor(
                android.os.Looper::class.java,
                android.os.Handler.Callback::class.java,
                Boolean::class.java
        )
        // The final true asks for asynchronous messages.
        return ctor.newInstance(this, null, true)
    } catch (ignored: NoSuchMethodException) {
        // Fallback to a regular handler.
    }
    return android.os.Handler(this)
}

/**
 * Any Throwable from building the handler or the HandlerContext leaves this null instead of
 * failing initialization.
 */
private val mainThreadHandler: HandlerDispatcher? = try {
    HandlerContext(Looper.getMainLooper().asHandler(async = true), null, false)
} catch (e: Throwable) {
    null
}

/**
 * Volatile, so a value written on one thread is visible to reads on other threads.
 */
@Volatile
private var choreographer: Choreographer? = null
