/*
 * Mirrors the JSON answer for a user's study notes on a date, which is also the answer to a
 * delete: a success flag, a message and the notes in obj.
 */
package welrelix.ddzn.com.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of studyNotes/queryStudyNotesByUser.do (the notes of a date) and of deleteStudyNotes.do. */
public class StudyNoteResponse {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    /**
     * One note; being Serializable, it can be passed as an Intent extra or stored in a Bundle.
     */
    public static class ObjBean implements Serializable {
        private int id;
        private String topic, content, publishDate;

        public int getId() { return id; }
        public String getTopic() { return topic; }
        public String getContent() { return content; }
        public String getPublishDate() { return publishDate; }
    }
}
