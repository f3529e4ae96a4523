package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;

public class main extends Activity implements B4AActivity{
    /**
     * Each field holds a packed ARGB int. They stay 0, which is fully transparent, until
     * _themeapply runs. Being static, the chosen theme is shared by every instance of this class.
     */
    public static int _color_pnltop = 0;
public static int _color_scrvmain_bg = 0;
public static int _color_txtmain_bg = 0;
public static int _color_txtmain_text = 0;
public static int _color_txtmain_hint = 0;

	// Sets the panel, background, text and hint colors for the given theme; any other value selects the teal theme.
	public static String _themeapply(int _itheme) throws Exception{
// Every branch assigns all five fields, so switching themes leaves nothing behind from the
// previous theme. A new case must set all five as well.
switch (_itheme) {
case 1: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (128),(int) (171));
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (247),(int) (218),(int) (231));
// The text box background is the only color drawn partly transparent. Alpha 176 of 255 is about
// 69% opaque, so the scroll background shows through it.
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (176),(int) (252),(int) (228),(int) (236));
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (173),(int) (20),(int) (87));
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (245),(int) (158),(int) (189));
 break; }
case 2: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (144),(int) (164),(int) (174));
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (226),(int) (234),(int) (236));
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (176),(int) (236),(int) (239),(int) (241));
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (55),(int) (71),(int) (79));
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (176),(int) (190),(int) (197));
 break; }
case 3: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (188),(int) (212));
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (214),(int) (242),(int) (245));
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (176),(int) (224),(int) (247),(int) (250));
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (112),(int) (121));
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (222),(int) (234));
 break; }
case 4: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (177),(int) (159),(int) (127));
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (232),(int) (219),(int) (193));
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (176),(int) (236),(int) (225),(int) (202));
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (86),(int) (61),(int) (4));
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (186),(int) (169),(int) (140));
 break; }
case 5: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (138),(int) (101));
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (241),(int) (228),(int) (226));
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (176),(int) (251),(int) (233),(int) (231));
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (203),(int) (62),(int) (20));
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (171),(int) (145));
 break; }
case 6: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (41),(int) (182),(int) (246));
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (214),(int) (240),(int) (249));
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (176),(int) (225),(int) (245),(int) (254));
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (2),(int) (104),(int) (166));
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (79),(int) (195),(int) (247));
 break; }
case 7: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (186),(int) (104),(int) (200));
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (233),(int) (224),(int) (240));
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (176),(int) (243),(int) (229),(int) (245));
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (106),(int) (27),(int) (54));
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (206),(int) (147),(int) (216));
 break; }
case 8: {
// Theme 8 is the only one whose scroll background is darker than the top panel and whose text is
// lighter than its background.
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (64),(int) (64),(int) (64));
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (24),(int) (24),(int) (24));
// This uses a more opaque black than the other themes' text box backgrounds: alpha 196, about 77%.
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (0),(int) (0),(int) (0));
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (225),(int) (128));
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (96),(int) (96),(int) (96));
 break; }
default: {
// ARGB packs one byte per channel with alpha highest. For example, (255, 77, 182, 172) becomes
// 0xFF4DB6AC.
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (77),(int) (182),(int) (172));
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (214),(int) (237),(int) (236));
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (176),(int) (224),(int) (242),(int) (241));
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (105),(int) (92));
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (203),(int) (196));
 break; }
}
;
// The result is always an empty string and carries no information.
return "";
}

}
