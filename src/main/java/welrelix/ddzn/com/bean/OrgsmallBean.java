/*
 * Read-only description of one organisation: its name, type, company, member count, parent name
 * and setup time, plus two nested lists. otherUserList pairs each person's post with a name.
 * sonList describes each group under the organisation, with its name, head count, leader and a
 * list of member names. Either list stays null when its key is absent.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of org/queryOrgInfoByIdNew.do: one organisation with its members' posts and its groups. */
public class OrgsmallBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String orgName;
        private String orgType;
        private String company;
        /**
         * dangyuanNum is an int and reads 0 when the answer lacks it.
         */
        private int dangyuanNum;
        private String parentOrgName;
        private String setupTime;
        private List<OtherUserListBean> otherUserList;
        private List<SonListBean> sonList;

        public String getOrgName() {
            return orgName;
        }

        public String getOrgType() {
            return orgType;
        }

        public String getCompany() {
            return company;
        }

        public int getDangyuanNum() {
            return dangyuanNum;
        }

        public String getParentOrgName() {
            return parentOrgName;
        }

        public String getSetupTime() {
            return setupTime;
        }

        public List<OtherUserListBean> getOtherUserList() {
            return otherUserList;
        }

        public List<SonListBean> getSonList() {
            return sonList;
        }

        public static class OtherUserListBean {
            private String partyPost;
            private String name;

            public String getPartyPost() {
                return partyPost;
            }

            public String getName() {
                return name;
            }
        }

        public static class SonListBean {
            private String sonOrgName;
            /**
             * Under name-based mapping, the field name must stay spelled pepoleNum to match its
             * key.
             */
            private int pepoleNum;
            private String groupLeader;
            /**
             * userName is a list of one-field beans, not a string, so a line of names means
             * joining each entry's getName(). Its size and pepoleNum both come from the answer,
             * and nothing here makes them equal.
             */
            private List<UserNameBean> userName;

            public String getSonOrgName() {
                return sonOrgName;
            }

            public int getPepoleNum() {
                return pepoleNum;
            }

            public String getGroupLeader() {
                return groupLeader;
            }

            public List<UserNameBean> getUserName() {
                return userName;
            }

            public static class UserNameBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
