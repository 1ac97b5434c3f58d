/*
 * Read-only list of an organisation's meeting records. Each record holds an int id, a venue id,
 * topic, organisation, content, start time string, compere, the planned and actual head counts, an
 * image address and an int type. obj stays null when the answer lacks it.
 */
package welrelix.ddzn.com.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of meeting/getMeetingInfo.do: an organisation's meeting records. */
public class LessonDetailsBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * Serializable lets a record go through Java serialisation. With no declared serialVersionUID,
     * the computed one changes whenever a field is added or removed, and older serialised records
     * then fail to read back.
     */
    public static class ObjBean implements Serializable {
        private int id;
        private String venueId;
        private String topic;
        private String orgName;
        private String content;
        private String startTime;
        private String compere;
        /**
         * personNum and trueNum are strings, so comparing them, such as "12" planned against "10"
         * present, needs parsing first.
         */
        private String personNum;
        private String trueNum;
        private String imgUrl;
        private int type;

        public int getId() {
            return id;
        }

        public String getVenueId() {
            return venueId;
        }

        public String getTopic() {
            return topic;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getContent() {
            return content;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getCompere() {
            return compere;
        }

        public String getPersonNum() {
            return personNum;
        }

        public String getTrueNum() {
            return trueNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getType() {
            return type;
        }
    }
}
