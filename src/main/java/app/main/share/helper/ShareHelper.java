package app.main.share.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import com.soltato.controlcenter.R;

import java.io.File;

/**
 * Starts shares from one context: text as EXTRA_TEXT, files as file:// streams.
 */
public class ShareHelper {
    public static ShareHelper instance;
    public Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * From API 24 a file:// URI leaving the app throws FileUriExposedException unless the VM
     * policy lets it through.
     */
    public void prepareShare() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /** The system share sheet for a text or a file path. */
    public void share(String mimeType, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        if (mimeType.equals("text/plain")) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        } else {
            prepareShare();
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
        }
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
    }
}
