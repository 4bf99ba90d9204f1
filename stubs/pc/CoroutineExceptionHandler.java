// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler: a coroutine context element found
// by context.get(Key.m) that handles an uncaught exception in l0.
package pc;

import kotlin.coroutines.AbstractCoroutineContextElement;

public abstract class CoroutineExceptionHandler extends AbstractCoroutineContextElement {
    public static final class Key implements kotlin.coroutines.CoroutineContext.Key<CoroutineExceptionHandler> {
        public static final Key m = new Key();

        private Key() {
        }
    }

    public CoroutineExceptionHandler() {
        super(Key.m);
    }

    public abstract void l0(Throwable exception);
}
