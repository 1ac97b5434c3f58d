/*
 * Mirrors one page of the user's points history: a success flag and a list of records, each with
 * the points, the reason and the creation time as text.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of integral/queryIntegralByUser.do: a page of the user's points records. */
public class StudyRexordResponse {
    private boolean success;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private int points;
        private String reason, createTime;

        public int getPoints() { return points; }
        public String getReason() { return reason; }
        public String getCreateTime() { return createTime; }
    }
}
