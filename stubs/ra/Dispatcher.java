// Stand-in for a coroutine dispatcher base type: something that runs tasks.
package ra;

import java.util.concurrent.Executor;

public abstract class Dispatcher implements Executor {
}
