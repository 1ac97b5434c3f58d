/*
 * Runs a Runnable on a View's next animation frame, for API 16 and up.
 */
package welrelix.ddzn.com.utils.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
