/*
 * Holds the fields of a version-check result as a plain bean with one getter and one setter per
 * field and no logic of its own, so every int field reads 0 and every String field reads null
 * until something sets it.
 */
package welrelix.ddzn.com.bean;

public class CheckVersionResponse {

    private String content;
    private String id;
    private int type;
    private int versionsCode;

    private String versionsName;
    private String docUrl;
    /**
     * isEnforced and isDeleted are stored as ints, not booleans, and nothing here limits them to 0
     * or 1; readers decide what other values mean.
     */
    private int isEnforced;
    private int isDeleted;

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getIsEnforced() {
        return isEnforced;
    }

    public void setIsEnforced(int isEnforced) {
        this.isEnforced = isEnforced;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getVersionsName() {
        return versionsName;
    }

    public void setVersionsName(String versionsName) {
        this.versionsName = versionsName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getVersionsCode() {
        return versionsCode;
    }

    public void setVersionsCode(int versionsCode) {
        this.versionsCode = versionsCode;
    }
}
