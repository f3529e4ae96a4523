package com.selneto.ant.andrea;

import android.app.Activity;
import android.graphics.Bitmap;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

// This file is an excerpt of the class main. It holds the click and long-click handlers for the
// history, save, search, share, theme, font, wrap and float-menu controls.
// Members used here, declared in other parts:
//   public static boolean _activity_keypress(int i) throws Exception
//   public static String applyTheme() throws Exception
//   public static String _fs_show(boolean z, String s) throws Exception
//   public static String saveFile() throws Exception
//   public static String resizeTextBox() throws Exception
//   public static String applyColorTheme(int i) throws Exception
//   public static String _settings_show() throws Exception
//   public static String applyTypeface() throws Exception
//   public static String updateFloatButton() throws Exception
//   public static String layoutMenu() throws Exception
//   public static String _txt_title_enterpressed() throws Exception
public class main extends Activity implements B4AActivity {
	public static main mostCurrent;

public static int dialogResult = 0;  // Last dialog result, also reused as a loop index

public static String tempText = "";  // Work area

public static String currentDir = "";  // Current directory path

public static String fileName = "";  // Current file name

public static String mimeType = ""; // ie text/plain, text/html


public static boolean recentMode = false;

public static boolean backLocked = false;  // True while the search bar is active

public static int pageIndex = 0;

public static String searchQuery = "";  // Last search query

public static int pageCount = 0;

public static List recentFiles = null;  // Recent file list

public static int floatMenuOffset = 0;  // Extra upward offset of the floating menu button

public static boolean wrapText = false;  // True text wrap

public static int columnCount = 0;  // Selected font index

public static boolean settingsChanged = false;  // Settings changed

public static boolean hideSystem = false;

public static int themeIndex = 0;  // Colour theme

public static List strings = null;  // UI strings

public static CanvasWrapper.BitmapWrapper _btmp_warning = null;

public static CanvasWrapper.BitmapWrapper _btmp_info = null;

public static String saveName = "";

public static String _butt_recent_longclick() throws Exception{
// The clean/clear dialog is offered only while the recent button's tag is the Integer 1.
if (mostCurrent._butt_recent.getTag().equals((Object)(1))) { 
dialogResult = anywheresoftware.b4a.keywords.Common.Msgbox2("CLEAN remove broken links.\n\nCLEAR remove ALL items.\n","Clean / Clear History","CLEAR",BA.ObjectToString(strings.Get((int)(43))),"CLEAN",_btmp_info.getObject(),mostCurrent.activityBA);
if (dialogResult!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (dialogResult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
dialogResult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToString(strings.Get((int)(56))),"CLEAR ALL History",BA.ObjectToString(strings.Get((int)(42))),BA.ObjectToString(strings.Get((int)(43))),"",_btmp_warning.getObject(),mostCurrent.activityBA);
// Cancelling the confirmation leaves the history untouched.
if (dialogResult==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
return "";};
recentFiles.Clear();
// recentMode is set before layoutMenu so the rebuilt menu shows the shortened history.
recentMode = anywheresoftware.b4a.keywords.Common.True;
layoutMenu();
hideSystem = anywheresoftware.b4a.keywords.Common.True;
 };
int _i = 0;
// Drop entries whose files no longer exist
{
final int step31 = -1;
final int limit31 = (int) (0);
// Walks the list from the last index down to 0, so RemoveAt never shifts an entry that is still to
// be checked. An empty list starts at -1 and the body never runs. dialogResult serves as the loop
// index here.
for (dialogResult = (int) (recentFiles.getSize()-1) ; (step31 > 0 && dialogResult <= limit31) || (step31 < 0 && dialogResult >= limit31); dialogResult = ((int)(0 + dialogResult + step31))  ) {
tempText = BA.ObjectToString(recentFiles.Get(dialogResult));
// Each stored entry carries four trailing characters after the path, which are cut off here. An
// entry shorter than four characters makes substring throw.
tempText = tempText.substring((int) (0),(int) (tempText.length()-4));
// Stored entries use "|" where the path has "/", so it is turned back into a real path.
tempText = tempText.replace("|","/");
// The whole path goes in the directory argument with an empty file name.
if (anywheresoftware.b4a.keywords.Common.File.Exists(tempText,"")==anywheresoftware.b4a.keywords.Common.False) { 
recentFiles.RemoveAt(dialogResult);
_i = (int) (_i+1);
 };
 }
};
if (_i>0) { 
recentMode = anywheresoftware.b4a.keywords.Common.True;
layoutMenu();
hideSystem = anywheresoftware.b4a.keywords.Common.True;
// Picks singular or plural wording, e.g. 1 gives "1 item removed" and 3 gives "3 items removed".
if (_i>1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.NumberToString(_i)+" items removed",anywheresoftware.b4a.keywords.Common.False);}
else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.NumberToString(_i)+" item removed",anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("List already clean",anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
return "";
}
public static String _butt_saveas_click() throws Exception{
_fs_show(anywheresoftware.b4a.keywords.Common.True,BA.ObjectToString(strings.Get((int)(7))));
return "";
}
public static String _butt_saveas_longclick() throws Exception{
saveFile();
return "";
}
public static String _butt_search_click() throws Exception{
// While the search bar is already open, this button submits the query instead of opening the bar
// again.
if (backLocked) { 
_txt_title_enterpressed();
 }else {
backLocked = anywheresoftware.b4a.keywords.Common.True;
// A new search starts from the first page with no page count.
pageIndex = (int) (0);
pageCount = (int) (0);
mostCurrent._txt_title.setText(searchQuery);
// Puts the cursor after the previous query so it can be extended straight away.
mostCurrent._txt_title.setSelectionStart(mostCurrent._txt_title.getText().length());
mostCurrent._txt_title.setHint(BA.ObjectToString(strings.Get((int)(103))));
mostCurrent._txt_title.RequestFocus();
mostCurrent._butt_logo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._butt_back.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnltop.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (144),(int) (0xff),(int) (00),(int) (00)));
// Alpha 0 leaves the title box transparent, so the translucent red of the top panel shows through.
mostCurrent._txt_title.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0xff),(int) (00),(int) (00)));
updateFloatButton();
 };
