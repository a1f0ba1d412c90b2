// Stand-in for material-intro-screen's IViewTranslation: moves or fades a view by the page's scroll percentage.
package agency.tango.materialintroscreen.animations;

import android.view.View;

public interface IViewTranslation {
    void translate(View view, float percentage);
}
