package app.control;

import com.soltato.controlcenter.widget.ScreenTimeOutLayout;

/**
 * Registered on the time-out layout in initViews and keeps only the owning view.
 */
public class TimeOutDismissHandler implements
        ScreenTimeOutLayout.TimeOutDismissListener {
    public final ControlCenterView view;
    public TimeOutDismissHandler(ControlCenterView view) {
        this.view = view;
    }
}
