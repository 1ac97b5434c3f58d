/*
 * Read-only monthly report: obj is a list, and each item holds a list of ScoresBean rows. Each row
 * gives the item's id and description, its total score, the self and organisation scores, and the
 * self and organisation texts, all as strings.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** A member's monthly report: groups of scored items with self and organisation scores and texts. */
public class MonthReport {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<ScoresBean> scores;

        public List<ScoresBean> getScores() {
            return scores;
        }

        public static class ScoresBean {
            private String id;
            private String description;
            /**
             * All the scores are strings, so a sum such as selfScore "8" plus orgScore "9" needs
             * parsing first, and Integer.parseInt throws on an empty or null score.
             */
            private String totalScore;
            private String selfScore;
            private String orgScore;
            private String content;
            private String orgContent;

            public String getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public String getSelfScore() {
                return selfScore;
            }

            public String getOrgScore() {
                return orgScore;
            }

            public String getContent() {
                return content;
            }

            public String getOrgContent() {
                return orgContent;
            }
        }
    }
}
