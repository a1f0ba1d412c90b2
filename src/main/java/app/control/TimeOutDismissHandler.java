package app.control;

import com.soltato.controlcenter.widget.ScreenTimeOutLayout;

/**
 * Registered on the time-out layout in initViews; fades the time-out screen back out.
 */
public class TimeOutDismissHandler implements
        ScreenTimeOutLayout.TimeOutDismissListener {
    public final ControlCenterView view;
    public TimeOutDismissHandler(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onDismiss() {
        ControlCenterView.hideTimeOutScreen(view);
    }
}
