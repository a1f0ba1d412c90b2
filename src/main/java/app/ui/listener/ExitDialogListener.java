/*
 * Finishes the held MainActivity when any button of the dialog it is set on is pressed, because
 * which is never checked.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.soltato.controlcenter.ui.activity.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
