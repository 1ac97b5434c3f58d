package welrelix.ddzn.com.adapter;

/** Declared by ChatDetailActivity for the receivers' list, which it never fills. */
public class UserResponseAdapter {
}
