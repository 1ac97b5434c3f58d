package welrelix.ddzn.com.bean;

/** An organisation as the notice form reads it back from the picker's JSON, with its tick. */
public class OrgBeans {
    private String id;
    private String orgName;
    private boolean isChecked;

    public String getId() { return id; }
    public String getOrgName() { return orgName; }
    public boolean isIsChecked() { return isChecked; }
}
