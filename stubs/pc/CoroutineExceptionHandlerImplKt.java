// Stand-in for kotlinx.coroutines' fallback exception handling: the current thread's
// uncaught-exception handler gets the exception.
package pc;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineExceptionHandlerImplKt {
    private CoroutineExceptionHandlerImplKt() {
    }

    public static void a(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
