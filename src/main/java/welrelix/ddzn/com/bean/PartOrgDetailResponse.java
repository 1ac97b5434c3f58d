package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of org/queryOrgInfoByIdNew.do as the party committee screen reads it: members, count and introduction. */
public class PartOrgDetailResponse {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<OrgsmallBean.ObjBean.OtherUserListBean> otherUserList;
        private int dangyuanNum;
        private String memberInfo;

        public List<OrgsmallBean.ObjBean.OtherUserListBean> getOtherUserList() {
            return otherUserList;
        }

        public int getDangyuanNum() {
            return dangyuanNum;
        }

        public String getMemberInfo() {
            return memberInfo;
        }
    }
}
