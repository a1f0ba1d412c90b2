package app.device;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/**
 * Torch of the first camera, through CameraManager's torch mode.
 */
public class CameraController {
    public final CameraManager cameraManager;
    public String cameraId;

    public CameraController(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /** Returns false when there is no camera or it cannot be reached. */
    public boolean turnOnTorch() {
        try {
            // Looked up again after close(), so the controller can be used again.
            if (cameraId == null) {
                String[] ids = cameraManager.getCameraIdList();
                if (ids.length == 0) return false;
                cameraId = ids[0];
            }
            cameraManager.setTorchMode(cameraId, true);
            return true;
        } catch (CameraAccessException e) {
            return false;
        }
    }

    public void turnOffTorch() {
        if (cameraId != null) {
            try {
                cameraManager.setTorchMode(cameraId, false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /** Torch mode registers no callback, so there is nothing to unregister. */
    public void unregister() {
    }

    /** Lets go of the camera; turnOnTorch finds it again. */
    public void close() {
        cameraId = null;
    }
}
