/*
 * Forwards a version-check URL to the given implementation's bindService, which does all the work.
 */
package welrelix.ddzn.com.utils;

/**
 * @Description: 版本检测更新工具类
 */
public class VersionUpdate {
    /*
     *交给实现类绑定更新服务
     */
    public static void checkVersion(VersionUpdateImpl updateVersion,
                                    String url) {
        updateVersion.bindService(url);
    }
}