return "";
}
public static String _butt_settings_click() throws Exception{
_settings_show();
return "";
}
public static String _butt_share_click() throws Exception{
anywheresoftware.b4j.object.JavaObject _edt = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _fileuri = null;
String _fname = "";
if (mostCurrent._txt_main.getText().length()<1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Nothing to share",anywheresoftware.b4a.keywords.Common.False);
 }else {
_edt = new anywheresoftware.b4j.object.JavaObject();
_edt.setObject((android.widget.EditText)(mostCurrent._txt_main.getObject()));
// The selection end is read through reflection on the underlying EditText.
dialogResult = (int) (BA.ObjectToNumber(_edt.RunMethod("getSelectionEnd",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// Only a forward, non-empty selection is shared as a snippet. If the end is at or before the
// start, the whole text or the file is offered instead.
if (dialogResult>mostCurrent._txt_main.getSelectionStart()) { 
// The slice stops at the selection end, so the added space is never shared. For example, "abc"
// with a selection of 1..3 shares "bc".
tempText = ""+mostCurrent._txt_main.getText()+" ";
tempText = tempText.substring(mostCurrent._txt_main.getSelectionStart(),dialogResult);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.setFlags((int) (1));  // Grant read permission to the receiving app
_in.SetType("text/plain");
_in.PutExtra("android.intent.extra.TEXT",(Object)(tempText));
_in.WrapAsIntentChooser("Share Selected TEXT");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 }else {
// Three buttons: POSITIVE shares the text body, NEGATIVE shares a file, CANCEL does nothing.
dialogResult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToString(strings.Get((int)(96)))+" "+BA.ObjectToString(strings.Get((int)(105)))+" via:\nMessaging, Email, Memo ...\n\n"+BA.ObjectToString(strings.Get((int)(3)))+" "+BA.ObjectToString(strings.Get((int)(105)))+" via:\nBluetooth, Wi-FI, File Manager ...\n\n",BA.ObjectToString(strings.Get((int)(13))),BA.ObjectToString(strings.Get((int)(96))),BA.ObjectToString(strings.Get((int)(43))),BA.ObjectToString(strings.Get((int)(3))),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (dialogResult!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (dialogResult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.setFlags((int) (1));
if (mimeType.equals("text/html")) { 
_in.SetType("text/html");}
else {
_in.SetType("text/plain");};
_in.PutExtra("android.intent.extra.TEXT",(Object)(mostCurrent._txt_main.getText()));
_in.WrapAsIntentChooser("Share as TEXT");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 }else {
// When the current file is not on disk, the editor text is written under saveName, else fileName,
// else "untitled.txt". When it already exists, the file as stored on disk is sent, not the editor
// text.
if (anywheresoftware.b4a.keywords.Common.File.Exists(currentDir,fileName)==anywheresoftware.b4a.keywords.Common.False) { 
if (!saveName.equals("")) { 
_fname = saveName;}
else if(!fileName.equals("")) { 
_fname = fileName;}
else {
_fname = "untitled.txt";};
anywheresoftware.b4a.keywords.Common.File.WriteString(currentDir,_fname,mostCurrent._txt_main.getText());
 }else {
_fname = fileName;
 };
_fileuri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_fileuri.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(currentDir,_fname));
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
if (mimeType.equals("text/html")) { 
_in.SetType("text/html");}
else {
_in.SetType("text/plain");};
_in.PutExtra("android.intent.extra.STREAM",(Object)(_fileuri.getObject()));
_in.setFlags((int) (1));
_in.WrapAsIntentChooser("Share as FILE");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 };
 };
 };
 };
return "";
}
public static String _butt_share_longclick() throws Exception{
anywheresoftware.b4j.object.JavaObject _edt = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _fname = "";
if (mostCurrent._txt_main.getText().length()<1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Nothing to share",anywheresoftware.b4a.keywords.Common.False);
 }else {
_edt = new anywheresoftware.b4j.object.JavaObject();
_edt.setObject((android.widget.EditText)(mostCurrent._txt_main.getObject()));
dialogResult = (int) (BA.ObjectToNumber(_edt.RunMethod("getSelectionEnd",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (dialogResult>mostCurrent._txt_main.getSelectionStart()) { 
tempText = ""+mostCurrent._txt_main.getText()+" ";
tempText = tempText.substring(mostCurrent._txt_main.getSelectionStart(),dialogResult);
// A selection is always written to selection.txt in currentDir, replacing any earlier copy.
_fname = "selection.txt";
 };
// An existing file is opened as it is; otherwise the text is written out first
if (!_fname.equals("selection.txt") && anywheresoftware.b4a.keywords.Common.File.Exists(currentDir,fileName)==anywheresoftware.b4a.keywords.Common.True) { 
_fname = fileName;
 }else {
if (!_fname.equals("selection.txt")) { 
tempText = mostCurrent._txt_main.getText();
if (!saveName.equals("")) { 
_fname = saveName;}
else if(!fileName.equals("")) { 
_fname = fileName;}
else {
_fname = "untitled.txt";};
 };
// tempText holds either the selected slice or the whole editor text, depending on the branch
// above.
anywheresoftware.b4a.keywords.Common.File.WriteString(currentDir,_fname,tempText);
 };
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the file for viewing by another app, typed as HTML only when mimeType is text/html.
_in.Initialize(_in.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(currentDir,_fname));
if (mimeType.equals("text/html")) { 
_in.SetType("text/html");}
else {
_in.SetType("text/plain");};
_in.setFlags((int) (1));
_in.WrapAsIntentChooser("View with");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 };
return "";
}
public static String _butt_theme_click() throws Exception{
themeIndex = (int) (themeIndex+1);
// Cycles through indices 0..8, the nine themes listed in the long-click handler. Both places must
// change together.
if (themeIndex<0 || themeIndex>8) { 
themeIndex = (int) (0);};
applyColorTheme(themeIndex);
applyTheme();
settingsChanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String _butt_theme_longclick() throws Exception{
anywheresoftware.b4a.objects.collections.List _thm = null;
_thm = new anywheresoftware.b4a.objects.collections.List();
_thm.Initialize();
_thm.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Teal","Pink","Grey blue","Cyan","Brown","Orange","Blue","Purple","Amoled"}));
dialogResult = anywheresoftware.b4a.keywords.Common.InputList(_thm,"Select a Theme",themeIndex,mostCurrent.activityBA);
// A cancelled list gives a negative result, which leaves the theme as it was.
if (dialogResult>=0) { 
themeIndex = dialogResult;
applyColorTheme(themeIndex);
applyTheme();
settingsChanged = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static String _butt_type_click() throws Exception{
columnCount = (int) (columnCount+1);
// Cycles through font indices 0..5, the six fonts listed in the long-click handler.
if (columnCount<0 || columnCount>5) { 
columnCount = (int) (0);};
applyTypeface();
// Runs after the typeface change because the new font changes the text metrics.
resizeTextBox();
settingsChanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String _butt_type_longclick() throws Exception{
anywheresoftware.b4a.objects.collections.List _typ = null;
_typ = new anywheresoftware.b4a.objects.collections.List();
_typ.Initialize();
_typ.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Sans Serif","Mono Spaced","Serif","Lucida","Andrea","Rosemary"}));
dialogResult = anywheresoftware.b4a.keywords.Common.InputList(_typ,"Select a Font",columnCount,mostCurrent.activityBA);
if (dialogResult>=0) { 
columnCount = dialogResult;
applyTypeface();
resizeTextBox();
settingsChanged = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static String _butt_wrap_click() throws Exception{
if (wrapText==anywheresoftware.b4a.keywords.Common.True) { 
wrapText = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._txt_main.setWrap(wrapText);
mostCurrent._butt_wrap.setText(BA.ObjectToCharSequence(""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8680)))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("NO Wrap",anywheresoftware.b4a.keywords.Common.False);
 }else {
wrapText = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._txt_main.setWrap(wrapText);
mostCurrent._butt_wrap.setText(BA.ObjectToCharSequence(""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8681)))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Text Wrap",anywheresoftware.b4a.keywords.Common.False);
 };
// Wrapping changes the text layout, so the box is resized after every toggle.
resizeTextBox();
settingsChanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String _buttfloatmenu_click() throws Exception{
// The float button behaves exactly like the hardware menu key.
_activity_keypress(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU);
return "";
}
public static String _buttfloatmenu_longclick() throws Exception{
if (floatMenuOffset==0) { 
// Toggles the button between its base position and 64dip higher.
floatMenuOffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64));
 }else {
floatMenuOffset = (int) (0);
 };
// The new top is scroll view height minus 22dip minus the offset. For example, at 2x density with
// an 800px view: 800-44-128 = 628 when raised, or 756 when not.
mostCurrent._butt_float_menu.setTop((int) (mostCurrent._scrv_main.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22))-floatMenuOffset));
return "";
}
}
