/*
 * Public-field item extending Entity with id, title, image URL, resource and height.
 */
package welrelix.ddzn.com.bean;

import welrelix.ddzn.com.Result.Entity;

public class ItemModel extends Entity {
    public long id;
    public String title;
    public String imgUrl;
    public int imgRes;
    public int height;
}
