/*
 * Fills the static fields once in onCreate, which runs before any screen starts, so every screen
 * can read the app context, the stored user and the database helper directly.
 */
package welrelix.ddzn.com.gloable;

import android.app.Application;
import android.content.Context;

import java.util.List;

import welrelix.ddzn.com.bean.UserInfo;
import welrelix.ddzn.com.bean.UserInfos;
import welrelix.ddzn.com.db.SQLOpenHelper;

/** The application: its context, the stored user and the user's authorities, for every screen. */
public class MyApplication extends Application {
    public static Context mContext;
    public static UserInfos mUserInfo;
    /**
     * Not set in onCreate; it stays null until other code assigns it.
     */
    public static List<UserInfo.ObjBean.AuthorityListBean> authorityList;
    public static SQLOpenHelper mDB;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mUserInfo = new UserInfos(mContext);
        mDB = new SQLOpenHelper(mContext);
    }
}
