/*
 * Empty subclass of BaseConstract that adds no members of its own.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified;

import welrelix.ddzn.com.mvp.BaseConstract;

public class FourqualifiedContract  extends  BaseConstract{
}
