package welrelix.ddzn.com.gloable;

/** Values screens share while the app runs: the picked year and month, the checked notes tab. */
public class Constant {
    public static String YEAR;
    public static String MONTH;
    public static int checkedRadioButtonId;
}
