/*
 * Holds a permission name as a string constant for use in code.
 */
package welrelix.ddzn.com;

public final class Manifest {
    public static final class permission {
        public static final String com="baidu.push.permission.WRITE_PUSHINFOPROVIDER.welrelix.ddzn.com";
    }
}
