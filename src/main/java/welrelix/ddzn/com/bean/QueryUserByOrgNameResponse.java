package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of org/queryUserByOrgName.do: the members of an organisation. */
public class QueryUserByOrgNameResponse {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
