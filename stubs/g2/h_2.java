// Stand-in for the consent SDK's form-load time-out task (the int picks the task's kind).
package g2;

import f6.j_2;

public final class h_2 implements Runnable {
    private final j_2 form;

    public h_2(j_2 form, int kind) {
        this.form = form;
    }

    @Override
    public void run() {
        form.timedOut();
    }
}
