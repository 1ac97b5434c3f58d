/*
 * Holds an organisation's party members as beans. All fields except select have getters only.
 * select has a setter, so a picking screen can mark members and read the chosen ones back from the
 * same list.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** The party members of an organisation; select is kept by the screen that picks them. */
public class AllDangYuan {
    /**
     * Null until filled, so a caller must check it before iterating.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String name;
        /**
         * An int code whose meaning is not set in this class.
         */
        private int sex;
        private String headUrl;
        private String orgName;
        private String partyMembership;
        /**
         * The only writable field. It starts false for every member.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getPartyMembership() {
            return partyMembership;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
