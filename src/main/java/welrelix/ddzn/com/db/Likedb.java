package welrelix.ddzn.com.db;

import android.content.ContentValues;

/** A like_list row: the collected news id and the user id. */
public class Likedb {
    public static class Builder {
        private final ContentValues values = new ContentValues();

        public Builder like(String likeId, String userId) {
            values.put("likeid", likeId);
            values.put("_id", userId);
            return this;
        }

        public ContentValues build() { return values; }
    }
}
