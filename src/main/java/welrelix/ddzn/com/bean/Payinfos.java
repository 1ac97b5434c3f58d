/*
 * Read-only fee details in obj: ID number, user name, organisation, fee amount and state, all
 * strings.
 */
package welrelix.ddzn.com.bean;

/** Answer of partyfee/queryPartyfee.do: the member's fee, ID number and last payment date (state). */
public class Payinfos {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String idCard;
        private String userName;
        private String orgName;
        private String money;
        /**
         * state is a date string, so ordering two states as text works only when both use the same
         * fixed-width format.
         */
        private String state;

        public String getIdCard() {
            return idCard;
        }

        public String getUserName() {
            return userName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getMoney() {
            return money;
        }

        public String getState() {
            return state;
        }
    }
}
