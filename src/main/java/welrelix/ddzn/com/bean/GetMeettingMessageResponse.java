/*
 * Read-only list of meeting rooms. Each MeetingListsBean gives the room's id, topic, owning
 * organisation, begin time string, type, two int state flags, a receiver and a group id.
 * meetingLists stays null when the key is absent, so it must be checked before iterating.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of venue/getAllVenue.do: the virtual meeting rooms with their state. */
public class GetMeettingMessageResponse {
    private List<MeetingListsBean> meetingLists;

    public List<MeetingListsBean> getMeetingLists() {
        return meetingLists;
    }

    public static class MeetingListsBean {
        private String id;
        private String topic;
        private String orgName;
        private String beginTime;
        private String venueType;
        /**
         * isUsed and isClosed are ints, not booleans; a missing key maps to 0, which reads the
         * same as an explicit 0.
         */
        private int isUsed;
        private int isClosed;
        private String receiver;
        private String groupId;

        public String getId() {
            return id;
        }

        public String getTopic() {
            return topic;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getVenueType() {
            return venueType;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public int getIsClosed() {
            return isClosed;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getGroupId() {
            return groupId;
        }
    }
}
