package com.selneto.ant.andrea;

import android.app.Activity;
import android.graphics.Bitmap;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	public static int dialogResult = 0;
	public static boolean isUnlocked = false;
	public static boolean floatButtonVisible = false;
	public static boolean searchActive = false;
	public static int fontValue = 0;
	public static boolean settingsChanged = false;
	public static int _color_txtmain_text = 0;
	public static int _wallpaper_value = 0;
	public static List strings = null;
	public static TypefaceWrapper customTypeface1 = null;
	public static TypefaceWrapper customTypeface2 = null;
	public static TypefaceWrapper bodyFont = null;
	public static String pendingPath = "";
	public static int _se_pics = 0;
	public static CanvasWrapper.BitmapWrapper _btmp_logo = null;
	public static CanvasWrapper.BitmapWrapper _btmp_search = null;
	public static CanvasWrapper.BitmapWrapper _btmp_floatshadow = null;
	public static CanvasWrapper.BitmapWrapper _btmp_oops = null;
	public static CanvasWrapper.BitmapWrapper _btmp_wp_default = null;
	public static CanvasWrapper.BitmapWrapper _btmp_spdefault = null;

	public static String _settings_wp_itemclick(int index, Object value) throws Exception {
		if (index != _wallpaper_value) {
			// The gallery wallpaper is only available once unlocked
			if (!isUnlocked && index == 2) {
				// The list is put back to the current value before the dialog, so the locked
				// choice never stays selected.
				mostCurrent._settings_wp.setSelectedIndex(_wallpaper_value);
				dialogResult = Common.Msgbox2(BA.ObjectToString(strings.Get(142)), "Gallery Wallpaper",
						BA.ObjectToString(strings.Get(148)), BA.ObjectToString(strings.Get(43)), "",
						_btmp_oops.getObject(), mostCurrent.activityBA);
				// -1 is the positive (first) button.
				if (dialogResult == -1) {
					requestUnlock();
				}
			} else {
				_wallpaper_value = index;
				loadWallpaper();
				// Must follow loadWallpaper, since the thumbnail copies whatever bitmap it left in
				// the wallpaper view.
				mostCurrent._wp_thumbnail.setBitmap(mostCurrent._imgview_wall.getBitmap());
				settingsChanged = true;
			}
		}
		return "";
	}

	public static String _settingspanel_click() throws Exception {
		return "";
	}

	public static String applyFont() throws Exception {
		// 0 and any value outside 1 to 5 fall back to the default typeface.
		switch (fontValue) {
			case 1:
				mostCurrent._txt_main.setTypeface(TypefaceWrapper.MONOSPACE);
				break;
			case 2:
				mostCurrent._txt_main.setTypeface(TypefaceWrapper.SERIF);
				break;
			case 3:
				mostCurrent._txt_main.setTypeface(customTypeface1.getObject());
				break;
			case 4:
				mostCurrent._txt_main.setTypeface(customTypeface2.getObject());
				break;
			case 5:
				mostCurrent._txt_main.setTypeface(bodyFont.getObject());
				break;
			default:
				mostCurrent._txt_main.setTypeface(TypefaceWrapper.DEFAULT);
				break;
		}
		return "";
	}

	public static String loadWallpaper() throws Exception {
		// Cleared and hidden first, so value 0, a value above 3, a missing gallery file or a
		// failed load leaves no wallpaper shown.
		mostCurrent._imgview_wall.setBitmap((Bitmap) Common.Null);
		mostCurrent._imgview_wall.setVisible(false);
		if (_wallpaper_value >= 1) {
			// In portrait the view is a square as tall as the activity minus 48dip, centred
			// horizontally. At 1080x1920 with density 3 that gives 1776x1776 with left (1080 -
			// 1776) / 2 = -348, so it overhangs both sides.
			if (mostCurrent._activity.getWidth() < mostCurrent._activity.getHeight()) {
				mostCurrent._imgview_wall.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
						- Common.DipToCurrent(48));
				mostCurrent._imgview_wall.setWidth(mostCurrent._imgview_wall.getHeight());
				mostCurrent._imgview_wall.setLeft((int) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
						- mostCurrent._imgview_wall.getWidth()) / 2.0));
			} else {
				// In landscape the square takes the full width and starts at the left edge.
				mostCurrent._imgview_wall.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
				mostCurrent._imgview_wall.setHeight(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
				mostCurrent._imgview_wall.setLeft(0);
			}
			// 119 = Gravity.FILL
			mostCurrent._imgview_wall.setGravity(119);
			switch (_wallpaper_value) {
				case 1:
					mostCurrent._imgview_wall.setBitmap(_btmp_wp_default.getObject());
					mostCurrent._imgview_wall.setVisible(true);
					break;
				case 2:
					if (File.Exists(File.getDirInternal(), "WPgallery.jpg")) {
						try {
							mostCurrent._imgview_wall.setBitmap(Common.LoadBitmap(File.getDirInternal(), "WPgallery.jpg").getObject());
							mostCurrent._imgview_wall.setVisible(true);
						} catch (Exception e) {
							processBA.setLastException(e);
							Common.ToastMessageShow("Error loading Gallery wallpaper", false);
						}
					}
					break;
				case 3:
					if (!pendingPath.equals("") && isUnlocked) {
						if (File.Exists(File.getDirRootExternal(), pendingPath)) {
							// Pick a random picture from the folder
							int pictureNumber = Common.Rnd(1, _se_pics + 1);
							try {
								mostCurrent._imgview_wall.setBitmap(Common.LoadBitmap(File.Combine(File.getDirRootExternal(),
										pendingPath), BA.NumberToString(pictureNumber) + ".sew").getObject());
							} catch (Exception e) {
								processBA.setLastException(e);
								mostCurrent._imgview_wall.setBitmap(_btmp_spdefault.getObject());
							}
						} else {
							mostCurrent._imgview_wall.setBitmap(_btmp_spdefault.getObject());
						}
						mostCurrent._imgview_wall.setVisible(true);
					} else {
						pendingPath = "";
						mostCurrent._imgview_wall.setBitmap(_btmp_spdefault.getObject());
						mostCurrent._imgview_wall.setVisible(true);
					}
					break;
				default:
					break;
			}
		}
		return "";
	}

	public static String showFloatButton() throws Exception {
		// The panel and icon are built only once; later calls only restyle them.
		if (!mostCurrent.floatPanel.IsInitialized()) {
			mostCurrent._butt_float.SetBackgroundImage(_btmp_floatshadow.getObject());
			mostCurrent.floatPanel.Initialize(mostCurrent.activityBA, "");
			ColorDrawable background = new ColorDrawable();
			// A 28dip corner radius on a 56dip view makes it a circle.
			background.Initialize(-256, Common.DipToCurrent(28));
			mostCurrent.floatPanel.setBackground(background.getObject());
			mostCurrent._butt_float.AddView(mostCurrent.floatPanel.getObject(), Common.DipToCurrent(4), 0,
					Common.DipToCurrent(56), Common.DipToCurrent(56));
			mostCurrent.floatIcon.Initialize(mostCurrent.activityBA, "Butt_FLOAT");
			// Same offset and size as the panel, so the icon sits exactly on top of it.
			mostCurrent._butt_float.AddView(mostCurrent.floatIcon.getObject(), Common.DipToCurrent(4), 0,
					Common.DipToCurrent(56), Common.DipToCurrent(56));
			mostCurrent.floatIcon.setTextSize(24.0F);
			mostCurrent.floatIcon.setTextColor(Colors.RGB(224, 224, 224));
		}
		ColorDrawable pressedDrawable = new ColorDrawable();
		pressedDrawable.Initialize(-256, Common.DipToCurrent(28));
		BitmapDrawable iconDrawable = new BitmapDrawable();
		if (searchActive) {
			mostCurrent.floatPanel.setColor(Colors.ARGB(144, 255, 0, 0));
			iconDrawable.Initialize(_btmp_search.getObject());
			// The lock button stays disabled while a search is active.
			mostCurrent._butt_lock.setEnabled(false);
			mostCurrent._butt_lock.setColor(-1);
			refreshSearch();
		} else {
			mostCurrent.floatPanel.setColor(_color_txtmain_text);
			mostCurrent.reflector = new Reflection();
			mostCurrent.reflector.Target = mostCurrent.floatPanel.getBackground();
			// Alpha 192 of 255 is about 75% opacity; it is set after setColor so it acts on the
			// background that setColor leaves.
			mostCurrent.reflector.RunMethod2("setAlpha", BA.NumberToString(192), "java.lang.int");
			iconDrawable.Initialize(_btmp_logo.getObject());
		}
		StateListDrawable states = new StateListDrawable();
		states.Initialize();
		// Order matters: a StateListDrawable uses the first state that matches, and an enabled
		// view is still enabled while pressed, so adding state_enabled first would hide the
		// pressed drawable.
		states.AddState(android.R.attr.state_pressed, pressedDrawable.getObject());
		states.AddState(android.R.attr.state_enabled, iconDrawable.getObject());
		mostCurrent.floatIcon.setBackground(states.getObject());
		// Keeps the button 22dip above the bottom of the scroll view.
		mostCurrent._butt_float.setTop(mostCurrent._scrv_main.getHeight() - Common.DipToCurrent(22));
		floatButtonVisible = true;
		mostCurrent._butt_float.setVisible(true);
		return "";
	}
}
