package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.util.BClipboard;

import java.util.Locale;

/**
 * Activity whose state lives in static fields shared by all handlers; every handler returns an
 * empty string.
 */
public class main extends Activity implements B4AActivity{
    public static main mostCurrent;
    public static BA processBA;
    public static String _aboutversion = "";
    public static String _appsubtitle = "";
    public static String _appversion = "";
    public static int _dialogresult = 0;
    public static String _temptext = "";
    public static String _serialnumber = "";
    public static String _unlockcode = "";
    public static boolean _isunlocked = false;
    public static String _currentdir = "";
    public static String _filename = "";
    public static String _basename = "";
    public static String _mimetype = "";
    public static String _fileencoding = "";
    public static String _lineending = "";
    public static boolean _editmodechecked = false;
    public static boolean _dirty = false;
    public static boolean _showopensavechecked = false;
    public static boolean _hintshown = false;
    public static boolean _backlocked = false;
    public static int _pageindex = 0;
    public static String _searchquery = "";
    public static int _pagecount = 0;
    public static List _fs_list = null;
    public static boolean _wraptext = false;
    public static boolean _settingschanged = false;
    public static String _defaultfolder = "";
    public static int _color_txtmain_hint = 0;
    public static boolean _nightmodechecked = false;
    public static int _wallpaper_value = 0;
    public static int _fontindex = 0;
    public static List _strings = null;
    public static boolean _settings_panel_visible = false;
    public static boolean _adsloaded = false;
    public static String _pendingpath = "";
    public static CanvasWrapper.BitmapWrapper _btmp_info = null;

/**
 * When still locked this shows the unlock-code dialog and returns; only unlocked users reach the
 * about text further down.
 */
public static String _sp_about_click() throws Exception{
BClipboard _clipboard1 = null;
InputDialog _dlg = null;
String _s = "";
String _website = "";
Phone.PhoneIntents _phoneid = null;
_clipboard1 = new BClipboard();
// Runs before the lock check, so the clipboard receives the current unlock code on every call.
_clipboard1.setText(mostCurrent.activityBA,_unlockcode);
if (_isunlocked==Common.False) { 
_dlg = new InputDialog();
_dlg.setInput("");
_dlg.setHintColor(_color_txtmain_hint);
_dlg.setHint("Type UnLock Code here");
_temptext = "AnT "+_aboutversion+" "+BA.ObjectToString(_strings.Get((int) (165)))+" "+BA.ObjectToString(_strings.Get((int) (144)))+"\n"+BA.ObjectToString(_strings.Get((int) (145)))+"\n";
// A code must be 9 characters with '-' at index 4, e.g. "ABCD-EFGH"; any other editor text is not
// listed as a candidate.
if (mostCurrent._txt_main.getText().length()==9 && mostCurrent._txt_main.getText().indexOf("-")==4) { 
_temptext = _temptext+Common.CRLF+"ULC in Main:  "+mostCurrent._txt_main.getText()+Common.CRLF;
 };
if (File.Exists(File.Combine(File.getDirRootExternal(),"Download"),"ULCtype1.txt")) { 
_s = File.GetText(File.Combine(File.getDirRootExternal(),"Download"),"ULCtype1.txt");
if (_s.length()==9 && _s.indexOf("-")==4) { 
_temptext = _temptext+Common.CRLF+"ULC in Download:  "+_s+Common.CRLF;
 };
 };
_dialogresult = _dlg.Show(_temptext,"AnT "+_aboutversion,BA.ObjectToString(_strings.Get((int) (150))),BA.ObjectToString(_strings.Get((int) (43))),"",mostCurrent.activityBA,_btmp_info.getObject());
// -1: positive button
if (_dialogresult==-1) { 
// Input that is badly shaped or equal to the current code is ignored, and the dialog closes with
// no change.
if (_dlg.getInput().length()==9 && _dlg.getInput().charAt((int) (4))==BA.ObjectToChar("-") && _dlg.getInput().equals(_unlockcode)==Common.False) { 
_unlockcode = _dlg.getInput();
// The typed code is kept only if it matches the key built from the serial number and
// _checkstoredkey then leaves _isunlocked true; otherwise it is cleared.
if ((_unlockcode).equals(_buildactivationkey(_serialnumber))) { 
_checkstoredkey();
if (_isunlocked==Common.True) { 
_savesettings(Common.True);
_temptext = "Congratulations !"+Common.CRLF+"You are now the owner of AnT "+_appsubtitle+" and may use the support option below."+Common.CRLF+Common.CRLF+"Thank you for choosing AnT !"+Common.CRLF;
Common.Msgbox(_temptext,"Saving Magic code",mostCurrent.activityBA);
_settings_show();
mostCurrent._sp_version.setText("  "+BA.ObjectToString(_strings.Get((int) (138)))+"  "+_appversion+"\n  "+BA.ObjectToString(_strings.Get((int) (139)))+"  "+_serialnumber+"\n  UnLock Code  "+_unlockcode);
_copyspecialeditionfiles();
 }else {
_unlockcode = "";
 };
 }else {
_unlockcode = "";
 };
 };
// The locked path always ends here, whichever button was pressed.
if (true) return "";
 };
 };
_temptext = "© Northwind Labs\n"+
"http://northwind.example/AnT\n"+
"\n"+
"Lead developer:   Sam\n"+
"Main contributor: Robin K.\n"+
"\n"+
"Traductions:\n"+
"English:       Sam\n"+
"Français:     Sam\n"+
"Español:      Sam\n"+
"Русский:     Robin\n"+
"中文:             Mei Lin\n"+
"български: Robin\n"+
"Srpski:         Dario\n"+
"Deutsch:      Hans\n"+
"Italiano:        Marco\n"+
"日本語:         Kenji\n"+
"Bahasa:        Sari\n"+
"Čeština:        Tomas\n"+
"Tagalog:        Rey\n"+
"Tiếng Việt:    Linh\n"+
"\n"+
"AnT™ does NOT include spying code NOR allows it from 3rd party services.\n"+
"Therefore, \n"+
"- AnT™ does NOT require any external services.\n"+
"- Northwind is not responsible if the user allows, knowingly or not, any 'services' to steal the information used in the app.\n"+
"\n"+
"Licence:\n"+
"AnT™, the app executable and source code, including Scipher™, is owned by Northwind Labs.\n"+
"Purchasing legally a licence from Northwind Labs transfer to the user ownership of the executable on one device.\n"+
"\n"+
"To protect user's privacy, Licence sales is the only possible source of revenue for Northwind Labs.\n"+
"Therefore, \n"+
"- Northwind strongly forbid disassembling, re-engineering or any other activities against the interest of Northwind labs.\n"+
"- Any illegal attempt will be met with the full force of the law or a parallel organisation, whichever applicable.\n"+
"- Scipher should not be used for illegal activities.\n"+
"\n"+
"Value your privacy, own your software before it owns you.";
// With a wallpaper set, a "lnk" file in its folder holds a link the user may open
if (_wallpaper_value==3) { 
if ((_pendingpath).equals("") == false) { 
if (File.Exists(File.Combine(File.getDirRootExternal(),_pendingpath),"lnk")) { 
_s = File.GetText(File.Combine(File.getDirRootExternal(),_pendingpath),"lnk");
if ((_s).equals("") == false) { 
// The label is the last path segment in upper case, e.g. "x/ocean" gives "OCEAN"; a path without
// '/' gives the whole path, because -1 + 1 = 0.
_website = _pendingpath.substring((int) (_pendingpath.lastIndexOf("/")+1)).toUpperCase();
if (Common.Msgbox2(_temptext,"AnT™ "+_appsubtitle,_website,BA.ObjectToString(_strings.Get((int) (6))),"",_btmp_info.getObject(),mostCurrent.activityBA)==-1) { 
try {
// Text that is not an http or https address, or a browser launch that throws, is shown as a
// message instead.
if (_iswebaddress(_s)) { 
_phoneid = new Phone.PhoneIntents();
Common.StartActivity(mostCurrent.activityBA,_phoneid.OpenBrowser(_s));
 }else {
Common.Msgbox(_s,_website,mostCurrent.activityBA);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.Msgbox(_s,_website,mostCurrent.activityBA);
 };
 };
// Once the link dialog has been shown, the plain about box below is skipped.
if (true) return "";
 };
 };
 };
 };
// The title shows the subtitle when unlocked and the version when locked.
if (_isunlocked) { 
Common.Msgbox(_temptext,"AnT™ "+_appsubtitle,mostCurrent.activityBA);
 }else {
Common.Msgbox(_temptext,"AnT™ "+_aboutversion,mostCurrent.activityBA);
 };
return "";
}
private static boolean _iswebaddress(String _url) {
// Locale.ROOT keeps the device locale from changing the lower-casing; trimming applies only to the
// test, and the untrimmed text is what gets opened.
String _lower = _url.trim().toLowerCase(Locale.ROOT);
return _lower.startsWith("http://") || _lower.startsWith("https://");
}
public static String  _sp_closebtn_click() throws Exception{
_settings_panel_visible = false;
mostCurrent.settingsPanel.setVisible(false);
_savesettings(Common.False);
return "";
}
public static String  _sp_edit_chkbox_checkedchange(boolean _checked) throws Exception{
_editmodechecked = _checked;
_settingschanged = true;
if (_editmodechecked) { 
_unlocktext();
// The float menu is toggled only when back is not locked and the float button is visible.
if (_backlocked==Common.False && mostCurrent._butt_float.getVisible()) { 
_togglefloatmenu();
 };
 };
return "";
}
public static String  _sp_edit_mode_click() throws Exception{
// Changing the checkbox raises its checked-change handler, which applies the setting.
mostCurrent._sp_edit_chkbox.setChecked(Common.Not(mostCurrent._sp_edit_chkbox.getChecked()));
return "";
}
public static String  _sp_float_menu_click() throws Exception{
mostCurrent._sp_menu_chkbox.setChecked(Common.Not(mostCurrent._sp_menu_chkbox.getChecked()));
return "";
}
public static String  _sp_help_click() throws Exception{
_dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get((int) (153))),BA.ObjectToString(_strings.Get((int) (151))),BA.ObjectToString(_strings.Get((int) (42))),BA.ObjectToString(_strings.Get((int) (43))),"",_btmp_info.getObject(),mostCurrent.activityBA);
if (_dialogresult==-1) { 
// The help text is read from assets under this name but shown under _filename.
_basename = "help_en.txt";
_settings_panel_visible = false;
mostCurrent.settingsPanel.setVisible(false);
// The current text is saved before the help text replaces it.
_savetext();
_hintshown = Common.False;
_hidesearchpanel();
mostCurrent._scrv_main.setHeight(mostCurrent._activity.getHeight()-Common.DipToCurrent((int) (48)));
_locktext();
mostCurrent._txt_main.setWrap(_wraptext);
_updatefloatbutton();
_adsloaded = Common.False;
_currentdir = _defaultfolder;
_filename = "AnT_Help.txt";
_mimetype = "text/plain";
_fileencoding = "UTF-8 (ascii)";
_lineending = "LF";
mostCurrent._txt_main.setText(File.GetText(File.getDirAssets(),_basename));
mostCurrent._keyboardhelper.HideKeyboard(mostCurrent.activityBA);
_searchquery = "Tap & HOLD";
// When back is locked the query only goes into the title with paging reset; otherwise the search
// runs.
if (_backlocked) { 
mostCurrent._txt_title.setText(_searchquery);
_pageindex = (int) (0);
_pagecount = (int) (0);
mostCurrent._txt_title.setSelectionStart(mostCurrent._txt_title.getText().length());
 }else {
_butt_search_click();
 };
 };
return "";
}
public static String  _sp_langselect_itemclick(int _index,Object _value) throws Exception{
String _language = "";
String _langfilevbs = "";
// Entry 16: translate the current language
if (_index==16) { 
// Entry 16 is an action, not a language, so the list goes back to the current index.
mostCurrent._sp_langselect.setSelectedIndex(_fontindex);
_language = BA.ObjectToString(_strings.Get((int) (0)));
_langfilevbs = "";
// Entry 0 of _strings names the loaded language; a name not in this list maps to english.txt.
switch (BA.switchObjectToInt(_language,"Français","Español","Русский","中文","Deutsch","Italiano","日本語","български","Srpski","Bahasa","Čeština","Tagalog","Tiếng Việt")) {
case 0: {
_langfilevbs = "french.txt";
 break; }
case 1: {
_langfilevbs = "spanish.txt";
 break; }
case 2: {
_langfilevbs = "russian.txt";
 break; }
case 3: {
_langfilevbs = "chinese.txt";
 break; }
case 4: {
_langfilevbs = "german.txt";
 break; }
case 5: {
_langfilevbs = "italian.txt";
 break; }
case 6: {
_langfilevbs = "japanese.txt";
 break; }
case 7: {
_langfilevbs = "bulgarian.txt";
 break; }
case 8: {
_langfilevbs = "serbian.txt";
 break; }
case 9: {
_langfilevbs = "bahasa.txt";
 break; }
case 10: {
_langfilevbs = "czech.txt";
 break; }
case 11: {
_langfilevbs = "tagalog.txt";
 break; }
case 12: {
_langfilevbs = "vietnamese.txt";
 break; }
default: {
_langfilevbs = "english.txt";
 break; }
}
;
// Unlocked users get the language file opened in the editor; locked users may only copy it to
// storage.
if (_isunlocked) { 
_dialogresult = Common.Msgbox2("The current language ("+_language+") will be loaded into AnT."+Common.CRLF+"Create a copy in your language and send it to Northwind.","Translate AnT",BA.ObjectToString(_strings.Get((int) (42))),BA.ObjectToString(_strings.Get((int) (43))),"",_btmp_info.getObject(),mostCurrent.activityBA);
if (_dialogresult==-1) { 
_settings_panel_visible = false;
mostCurrent.settingsPanel.setVisible(false);
_savetext();
if (_backlocked) { 
_butt_back_click();};
_hintshown = Common.False;
_hidesearchpanel();
mostCurrent._scrv_main.setHeight(mostCurrent._activity.getHeight()-Common.DipToCurrent((int) (48)));
_locktext();
mostCurrent._txt_main.setWrap(_wraptext);
_updatefloatbutton();
_adsloaded = Common.False;
_currentdir = _defaultfolder;
_filename = _langfilevbs;
mostCurrent._txt_title.setText(_filename);
mostCurrent._txt_main.setText(File.GetText(File.getDirAssets(),_filename));
_mimetype = "text/plain";
_fileencoding = "UTF-8 (ascii)";
_lineending = "LF";
mostCurrent._keyboardhelper.HideKeyboard(mostCurrent.activityBA);
 };
 }else {
_dialogresult = Common.Msgbox2("AnT "+_aboutversion+" "+BA.ObjectToString(_strings.Get((int) (165)))+" "+BA.ObjectToString(_strings.Get((int) (159)))+"\n"+BA.ObjectToString(_strings.Get((int) (160)))+"\n\nYou may save the current language ("+_language+") file to your Download folder as:\n"+_langfilevbs+"\nRename it, translate it in your language and send it to Northwind.","Translate AnT",BA.ObjectToString(_strings.Get((int) (7))),BA.ObjectToString(_strings.Get((int) (43))),BA.ObjectToString(_strings.Get((int) (148))),_btmp_info.getObject(),mostCurrent.activityBA);
// -3: cancel, -2: negative button
if (_dialogresult==-3) { 
 }else 
if (_dialogresult==-2) { 
// The negative button opens registration; the positive button copies the file.
_showregistrationdialog();
 }else {
try { 
File.Copy(File.getDirAssets(),_langfilevbs,File.getDirRootExternal()+"/Download",_langfilevbs);
Common.ToastMessageShow(_langfilevbs+" saved successfully",Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// If copying to Download throws, the file goes to the storage root, and the message depends on
// whether it arrived there.
File.Copy(File.getDirAssets(),_langfilevbs,File.getDirRootExternal(),_langfilevbs);
if (File.Exists(File.getDirRootExternal(),_langfilevbs)) { 
Common.Msgbox("Could not save to Download"+Common.CRLF+Common.CRLF+"File has been saved to the root folder instead.",BA.ObjectToString(_strings.Get((int) (47))),mostCurrent.activityBA);
 }else {
Common.Msgbox("Error saving file:"+Common.CRLF+Common.LastException(mostCurrent.activityBA).getMessage(),BA.ObjectToString(_strings.Get((int) (47))),mostCurrent.activityBA);
if (true) return "";
 };
 };
 };
 };
 }else { 
// Entry 15: load a language file supplied by the user
if (_index==15) { 
// Download is checked before the bluetooth folder.
if (File.Exists(File.getDirRootExternal(),"Download/AnT_Lang.txt")) { 
_fs_list = File.ReadList(File.getDirRootExternal(),"Download/AnT_Lang.txt");
 }else 
if (File.Exists(File.getDirRootExternal(),"bluetooth/AnT_Lang.txt")) { 
_fs_list = File.ReadList(File.getDirRootExternal(),"bluetooth/AnT_Lang.txt");
 };
// A language file must have more than 188 lines, an empty line 170 and a line 171 starting with
// "171-".
if (_fs_list.getSize()>188 && (_fs_list.Get((int) (170))).equals("")) { 
if (BA.ObjectToString(_fs_list.Get((int) (171))).startsWith("171-")) { 
_strings.Clear();
_strings.AddAll(_fs_list);
_updatesettingslabels();
// Index 15 is stored so later reverts and reloads use the custom language.
_fontindex = _index;
_settingschanged = true;
_fs_list.Clear();
if (true) return "";
 };
 }else {
// Shown when no file passes the size and blank-line test; the selection goes back to the current
// language.
mostCurrent._sp_langselect.setSelectedIndex(_fontindex);
Common.Msgbox("No language file found."+Common.CRLF+Common.CRLF+"Copy an AnT language file to the Download or Bluetooth folder and rename it AnT_Lang.txt",BA.ObjectToString(_strings.Get((int) (47))),mostCurrent.activityBA);
if (true) return "";
 };
 };
// Index 0 or below always reloads; any other index reloads only when it differs from the current
// one.
if (_index<=0 || _index!=_fontindex) { 
_fontindex = _index;
_loadlanguage();
_updatesettingslabels();
_settingschanged = true;
};
 };
return "";
}
public static String  _sp_lbl_wallpaper_click() throws Exception{
_wp_thumbnail_click();
return "";
}
public static String  _sp_menu_chkbox_checkedchange(boolean _checked) throws Exception{
// The float-menu checkbox state is kept in _dirty and sets the float menu button's visibility.
_dirty = _checked;
if (_dirty) { 
mostCurrent._butt_float_menu.setVisible(Common.True);
 }else {
mostCurrent._butt_float_menu.setVisible(Common.False);
 };
_settingschanged = true;
return "";
}
public static String  _sp_night_chkbox_checkedchange(boolean _checked) throws Exception{
_nightmodechecked = _checked;
// The night-mode panel is shown or hidden directly from the checkbox state.
mostCurrent.nightModePanel.setVisible(_checked);
_settingschanged = true;
return "";
}
public static String  _sp_night_mode_click() throws Exception{
mostCurrent._sp_night_chkbox.setChecked(Common.Not(mostCurrent._sp_night_chkbox.getChecked()));
return "";
}
public static String  _sp_root_label_click() throws Exception{
Common.Msgbox("Root access is available on"+Common.CRLF+Common.CRLF+"- AnT Xtra, Alpha developement version with more advanced features"+Common.CRLF+Common.CRLF+"- APE, A Professional Editor"+Common.CRLF+Common.CRLF+"northwind.example","Not available",mostCurrent.activityBA);
return "";
}
public static String  _sp_showopensave_click() throws Exception{
mostCurrent._sp_showoschkb.setChecked(Common.Not(mostCurrent._sp_showoschkb.getChecked()));
return "";
}
public static String  _sp_showoschkb_checkedchange(boolean _checked) throws Exception{
_showopensavechecked = _checked;
_settingschanged = true;
return "";
}
}
