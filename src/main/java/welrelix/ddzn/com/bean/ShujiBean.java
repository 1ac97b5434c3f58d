/*
 * Read-only list of entries, each with the writer's user name, the text and its creation time
 * string. obj stays null when the answer lacks it.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of birthday/queryBirthdayByType.do for messages, blessings and experiences. */
public class ShujiBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String userName;
        private String content;
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
