/*
 * Mirrors the login answer: a success flag, a message, an error text, and obj with the user's
 * profile, party details and authorityList. Values are kept as parsed; getMsg is the only getter
 * that changes what it returns.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of user/userLogin.do: the user and the organisations the user has authority over. */
public class UserInfo {
    private boolean success;
    private String msg;
    private String errorMessage;
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        // A missing message becomes an empty string, so callers can show or compare it without a
        // null check; getErrorMessage has no such guard.
        return msg == null ? "" : msg;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * The ids of the user, organisation, identity organisation and group are strings, not
         * numbers.
         */
        private String id;
        /**
         * The is/whether flags, sex and level are plain ints; the shown code gives no meaning to
         * their values, and one that is never filled stays 0.
         */
        private int isAdministrators;
        private String name;
        private String birth;
        private String company;
        private String orgId;
        private String orgName;
        private String nation;
        private String headUrl;
        private int isSecretary;
        private String idCard;
        private int sex;
        private int level;
        private String postion;
        private int whetherPartier;
        private String joinPartyTime;
        private String partyPost;
        private String identityOrgName;
        private String identityOrgId;
        private int isIdentity;
        private String groupName;
        private String groupId;
        private String partyMembership;
        /**
         * Organisations the user holds authority over; MyApplication keeps a list of the same
         * element type that every screen can read.
         */
        private List<AuthorityListBean> authorityList;

        public String getId() {
            return id;
        }

        public int getIsAdministrators() {
            return isAdministrators;
        }

        public String getName() {
            return name;
        }

        public String getBirth() {
            return birth;
        }

        public String getCompany() {
            return company;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getNation() {
            return nation;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getIsSecretary() {
            return isSecretary;
        }

        public String getIdCard() {
            return idCard;
        }

        public int getSex() {
            return sex;
        }

        public int getLevel() {
            return level;
        }

        public String getPostion() {
            return postion;
        }

        public int getWhetherPartier() {
            return whetherPartier;
        }

        public String getJoinPartyTime() {
            return joinPartyTime;
        }

        public String getPartyPost() {
            return partyPost;
        }

        public String getIdentityOrgName() {
            return identityOrgName;
        }

        public String getIdentityOrgId() {
            return identityOrgId;
        }

        public int getIsIdentity() {
            return isIdentity;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getPartyMembership() {
            return partyMembership;
        }

        public List<AuthorityListBean> getAuthorityList() {
            return authorityList;
        }

        /**
         * One authority: its type as an int and the organisation it applies to, by name and by id.
         */
        public static class AuthorityListBean {
            private int authorityType;
            private String authorityOrgName;
            private String authorityOrgId;

            public int getAuthorityType() {
                return authorityType;
            }

            public String getAuthorityOrgName() {
                return authorityOrgName;
            }

            public String getAuthorityOrgId() {
                return authorityOrgId;
            }
        }
    }
}
