/*
 * Dialog click handler that does nothing. The MainActivity argument is neither stored nor used, so
 * a click has no effect beyond the dialog's own dismissal.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.soltato.controlcenter.ui.activity.MainActivity;

public class EmptyDialogListener implements DialogInterface.OnClickListener {

    public EmptyDialogListener(MainActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
