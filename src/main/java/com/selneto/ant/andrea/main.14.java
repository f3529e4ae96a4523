package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static String aboutVersion = "", appSubtitle = "";
	public static String appVersion = "", tempText = "";
	public static Phone phone = null;
	public static String _os_versionnumber="", _os_versionname="";
	public static String serialNumber = "", unlockCode = "";
	public static boolean isUnlocked = false;
	public static boolean editModeChecked = false, menuChecked = false, showOpenSaveChecked = false;
	public static int _color_pnltop = 0, _color_txtmain_bg = 0, _color_txtmain_text = 0, _color_txtmain_hint = 0;
	public static boolean nightModeChecked = false;
	public static int _wallpaper_value = 0;
	public static int fontIndex = 0;
	public static List strings = null;
	public static boolean _settings_panel_visible = false;
	public static CanvasWrapper.BitmapWrapper _btmp_updir = null;

	/**
	 * Builds the settings views on the first call only, then on every call refreshes the version
	 * text, theme colors and control states, and shows the panel. Returns an empty string.
	 */
	public static String _settings_show() throws Exception {
		// The settings views are created only on the first call
		if (!mostCurrent._sp_toplabel.IsInitialized()) {
			mostCurrent._sp_toplabel.Initialize(mostCurrent.activityBA, "");
			mostCurrent._sp_toplabel.setTextColor(Colors.RGB(224, 224, 224));
			mostCurrent._sp_toplabel.setTextSize(26.0F);
			mostCurrent._sp_toplabel.setGravity(Gravity.CENTER_VERTICAL);
			// The leading spaces push the title clear of the 48 dip close button, which is added
			// next at the same origin and so is drawn on top of this label.
			mostCurrent._sp_toplabel.setText("         " + BA.ObjectToString(strings.Get(132)));
			mostCurrent.settingsPanel.AddView(mostCurrent._sp_toplabel.getObject(), 0, 0,
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			ImageViewWrapper closeButton = new ImageViewWrapper();
			closeButton.Initialize(mostCurrent.activityBA, "SP_CloseBtn");
			// _btmp_updir must be loaded before the first call; a null field here throws
			// NullPointerException.
			closeButton.SetBackgroundImage(_btmp_updir.getObject());
			closeButton.setGravity(Gravity.FILL);
			mostCurrent.settingsPanel.AddView(closeButton.getObject(), 0, 0, Common.DipToCurrent(48), Common.DipToCurrent(48));
			// The scroll panel's inner height is fixed at 690 dip; rows added below must fit
			// inside it or they cannot be scrolled to.
			mostCurrent.settingsScrollView.Initialize(mostCurrent.activityBA, Common.DipToCurrent(690));
			mostCurrent.settingsScrollView.setColor(Colors.Transparent);
			// Starts 50 dip down, just below the 48 dip header, and fills the rest of the screen
			// height.
			mostCurrent.settingsPanel.AddView(mostCurrent.settingsScrollView.getObject(), 0, Common.DipToCurrent(50),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50));
			mostCurrent._sp_language.Initialize(mostCurrent.activityBA, "");
			mostCurrent._sp_language.setTextSize(22.0F);
			mostCurrent._sp_language.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_language.setText("  " + BA.ObjectToString(strings.Get(133)));
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_language.getObject(), 0, Common.DipToCurrent(0),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_langselect.Initialize(mostCurrent.activityBA, "SP_LangSelect");
			mostCurrent._sp_langselect.setTextColor(Colors.RGB(128, 128, 128));
			mostCurrent._sp_langselect.setTextSize(20.0F);
			// Entries are matched by position: setSelectedIndex(fontIndex) further down picks the
			// entry at that index, so reordering this list changes which entry each stored
			// fontIndex selects.
			mostCurrent._sp_langselect.AddAll(Common.ArrayToList(new String[]{"Auto", "English", "Fran\u00e7ais",
					"Espa\u00f1ol", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "\u4e2d\u6587",
					"\u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438", "Srpski", "\u010ce\u0161tina",
					"\u65e5\u672c\u8a9e", "Tagalog", "Deutsch", "Italiano", "Ti\u1ebfng Vi\u1ec7t", "Bahasa",
					"External", "Translate"}));
			// Right-aligned against settingsPanel.getWidth(), so the panel must already have its
			// final width when this first runs.
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_langselect.getObject(),
					mostCurrent.settingsPanel.getWidth() - Common.DipToCurrent(150), Common.DipToCurrent(4),
					Common.DipToCurrent(150), Common.DipToCurrent(44));
			mostCurrent._sp_night_mode.Initialize(mostCurrent.activityBA, "SP_Night_Mode");
			mostCurrent._sp_night_mode.setTextSize(22.0F);
			mostCurrent._sp_night_mode.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_night_mode.setText("  " + BA.ObjectToString(strings.Get(134)));
			// Rows are stacked every 50 dip (0, 50, 100, ...), each 48 dip tall, leaving a 2 dip
			// gap.
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_night_mode.getObject(), 0, Common.DipToCurrent(50),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_night_chkbox.Initialize(mostCurrent.activityBA, "SP_Night_ChkBox");
			// Each checkbox is 48 dip square and sits at the right edge of the row its label
			// spans.
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_night_chkbox.getObject(),
					mostCurrent.settingsPanel.getWidth() - Common.DipToCurrent(48), Common.DipToCurrent(50),
					Common.DipToCurrent(48), Common.DipToCurrent(48));
			mostCurrent._sp_edit_mode.Initialize(mostCurrent.activityBA, "SP_Edit_Mode");
			mostCurrent._sp_edit_mode.setTextSize(22.0F);
			mostCurrent._sp_edit_mode.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_edit_mode.setText("  " + BA.ObjectToString(strings.Get(135)));
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_edit_mode.getObject(), 0, Common.DipToCurrent(100),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_edit_chkbox.Initialize(mostCurrent.activityBA, "SP_Edit_ChkBox");
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_edit_chkbox.getObject(),
					mostCurrent.settingsPanel.getWidth() - Common.DipToCurrent(48), Common.DipToCurrent(100),
					Common.DipToCurrent(48), Common.DipToCurrent(48));
			mostCurrent._sp_float_menu.Initialize(mostCurrent.activityBA, "SP_Float_Menu");
			mostCurrent._sp_float_menu.setTextSize(22.0F);
			mostCurrent._sp_float_menu.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_float_menu.setText("  " + BA.ObjectToString(strings.Get(166)));
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_float_menu.getObject(), 0, Common.DipToCurrent(150),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_menu_chkbox.Initialize(mostCurrent.activityBA, "SP_Menu_ChkBox");
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_menu_chkbox.getObject(),
					mostCurrent.settingsPanel.getWidth() - Common.DipToCurrent(48), Common.DipToCurrent(150),
					Common.DipToCurrent(48), Common.DipToCurrent(48));
			mostCurrent._sp_showopensave.Initialize(mostCurrent.activityBA, "SP_ShowOpenSave");
			mostCurrent._sp_showopensave.setTextSize(22.0F);
			mostCurrent._sp_showopensave.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_showopensave.setText("  " + BA.ObjectToString(strings.Get(136)));
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_showopensave.getObject(), 0, Common.DipToCurrent(200),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_showoschkb.Initialize(mostCurrent.activityBA, "SP_ShowOSchkB");
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_showoschkb.getObject(),
					mostCurrent.settingsPanel.getWidth() - Common.DipToCurrent(48), Common.DipToCurrent(200),
					Common.DipToCurrent(48), Common.DipToCurrent(48));
			mostCurrent._sp_lbl_wallpaper.Initialize(mostCurrent.activityBA, "SP_Lbl_Wallpaper");
			mostCurrent._sp_lbl_wallpaper.setTextSize(22.0F);
			mostCurrent._sp_lbl_wallpaper.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_lbl_wallpaper.setText("  " + BA.ObjectToString(strings.Get(161)));
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_lbl_wallpaper.getObject(), 0, Common.DipToCurrent(250),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._wp_thumbnail.Initialize(mostCurrent.activityBA, "WP_Thumbnail");
			mostCurrent._wp_thumbnail.setGravity(Gravity.FILL);
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._wp_thumbnail.getObject(),
					mostCurrent.settingsPanel.getWidth() - Common.DipToCurrent(200), Common.DipToCurrent(252),
					Common.DipToCurrent(44), Common.DipToCurrent(44));
			mostCurrent._settings_wp.Initialize(mostCurrent.activityBA, "Settings_WP");
			mostCurrent._settings_wp.setTextColor(Colors.RGB(128, 128, 128));
			mostCurrent._settings_wp.setTextSize(20.0F);
			// Four entries, so _wallpaper_value is expected to be 0 to 3 when it is applied with
			// setSelectedIndex below.
			mostCurrent._settings_wp.AddAll(Common.ArrayToList(new String[]{BA.ObjectToString(strings.Get(162)),
					BA.ObjectToString(strings.Get(163)), BA.ObjectToString(strings.Get(164)),
					BA.ObjectToString(strings.Get(165))}));
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._settings_wp.getObject(),
					mostCurrent.settingsPanel.getWidth() - Common.DipToCurrent(150), Common.DipToCurrent(254),
					Common.DipToCurrent(150), Common.DipToCurrent(44));
			mostCurrent._sp_root_label.Initialize(mostCurrent.activityBA, "SP_Root_Label");
			mostCurrent._sp_root_label.setTextSize(22.0F);
			mostCurrent._sp_root_label.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_root_label.setText("  Enable Root Access");
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_root_label.getObject(), 0, Common.DipToCurrent(300),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_about.Initialize(mostCurrent.activityBA, "SP_About");
			mostCurrent._sp_about.setTextColor(Colors.RGB(224, 224, 224));
			mostCurrent._sp_about.setTextSize(26.0F);
			mostCurrent._sp_about.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_about.setText("  " + BA.ObjectToString(strings.Get(137)) + " AnT " + aboutVersion);
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_about.getObject(), 0, Common.DipToCurrent(350),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(38));
			mostCurrent._sp_version.Initialize(mostCurrent.activityBA, "SP_Version");
			mostCurrent._sp_version.setTextColor(Colors.RGB(96, 96, 96));
			mostCurrent._sp_version.setTextSize(22.0F);
			mostCurrent._sp_version.setGravity(Gravity.TOP);
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_version.getObject(), 0, Common.DipToCurrent(390),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(90));
			mostCurrent._sp_help.Initialize(mostCurrent.activityBA, "SP_Help");
			mostCurrent._sp_help.setTextSize(22.0F);
			mostCurrent._sp_help.setGravity(Gravity.CENTER);
			mostCurrent._sp_help.setText(strings.Get(151));
			// Help and Support share one row with a 2 dip gap. For example, on a 360 dip wide
			// screen Help spans 0 to 179 and Support spans 181 to 360.
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_help.getObject(), 0, Common.DipToCurrent(482),
					Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - Common.DipToCurrent(1),
					Common.DipToCurrent(48));
			mostCurrent._sp_support.Initialize(mostCurrent.activityBA, "SP_Support");
			mostCurrent._sp_support.setTextSize(22.0F);
			mostCurrent._sp_support.setGravity(Gravity.CENTER);
			mostCurrent._sp_support.setText(strings.Get(152));
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_support.getObject(),
					Common.PerXToCurrent(50.0F, mostCurrent.activityBA) + Common.DipToCurrent(1),
					Common.DipToCurrent(482),
					Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - Common.DipToCurrent(1),
					Common.DipToCurrent(48));
			mostCurrent._sp_device.Initialize(mostCurrent.activityBA, "");
			mostCurrent._sp_device.setTextColor(Colors.RGB(128, 128, 128));
			mostCurrent._sp_device.setTextSize(20.0F);
			mostCurrent._sp_device.setGravity(Gravity.TOP);
			mostCurrent.settingsScrollView.getPanel()
					.AddView(mostCurrent._sp_device.getObject(), 0, Common.DipToCurrent(532),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(170));
			// Device information block
			String deviceTitle = BA.ObjectToString(strings.Get(141));
			String manufacturer = Phone.getManufacturer();
			mostCurrent._sp_device.setText("  " + deviceTitle + "\n  Brand:         " + manufacturer + "\n  Model:         " + Phone.getModel()
					+ "\n  Screen:        "
					+ BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width) + " x "
					+ BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)
					+ " pixels\n  OS:               " + _os_versionnumber + " " + _os_versionname + "\n  Language:  "
					+ getLocaleDisplayName());
		}
		// Falls back to text entry 149 when no unlock code is stored.
		tempText = "UnLock Code  " + BA.ObjectToString(strings.Get(149));
		if (!unlockCode.equals("")) {
			tempText = "UnLock Code  " + unlockCode;
		}
		// Rebuilt on every call, since appVersion, serialNumber and unlockCode may change after
		// the views were first created.
		mostCurrent._sp_version.setText("  " + BA.ObjectToString(strings.Get(138)) + "  " + appVersion + "\n  "
				+ BA.ObjectToString(strings.Get(139)) + "  " + serialNumber + "\n  " + tempText);
		// Apply the current color theme
		mostCurrent.settingsPanel.setColor(_color_txtmain_hint);
		mostCurrent._sp_toplabel.setColor(_color_pnltop);
		mostCurrent._sp_language.setColor(_color_txtmain_bg);
		mostCurrent._sp_language.setTextColor(_color_txtmain_text);
		mostCurrent._sp_edit_mode.setColor(_color_txtmain_bg);
		mostCurrent._sp_edit_mode.setTextColor(_color_txtmain_text);
		mostCurrent._sp_float_menu.setColor(_color_txtmain_bg);
		mostCurrent._sp_float_menu.setTextColor(_color_txtmain_text);
		mostCurrent._sp_night_mode.setColor(_color_txtmain_bg);
		mostCurrent._sp_night_mode.setTextColor(_color_txtmain_text);
		mostCurrent._sp_showopensave.setColor(_color_txtmain_bg);
		mostCurrent._sp_showopensave.setTextColor(_color_txtmain_text);
		mostCurrent._sp_lbl_wallpaper.setColor(_color_txtmain_bg);
		mostCurrent._sp_lbl_wallpaper.setTextColor(_color_txtmain_text);
		mostCurrent._sp_root_label.setColor(_color_txtmain_bg);
		// The root label keeps a fixed grey and does not follow the theme text color.
		mostCurrent._sp_root_label.setTextColor(Colors.RGB(152, 152, 152));
		mostCurrent._sp_about.setColor(_color_pnltop);
		mostCurrent._sp_version.setColor(_color_txtmain_bg);
		mostCurrent._sp_help.setColor(_color_txtmain_bg);
		mostCurrent._sp_help.setTextColor(_color_txtmain_text);
		mostCurrent._sp_support.setColor(_color_txtmain_bg);
		mostCurrent._sp_device.setColor(_color_txtmain_bg);
		// Reflect the current settings in the controls
		mostCurrent._sp_langselect.setSelectedIndex(fontIndex);
		mostCurrent._sp_edit_chkbox.setChecked(editModeChecked);
		mostCurrent._sp_menu_chkbox.setChecked(menuChecked);
		mostCurrent._sp_showoschkb.setChecked(showOpenSaveChecked);
		mostCurrent._sp_night_chkbox.setChecked(nightModeChecked);
		mostCurrent._settings_wp.setSelectedIndex(_wallpaper_value);
		// When unlocked, the about line shows appSubtitle in gold instead of aboutVersion, and
		// Support uses the normal theme color. Otherwise Support stays greyed.
		if (isUnlocked) {
			mostCurrent._sp_about.setText("  " + BA.ObjectToString(strings.Get(137)) + " AnT " + appSubtitle);
			mostCurrent._sp_about.setTextColor(Colors.RGB(255, 215, 0));
			mostCurrent._sp_support.setTextColor(_color_txtmain_text);
		} else {
			mostCurrent._sp_support.setTextColor(Colors.RGB(168, 168, 168));
		}
		// The flag is set together with showing the panel so the two stay in step.
		_settings_panel_visible = true;
		mostCurrent.settingsPanel.setVisible(true);
		mostCurrent.ime.HideKeyboard(mostCurrent.activityBA);
		// The thumbnail copies the current wallpaper bitmap each time, so it matches any wallpaper
		// change made since the last call.
		mostCurrent._wp_thumbnail.setBitmap(mostCurrent._imgview_wall.getBitmap());
		return "";
	}
}
