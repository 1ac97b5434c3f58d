/*
 * Callback contract for binding an update service to a target URL.
 */
package welrelix.ddzn.com.utils;

public interface VersionUpdateImpl {

    void bindService(String targetUrl);

}
