/*
 * Holds the daily-question home answer: a success flag, a message and obj. obj pairs today's
 * question with a list of earlier ones. Both use the same fields, because the today class extends
 * the earlier-question class. Question beans are Serializable so they can be passed between
 * screens.
 */
package welrelix.ddzn.com.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of dayQuestion/dayQuestionHomePage.do: today's question and the earlier ones. */
public class DayTopicResponse {
    /**
     * Reports whether the request worked. obj may be null when this is false.
     */
    private boolean success;
    private String msg;
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private DayQuestionEtyBean dayQuestionEty;
        private List<OldListBean> oldList;

        public DayQuestionEtyBean getDayQuestionEty() {
            return dayQuestionEty;
        }

        public List<OldListBean> getOldList() {
            return oldList;
        }

        /**
         * Adds nothing to its parent, so today's question has exactly the same fields and getters
         * as an earlier one.
         */
        public static class DayQuestionEtyBean extends OldListBean {
        }

        /**
         * Serializable so a question can be put into an Intent or Bundle whole.
         */
        public static class OldListBean implements Serializable {
            private String id;
            private String question;
            /**
             * Only two options are modelled. The correct one is held as text in answer.
             */
            private String optionA;
            private String optionB;
            private String answer;
            private String updateTime;
            /**
             * An int, so it is 0 when the field is absent.
             */
            private int finishNum;
            private String correctness;

            public String getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }

            public String getOptionA() {
                return optionA;
            }

            public String getOptionB() {
                return optionB;
            }

            public String getAnswer() {
                return answer;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * The only setter in the bean, so updateTime can be rewritten on the client, for
             * example to reformat it before display.
             */
            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getFinishNum() {
                return finishNum;
            }

            public String getCorrectness() {
                return correctness;
            }
        }
    }
}
