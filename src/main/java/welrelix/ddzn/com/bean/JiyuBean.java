/*
 * Carries only the success flag; if the key is missing, the flag stays false.
 */
package welrelix.ddzn.com.bean;

/** Answer of birthday/saveBirthday.do. */
public class JiyuBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
