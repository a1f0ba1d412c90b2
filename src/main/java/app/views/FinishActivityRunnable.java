/*
 * Posted to close the given WebviewActivity when the runnable runs.
 */
package app.views;

import garvivio.bananaone.screen.WebviewActivity;

public class FinishActivityRunnable implements Runnable {
    public final WebviewActivity activity;

    public FinishActivityRunnable(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
