/*
 * Robolectric unit tests that fix the observable behaviour of the CommonHelpers methods. They
 * cover exception messages from the precondition checks, request counting with AtomicLong and
 * RxJava error reporting, two hash and capacity values, how a coroutine handler that fails itself
 * is reported, and the corner and animator helpers. Each test that swaps a global handler puts the
 * old one back in a finally block, so later tests run with normal handlers.
 */
package app.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.common.base.VerifyException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonHelpersTest {

    @Test
    public void preconditionsThrowWithFormattedMessages() {
        try {
            CommonHelpers.checkElementIndex(5, 5);
            fail();
        } catch (IndexOutOfBoundsException e) {
            // Index 5 is rejected for size 5 because valid indexes run from 0 to 4.
            assertEquals("index (5) must be less than size (5)", e.getMessage());
        }
        try {
            CommonHelpers.checkArgument(false, "a %s", 1, 2);
            fail();
        } catch (IllegalArgumentException e) {
            // The first argument fills %s, and the argument left over is appended in brackets,
            // which gives "a 1 [2]".
            assertEquals("a 1 [2]", e.getMessage());
        }
        try {
            CommonHelpers.checkValid(false, "bad %s", "x");
            fail();
        } catch (VerifyException e) {
            assertEquals("bad x", e.getMessage());
        }
    }

    @Test
    public void requestAccountingAddsAndReportsOverProduction() {
        AtomicLong requested = new AtomicLong(5);
        // addRequested returns the value before adding, here 5, and stores 5 + 3 = 8.
        assertEquals(5, CommonHelpers.addRequested(requested, 3));
        assertEquals(8, requested.get());

        List<Throwable> errors = new ArrayList<>();
        // Errors reported through RxJavaPlugins are collected in a list here instead of going to
        // the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            AtomicLong counter = new AtomicLong(2);
            // Producing 5 when only 2 were requested leaves the counter at 0 rather than -3, and
            // the overrun is reported as an error.
            assertEquals(0, CommonHelpers.produced(counter, 5));
            assertEquals(0, counter.get());
        } finally {
            // Resetting restores the global RxJava handler even if an assertion above fails.
            RxJavaPlugins.reset();
        }
        assertEquals(1, errors.size());
        assertEquals("More produced than requested: -3", errors.get(0).getMessage());
    }

    @Test
    public void hashingAndCapacity() {
        // Exact expected values: a change to the hash or sizing arithmetic shows up here.
        assertEquals(-1017931171, CommonHelpers.smear(1));
        assertEquals(17, CommonHelpers.mapCapacity(12));
    }

    @Test
    public void failingCoroutineHandlerGoesToThreadHandlerWithOriginalSuppressed() {
        RuntimeException original = new RuntimeException("original");
        // This handler always throws, so the failing-handler path is the one being tested.
        CoroutineExceptionHandler handler = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, exception) -> {
            throw new IllegalStateException("handler failed");
        });
        List<Throwable> caught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        // Whatever reaches the current thread's uncaught-exception handler is captured in the
        // list.
        thread.setUncaughtExceptionHandler((t, e) -> caught.add(e));
        try {
            CommonHelpers.handleCoroutineException(handler, original);
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
        assertEquals(1, caught.size());
        Throwable wrapped = caught.get(0);
        assertEquals("Exception while trying to handle coroutine exception", wrapped.getMessage());
        assertEquals("handler failed", wrapped.getCause().getMessage());
        // The exception first handed to the handler is kept as a suppressed exception of the
        // wrapper, and the handler's own failure becomes the cause.
        assertSame(original, wrapped.getSuppressed()[0]);
    }

    @Test
    public void uiHelpersPickCornerAndSpanAnimators() {
        assertTrue(CommonHelpers.createCornerTreatment(1) instanceof CutCornerTreatment);
        assertTrue(CommonHelpers.createCornerTreatment(0) instanceof RoundedCornerTreatment);
        // Only 1 gives a cut corner; 0 and 7 both give rounded corners.
        assertTrue(CommonHelpers.createCornerTreatment(7) instanceof RoundedCornerTreatment);

        ValueAnimator delayed = ValueAnimator.ofInt(0, 1).setDuration(300);
        delayed.setStartDelay(100);
        List<Animator> animators = new ArrayList<>();
        animators.add(delayed);
        animators.add(ValueAnimator.ofInt(0, 1).setDuration(350));
        AnimatorSet set = new AnimatorSet();
        CommonHelpers.playAllTogether(set, animators);
        // Two animators were given but the set reports three children.
        assertEquals(3, set.getChildAnimations().size());
        // The delayed animator now reports 400, its 100 ms start delay plus its 300 ms duration.
        assertEquals(400, animators.get(0).getDuration());
    }
}
