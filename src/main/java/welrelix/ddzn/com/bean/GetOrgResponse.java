package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of org/querySelfAndSon.do: the user's organisation and those under it; isChecked is the picker's tick. */
public class GetOrgResponse {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String id;
        private String orgName;
        private boolean isChecked;

        public String getId() { return id; }
        public String getOrgName() { return orgName; }
        public boolean isIsChecked() { return isChecked; }
        public void setIsChecked(boolean isChecked) { this.isChecked = isChecked; }
    }
}
