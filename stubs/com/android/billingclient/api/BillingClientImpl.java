// Stand-in for Play Billing's BillingClientImpl. No store and no network: connecting always
// succeeds, a launched purchase ends as cancelled by the user and the purchase query
// (g2.q_2) lists nothing, so nothing is ever purchased through this client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import f6.BillingClientWrapper;

public class BillingClientImpl extends BillingClientWrapper {
    /** logger */
    public final g2.j_2 s = new g2.j_2();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Marks the client ready and reports OK to the listener on the main looper. */
    @Override
    public void startConnection(final g2.d_2 setupListener) {
        ready = true;
        mainHandler.post(() -> setupListener.a(new BillingResult(0, "")));
    }

    /** startConnection */
    public void y(g2.d_2 setupListener) {
        startConnection(setupListener);
    }

    /** isReady */
    public boolean E() {
        return ready;
    }

    /** the main-thread handler */
    public Handler F() {
        return mainHandler;
    }

    /** the result to report when a request could not be started */
    public BillingResult H() {
        return ready ? new BillingResult(6, "The request could not be started.") : f_2.j;
    }

    /**
     * Runs the task on the handler; onTimeout runs instead when the task has not finished within
     * timeoutMs. Null when the handler takes no more work.
     */
    public <T> Future<T> J(Callable<T> task, long timeoutMs, final Runnable onTimeout, final Handler handler) {
        final FutureTask<T> future = new FutureTask<>(task);
        final Runnable timeoutCheck = () -> {
            if (future.cancel(true)) {
                onTimeout.run();
            }
        };
        if (!handler.post(() -> {
            future.run();
            handler.removeCallbacks(timeoutCheck);
        })) {
            return null;
        }
        handler.postDelayed(timeoutCheck, timeoutMs);
        return future;
    }

    /** Not connected: the disconnected result. Otherwise the purchase ends as cancelled by the user. */
    @Override
    public BillingResult launchBillingFlow(Activity activity) {
        if (!ready) {
            s.g(za.c_2.q(2, 2, f_2.j));
            return f_2.j;
        }
        final BillingResult cancelled = new BillingResult(1, "User canceled.");
        mainHandler.post(() -> listener.a(cancelled, Collections.emptyList()));
        return new BillingResult(0, "");
    }
}
