/*
 * Read-only answer: success reports the call, and obj lists child organisations, each with a
 * string id and name. obj stays null when the key is absent.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of org/queryOrgByParent.do: the organisations under a parent. */
public class OrgBean {
    private boolean success;
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String orgName;

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
