/*
 * Dialog click handler that shows MainActivity's exit dialog for any button, without checking
 * which one was pressed.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.soltato.controlcenter.ui.activity.MainActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ConfirmDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.getExitDialog(activity).show();
    }
}
