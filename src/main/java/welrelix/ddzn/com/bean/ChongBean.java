/*
 * Holds voice-and-photo records, each with a user name, a voice URL, an image URL and a creation
 * time. ExampleAdapter reads them and toggles the played flag as clips start and stop.
 */
package welrelix.ddzn.com.bean;

import java.util.List;

/** Answer of birthday/queryBirthdayByType.do for the voice-and-photo records (dataType 3). */
public class ChongBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String userName;
        /**
         * Passed as is to MediaManager.playSound when its row's voice bar is tapped.
         */
        private String voiceUrl;
        /**
         * Loaded into the row's photo. A failed load falls back to the default picture.
         */
        private String imgUrl;
        private String createTime;
        /** Playing now (client side only). */
        private boolean played;

        public String getUserName() {
            return userName;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isPlayed() {
            return played;
        }

        public void setPlayed(boolean played) {
            this.played = played;
        }
    }
}
