/*
 * Timeout task for FullHtmlFragment. If the page is still loading when it runs, it finishes the
 * host activity and the activities below it in its task.
 */
package app.views.fragment;

public class FinishAffinityRunnable implements Runnable {
    public final FullHtmlFragment fragment;

    public FinishAffinityRunnable(FullHtmlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (FullHtmlFragment.isLoading(fragment)) {
            fragment.host.finishAffinity();
        }
    }
}
