package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of venue/getAttendees.do: the people a virtual meeting is for. */
public class GetAttendersResponse {
    private List<AttendeesBean> attendees;

    public List<AttendeesBean> getAttendees() {
        return attendees;
    }

    public static class AttendeesBean {
        private String attendeeName;

        public String getAttendeeName() {
            return attendeeName;
        }
    }
}
