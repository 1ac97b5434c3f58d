/*
 * Serializable base for subclasses that carry a public integer id and type.
 */
package welrelix.ddzn.com.Result;

import java.io.Serializable;

public abstract class Entity implements Serializable{
    public int id;
    public int type;
}
