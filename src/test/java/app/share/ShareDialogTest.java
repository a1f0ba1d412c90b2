package app.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltato.controlcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.AdsTestBase;
import app.App;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest extends AdsTestBase {

    Intent shared(Activity host, ShareDialog dialog, int target) {
        dialog.findViewById(target).performClick();
        return shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareDialogSendsFileToPinnedAppsAndShareSheetAndShowsRecommendationsAndAd() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        waitFor(() -> ((App) host.getApplication()).adStepDone);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(host.getFilesDir(), "picture.png");
        ShareDialog dialog = new ShareDialog(host, ShareDialog.ContentType.IMAGE, file.getPath());
        dialog.show();
        Intent facebook = shared(host, dialog, R.id.myShareLayoutFacebook);
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(Uri.fromFile(file), facebook.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("com.whatsapp", shared(host, dialog, R.id.myShareLayoutWhatsapp).getPackage());
        Intent more = shared(host, dialog, R.id.myShareLayoutMore);
        assertEquals(null, more.getPackage());
        assertEquals(Uri.fromFile(file), more.getParcelableExtra(Intent.EXTRA_STREAM));
        dialog.findViewById(R.id.myShareLayoutSave).performClick();
        assertEquals("File saved to:" + file.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(2, dialog.recommendLayout.getChildCount());
        waitFor(() -> dialog.adsLayout.getVisibility() == View.VISIBLE);
    }
}
