/*
 * Read-only holder for one answer: a success flag, msg, and a list of ObjBean rows. Each row gives
 * an activity's name, its start and end time strings and its QR image address. None of the fields
 * has a setter, so they can only be filled by reflection from matching JSON keys.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** The activities of one day, each with its check-in QR image. */
public class ErWeiMa {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String activity;
        private String act_start_time;
        private String act_end_time;
        /**
         * Under name-based mapping these field names are the keys, so QRCodeURL and the snake_case
         * names must stay exactly as written.
         */
        private String QRCodeURL;

        public String getActivity() {
            return activity;
        }

        public String getAct_start_time() {
            return act_start_time;
        }

        public String getAct_end_time() {
            return act_end_time;
        }

        public String getQRCodeURL() {
            return QRCodeURL;
        }
    }
}
