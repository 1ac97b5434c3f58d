/*
 * Read-only answer: success reports the call, and obj gives the organisation's string id, setup
 * time and company. getObj() returns null when obj is absent, so check it before reading the id.
 */
package welrelix.ddzn.com.bean;

/** Answer of org/queryOrgByName.do: the organisation of that name. */
public class PartyCommitteeResponse {
    private boolean success;
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String setupTime;
        private String company;

        public String getId() {
            return id;
        }

        public String getSetupTime() {
            return setupTime;
        }

        public String getCompany() {
            return company;
        }
    }
}
