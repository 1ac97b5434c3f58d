/*
 * Mirrors the answer for one notice: its title, its body, the names of the organisations meant to
 * see it, the click count and the creation time, all kept as strings.
 */
package welrelix.ddzn.com.bean;

/** Answer of notice/getNoticeInfo.do: one notice. */
public class messagedetails {
    private ObjBean obj;

    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private String topic, content, lookOrgName, clicks, createTime;

        public String getTopic() { return topic; }
        public String getContent() { return content; }
        public String getLookOrgName() { return lookOrgName; }
        public String getClicks() { return clicks; }
        public String getCreateTime() { return createTime; }
    }
}
