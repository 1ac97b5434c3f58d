/*
 * View contract: each view supplies a Context for its presenter.
 */
package welrelix.ddzn.com.mvp;

import android.content.Context;

public interface BaseView {
    //上下文
    Context getContext();
}
