/*
 * Carries the success flag and obj.total, the user's point total. getObj() returns null when obj
 * is absent, so check it before calling getTotal().
 */
package welrelix.ddzn.com.bean;

/** Answer of integral/queryDetaiByUser.do: the user's points. */
public class MyIntegralResponse {
    private boolean success;
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
