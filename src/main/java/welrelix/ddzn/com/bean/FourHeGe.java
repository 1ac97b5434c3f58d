/*
 * Holds one month's grade as two separate lists over the same fields. Count rows pair a field name
 * with an int count, and content rows pair a field name with written text. The only link between a
 * count row and a content row is the shared field string, not their positions.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** A member's four-qualifieds grade for one month: counted fields and written contents. */
public class FourHeGe {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<CountBean> count;
        private List<ContentBean> content;

        public List<CountBean> getCount() {
            return count;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class CountBean {
            private String field;
            /**
             * If the answer lacks a count, it maps to 0, so a zero count cannot be told apart from
             * a missing one.
             */
            private int count;

            public String getField() {
                return field;
            }

            public int getCount() {
                return count;
            }
        }

        public static class ContentBean {
            private String field;
            private String content;

            public String getField() {
                return field;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
