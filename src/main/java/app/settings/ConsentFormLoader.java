/*
 * Handles a loaded consent form: it stores the form on the activity and, only when the saved
 * consent_status is 2, shows it in a full-screen, non-cancelable dialog. A ConsentCheckListener is
 * registered as the dismiss callback. If showing fails, the error is raised through n0_2.a and
 * that same listener is called directly, so the activity's showConsentForm runs either way. It
 * must run on the main thread, and a form can be shown only once.
 */
package app.settings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.norbefen.health_app.MainActivity;

import f6.e0_2;
import f6.n0_2;
import f6.o0_2;

/**
 * ConsentFormLoader - Called when the consent form has loaded; shows it in a
 * full-screen dialog when the stored consent status is 2.
 */
public final class ConsentFormLoader implements z7.d_2, z7.g_2 {

    public ConsentFormLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

    @Override
    public final void a(z7.b_2 consentForm) {
        MainActivity mainActivity = this.activity;
        int defaultValue = MainActivity.defaultValue;
        z7.b_2 storedForm = consentForm;
        // A null form, consent information, or stored form ends with throw null, which raises a
        // NullPointerException.
        if (storedForm != null) {
            mainActivity.consentForm = storedForm;
            o0_2 consentInformation = mainActivity.consentInformation;
            if (consentInformation != null) {
                boolean showForm = false;
                // Status 2 is the only value that opens the dialog. Any other status returns after
                // storing the form.
                if (consentInformation.a.b.getInt("consent_status", 0) == 2) {
                    showForm = true;
                }
                if (showForm) {
                    z7.b_2 formToShow = mainActivity.consentForm;
                    if (formToShow != null) {
                        ConsentCheckListener dismissListener = new ConsentCheckListener(mainActivity);
                        f6.j_2 formImpl = (f6.j_2) formToShow;
                        Handler handler = e0_2.a;
                        // Showing is refused off the main thread with an IllegalStateException
                        // before any state changes.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            throw new IllegalStateException("Method must be call on main thread.");
                        }
                        n0_2 formError;
                        // compareAndSet on h flips false to true for the first caller only. A
                        // second show attempt gets error code 3 instead of another dialog.
                        if (!formImpl.h.compareAndSet(false, true)) {
                            formError = new n0_2(3, "ConsentForm#show can only be invoked once.");
                        } else {
                            // Lifecycle callbacks are registered on a and kept in k, and the
                            // activity is stored on b before the dialog is built.
                            f6.h_2 lifecycleCallbacks = new f6.h_2(formImpl, mainActivity);
                            formImpl.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                            formImpl.k.set(lifecycleCallbacks);
                            formImpl.b.a = mainActivity;
                            // The dialog uses the form's view g as content, is made
                            // non-cancelable, and is stretched to match the parent on both axes
                            // with a fully transparent background.
                            Dialog dialog = new Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar);
                            dialog.setContentView(formImpl.g);
                            dialog.setCancelable(false);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setLayout(-1, -1);
                                window.setBackgroundDrawable(new ColorDrawable(0));
                                // The dismiss listener is stored in j before show(), and the
                                // dialog is kept in f. After that, "UMP_messagePresented" is
                                // passed to g.a.
                                formImpl.j.set(dismissListener);
                                dialog.show();
                                formImpl.f = dialog;
                                formImpl.g.a("UMP_messagePresented", "");
                                return;
                            }
                            // A dialog without a window takes the error path with code 3.
                            formError = new n0_2(3, "Activity with null windows is passed in.");
                        }
                        // Both error paths report the error and then run the dismiss listener
                        // immediately, which calls showConsentForm again.
                        formError.a();
                        dismissListener.a();
                    } else {
                        throw null;
                    }
                }
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }
}
