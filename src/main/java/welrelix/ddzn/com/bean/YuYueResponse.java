package welrelix.ddzn.com.bean;

/** Answer of venue/addNewMeeting.do: result "0" when booked, clash the new room's id (or the clashing meeting). */
public class YuYueResponse {
    private String result;
    private String clash;

    public String getResult() {
        return result;
    }

    public String getClash() {
        return clash;
    }
}
