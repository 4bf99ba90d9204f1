// Stand-in for kotlinx.coroutines' Dispatchers: a() gives the holder of the main dispatcher, s() the
// one shared main-thread dispatcher.
package g6;

import ra.AndroidDispatcher;
import ra.Dispatcher;

public final class Dispatchers {
    public static final Dispatchers n = new Dispatchers();

    private final Dispatcher main = new AndroidDispatcher();

    public Dispatchers a() {
        return this;
    }

    public Dispatcher s() {
        return main;
    }
}
