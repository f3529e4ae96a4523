// Stand-in for the B4A runtime's KeyCodes keyword.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_MENU = 82;
}
