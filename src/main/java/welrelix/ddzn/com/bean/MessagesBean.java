/*
 * Read-only page of notices. Each ObjBean holds an int id and read flag, and the topic, content,
 * click count, looking organisation names, type name and creation time as strings.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of notice/getNoticeByOrg.do: a page of notices; isLook 0 means unread by this user. */
public class MessagesBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        /**
         * isLook is an int; a missing key maps to 0, which reads the same as unread.
         */
        private int id, isLook;
        private String topic, content, clicks, lookOrgName, typeName, createTime;

        public int getId() { return id; }
        public int getIsLook() { return isLook; }
        public String getTopic() { return topic; }
        public String getContent() { return content; }
        public String getClicks() { return clicks; }
        public String getLookOrgName() { return lookOrgName; }
        public String getTypeName() { return typeName; }
        public String getCreateTime() { return createTime; }
    }
}
