/*
 * Holds a quarterly evaluation as three question lists. Positive and reverse entries each carry a
 * question id, a count string and the question itself; comprehensive entries carry only the
 * question. Because ReverseQuestionBean extends PositiveQuestionBean, both lists map from the same
 * keys.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** A member's quarterly evaluation: positive, reverse and comprehensive questions with their counts. */
public class JiDU {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<PositiveQuestionBean> positiveQuestion;
        private List<ReverseQuestionBean> reverseQuestion;
        private List<ComprehensiveQuestionBean> comprehensiveQuestion;

        public List<PositiveQuestionBean> getPositiveQuestion() {
            return positiveQuestion;
        }

        public List<ReverseQuestionBean> getReverseQuestion() {
            return reverseQuestion;
        }

        public List<ComprehensiveQuestionBean> getComprehensiveQuestion() {
            return comprehensiveQuestion;
        }

        public static class PositiveQuestionBean {
            private String questionId;
            /**
             * count arrives as a string, not a number, so any arithmetic needs parsing first, and
             * that fails on a null or empty value.
             */
            private String count;
            private EvaluationQueBean evaluationQue;

            public String getQuestionId() {
                return questionId;
            }

            public String getCount() {
                return count;
            }

            public EvaluationQueBean getEvaluationQue() {
                return evaluationQue;
            }
        }

        /** Same fields as a positive question. */
        public static class ReverseQuestionBean extends PositiveQuestionBean {
        }

        /**
         * Comprehensive questions have no id and no count; only the nested question is read.
         */
        public static class ComprehensiveQuestionBean {
            private EvaluationQueBean evaluationQue;

            public EvaluationQueBean getEvaluationQue() {
                return evaluationQue;
            }
        }

        /**
         * The question shared by all three lists: a name, a form id and a choose slot that only
         * setChoose fills.
         */
        public static class EvaluationQueBean {
            private String name;
            private String formId;
            /**
             * Gson skips transient fields, so choose is never read from or written to JSON. It is
             * null after every parse and holds only what setChoose stores, so parsing the answer
             * again drops any choices already set.
             */
            private transient String choose;

            public String getName() {
                return name;
            }

            public String getFormId() {
                return formId;
            }

            public String getChoose() {
                return choose;
            }

            public void setChoose(String choose) {
                this.choose = choose;
            }
        }
    }
}
