package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;

	public static int dialogResult = 0;
	public static String tempText = "";
	public static boolean dataChanged = false;
	public static int _os_apilevel = 0;
	public static List _fs_list = null;
	public static boolean _animating = false;
	public static int _fs_srchindex = 0;
	public static List _strings = null;
	public static int _filterindex = 0;
	public static List _bookmarknames = null;
	public static CanvasWrapper.BitmapWrapper _btmp_warning = null;
	public static CanvasWrapper.BitmapWrapper _btmp_folder = null;
	public static CanvasWrapper.BitmapWrapper _btmp_info = null;
	public static int _ime_height = 0;

public static String _fs_listfolder() throws Exception{
anywheresoftware.b4a.objects.collections.List _folders = null;
String _spath = "";
anywheresoftware.b4a.objects.collections.List _files = null;
long _s = 0L;
long _d = 0L;
String _e = "";
anywheresoftware.b4a.objects.collections.List _flist = null;
int _i = 0;
int _j = 0;
_fs_srchindex = (int) (0);
mostCurrent._fs_lvfiles.Clear();
_folders = new anywheresoftware.b4a.objects.collections.List();
_folders.Initialize();
main.tempText = mostCurrent._fs_edtfpath.getText();
if ((main.tempText).equals("")) { 
main.tempText = "/";};
// An empty path box stands for the root, so "/" is listed while the box stays empty. Clicked names
// are then joined as path + "/" + name, giving "/sdcard" rather than "//sdcard".
_fs_list = anywheresoftware.b4a.keywords.Common.File.ListFiles(main.tempText);
// folder could not be listed
if (anywheresoftware.b4a.keywords.Common.Not(_fs_list.IsInitialized())) { 
mostCurrent._fs_lvfiles.AddSingleLine(BA.ObjectToString(main._strings.Get(80))+"  ¯\\_(ツ)_/¯");
// Both arrow forms start the hint line, and item click and long click recognise either one.
if (_os_apilevel<11) { 
mostCurrent._fs_lvfiles.AddSingleLine(" ⇨  "+BA.ObjectToString(main._strings.Get(81)));
 } else {
mostCurrent._fs_lvfiles.AddSingleLine(" ➭  "+BA.ObjectToString(main._strings.Get(81)));
 };
 }else {
if (_fs_list.getSize()<1) { 
mostCurrent._fs_lvfiles.AddSingleLine("Nothin  ¯\\_(ツ)_/¯");
 }else {
// This sets the format used by every later DateTime.Date call, not just the one in this listing.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy MMM dd  hh:mm");
_fs_list.Sort(anywheresoftware.b4a.keywords.Common.True);
_spath = main.tempText;
_files = new anywheresoftware.b4a.objects.collections.List();
_files.Initialize();
// folders are listed first, files are collected for the second pass
{
final int step8 = 1;
final int limit8 = (int) (_fs_list.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
main.tempText = BA.ObjectToString(_fs_list.Get(_i));
// Each entry is tested against the folder that was listed (_spath), because tempText is
// overwritten with the entry name.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_spath,main.tempText)) { 
try {
_folders.Clear();
// Listing a subfolder can throw when it is not readable. That entry is then still shown, marked as
// denied, and the loop goes on.
_folders.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_spath+"/"+main.tempText));
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap(main.tempText,BA.NumberToString(_folders.getSize())+" Items",(android.graphics.Bitmap)(main._btmp_folder.getObject()));
 } 
       catch (Exception e35) {
			processBA.setLastException(e35);
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap(main.tempText,"Access denied",(android.graphics.Bitmap)(main._btmp_folder.getObject()));
 };
 }else {
_files.Add((Object)(main.tempText));
 };
 }
};
// With no plain files, only the folders are shown and the filter is never read.
if (_files.getSize()<1) { 
mostCurrent._fs_lvfiles.SetSelection((int) (0));
if (true) return "";
 };
_files.Sort(anywheresoftware.b4a.keywords.Common.True);
_flist = new anywheresoftware.b4a.objects.collections.List();
// the selected bookmark holds the space separated extensions to show
if (anywheresoftware.b4a.keywords.Common.Not(_animating) && main._filterindex!=0) { 
// A filterindex of 1 selects the first bookmark name, so _bookmarknames must hold at least
// filterindex entries.
_e = BA.ObjectToString(_bookmarknames.Get((int) (main._filterindex-1)));
_flist = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_e));
 };
{
final int step37 = 1;
final int limit37 = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit37 ;_i = _i + step37 ) {
_s = (long) (0);
_d = (long) (0);
main.tempText = BA.ObjectToString(_files.Get(_i));
if (anywheresoftware.b4a.keywords.Common.Not(_animating) && main._filterindex!=0) { 
// Only the file's extension is lowercased. Filter entries must already be lowercase to match. A
// name without a dot is compared whole, because lastIndexOf returns -1 and the substring starts at
// 0.
_e = main.tempText.substring((int) (main.tempText.lastIndexOf("."))+1).toLowerCase();
{
final int step45 = 1;
final int limit45 = (int) (_flist.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit45 ;_j = _j + step45 ) {
if ((_e).equals(BA.ObjectToString(_flist.Get(_j)))) { 
_s = anywheresoftware.b4a.keywords.Common.File.Size(_spath,main.tempText);
_d = anywheresoftware.b4a.keywords.Common.File.LastModified(_spath,main.tempText);
mostCurrent._fs_lvfiles.AddTwoLines(main.tempText,BA.NumberToString(_s)+" Bytes        "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_d));
// Stopping at the first match keeps a file from being added twice when the filter repeats an
// extension.
break;
 };
 }
};
 }else {
_s = anywheresoftware.b4a.keywords.Common.File.Size(_spath,main.tempText);
_d = anywheresoftware.b4a.keywords.Common.File.LastModified(_spath,main.tempText);
mostCurrent._fs_lvfiles.AddTwoLines(main.tempText,BA.NumberToString(_s)+" Bytes        "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_d));
 };
 }
};
mostCurrent._fs_lvfiles.SetSelection((int) (0));
 };
 };
return "";
}
public static String _fs_lvfiles_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
main.tempText = BA.ObjectToString(_value);
// These are the placeholder lines added by _fs_listfolder, and clicking them does nothing.
if (main.tempText.endsWith("ツ)_/¯")) { 
 }else 
if (main.tempText.startsWith(" ➭") || main.tempText.startsWith(" ⇨")) { 
// jump to the app's internal folder
mostCurrent._fs_edtfpath.setText(anywheresoftware.b4a.keywords.Common.File.getDirInternal());
mostCurrent._fs_edtfpath.setSelectionStart((int) (mostCurrent._fs_edtfpath.getText().length()));
_fs_listfolder();
 }else 
if (main.tempText.startsWith("*")) { 
// bookmark entry, the path follows the leading '*'
mostCurrent._fs_edtfpath.setText(main.tempText.substring((int) (1)));
mostCurrent._fs_edtfpath.setSelectionStart((int) (mostCurrent._fs_edtfpath.getText().length()));
_fs_listfolder();
 }else {
// Directory entries are tested before the .apk check, so a folder whose name ends in ".apk" is
// opened, not installed.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value))) { 
mostCurrent._fs_edtfpath.setText(mostCurrent._fs_edtfpath.getText()+"/"+BA.ObjectToString(_value));
mostCurrent._fs_edtfpath.setSelectionStart((int) (mostCurrent._fs_edtfpath.getText().length()));
_fs_listfolder();
 }else 
if (main.tempText.endsWith(".apk")) { 
main.dialogResult = anywheresoftware.b4a.keywords.Common.Msgbox2("Install this App ?","Android Application",BA.ObjectToString(main._strings.Get(42)),BA.ObjectToString(main._strings.Get(43)),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Any result other than -3 starts the install intent.
if (main.dialogResult!=-3) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","file://"+mostCurrent._fs_edtfpath.getText()+"/"+main.tempText);
_i.SetType("application/vnd.android.package-archive");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 };
 }else {
// A plain file is not opened. Its name goes into the file name box.
mostCurrent._fs_edtfname.setText(_value);
mostCurrent._fs_edtfname.setSelectionStart((int) (mostCurrent._fs_edtfname.getText().length()));
 };
 };
return "";
}
public static String _fs_lvfiles_itemlongclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
boolean _fromfile = false;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _fin = null;
byte[] _buffer = null;
int _lg = 0;
String _ftype = "";
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog1 = null;
main.tempText = BA.ObjectToString(_value);
// Placeholder, hint and bookmark lines have no file behind them, so long click ignores them.
if (main.tempText.endsWith("ツ)_/¯") || main.tempText.startsWith(" ➭") || main.tempText.startsWith(" ⇨")) { 
 }else 
if (main.tempText.startsWith("*")) { 
 }else {
_lst = new anywheresoftware.b4a.objects.collections.List();
_fromfile = anywheresoftware.b4a.keywords.Common.False;
_lst.Initialize();
// The dialog below always reads entries 0 to 2. These defaults are kept when the file cannot be
// opened.
_lst.Add((Object)("(Private)"));
_lst.Add((Object)(""));
_lst.Add((Object)(""));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value))) { 
_ftype = "Folder";
 }else {
// read the first 120 bytes to detect the content type
try {
_fin = anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value));
_buffer = new byte[(int) (120)];
// _lg is the number of bytes actually read, which can be fewer than 120 for a short file. It is
// passed on together with the buffer.
_lg = _fin.ReadBytes(_buffer,(int) (0),_buffer.length);
_fin.Close();
_fromfile = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e26) {
			processBA.setLastException(e26);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_strings.Get(90)),anywheresoftware.b4a.keywords.Common.False);
 };
if (_fromfile) { 
if (anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value))>0) { 
main.tempText = BA.ObjectToString(_value);
main.dialogResult = (int) (main.tempText.lastIndexOf("."));
// An extension is passed only when a dot exists and is not the last character. "a.txt" passes
// "txt", while "a." and "a" pass "".
if (main.dialogResult>-1 && main.dialogResult<main.tempText.length()-1) { 
main.tempText = main.tempText.substring((int) (main.tempText.lastIndexOf("."))+1);
main.tempText = _detectcontenttype(main.tempText,_buffer,_lg);
 }else {
main.tempText = _detectcontenttype("",_buffer,_lg);
 };
_lst.Clear();
// _detectcontenttype must return at least three comma-separated parts, or the dialog fails to read
// entries 1 and 2.
_lst = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(",",main.tempText));
 }else {
_lst.Set((int) (0),(Object)("(Empty)"));
 };
 };
_ftype = "File";
 };
main.dialogResult = anywheresoftware.b4a.keywords.Common.Msgbox2("Name:    "+BA.ObjectToString(_value)+"\n"+"Type:      "+_ftype+"  "+BA.ObjectToString(_lst.Get((int) (0)))+"\n               "+BA.ObjectToString(_lst.Get((int) (1)))+"\n               "+BA.ObjectToString(_lst.Get((int) (2))),BA.ObjectToString(_strings.Get(46)),BA.ObjectToString(_strings.Get(16)),BA.ObjectToString(_strings.Get(42)),BA.ObjectToString(_strings.Get(27)),(android.graphics.Bitmap)(_btmp_info.getObject()),mostCurrent.activityBA);
// The negative button deletes and the positive button renames.
if (main.dialogResult==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
main.dialogResult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToString(_strings.Get(174))+" "+BA.ObjectToString(_value)+"\n\n"+BA.ObjectToString(_strings.Get(56)),BA.ObjectToString(_strings.Get(27))+" "+BA.ObjectToString(_strings.Get(3)),BA.ObjectToString(_strings.Get(27)),BA.ObjectToString(_strings.Get(43)),"",(android.graphics.Bitmap)(_btmp_warning.getObject()),mostCurrent.activityBA);
if (main.dialogResult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
main.dataChanged = anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value));
if (main.dataChanged) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("R.I.P "+BA.ObjectToString(_value),anywheresoftware.b4a.keywords.Common.True);
_fs_listfolder();
// After a delete the selection moves up one row. Row 0 is clamped so the selection stays at 0.
if (_position==0) { 
_position = (int) (1);};
mostCurrent._fs_lvfiles.SetSelection((int) (_position-1));
 }else {
if (_ftype.equals("Folder")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Cannot delete.\n\n"+BA.ObjectToString(_strings.Get(60)),BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Oh shit it didn't work ...",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 };
 };
 };
 }else {
if (main.dialogResult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_inputdialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog1.setInput(BA.ObjectToString(_value));
_inputdialog1.setHint(BA.ObjectToString(_strings.Get(79)));
main.dialogResult = _inputdialog1.Show("Give a new name",BA.ObjectToString(_strings.Get(16)),BA.ObjectToString(_strings.Get(16)),BA.ObjectToString(_strings.Get(43)),"",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (main.dialogResult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_inputdialog1.setInput(_inputdialog1.getInput().trim());
// The unchanged and empty checks run before the name is sanitized. The sanitized name is not
// checked again.
if (anywheresoftware.b4a.keywords.Common.Not(_inputdialog1.getInput().equals(BA.ObjectToString(_value))) && anywheresoftware.b4a.keywords.Common.Not(_inputdialog1.getInput().equals(""))) { 
_inputdialog1.setInput(_sanitizefilename(_inputdialog1.getInput()));
if (_renamefile(anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value)),anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._fs_edtfpath.getText(),_inputdialog1.getInput()))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Renamed!",anywheresoftware.b4a.keywords.Common.False);
_fs_listfolder();
mostCurrent._fs_lvfiles.SetSelection(_position);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Renamed failed",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 };
 };
 };
 };
 };
 };
return "";
}
public static String _fs_pathcover_longclick() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog1 = null;
_inputdialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog1.setInput(mostCurrent._fs_edtfpath.getText());
_inputdialog1.setHint("Path");
main.dialogResult = _inputdialog1.Show("Try /mnt  maybe...","Change Path",BA.ObjectToString(_strings.Get(42)),BA.ObjectToString(_strings.Get(43)),"",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (main.dialogResult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The comparison uses the untrimmed input, so a change in whitespace alone still reloads the
// folder.
if (anywheresoftware.b4a.keywords.Common.Not(_inputdialog1.getInput().equals(mostCurrent._fs_edtfpath.getText()))) { 
_inputdialog1.setInput(_inputdialog1.getInput().trim());
// The root is stored as an empty path, matching how _fs_listfolder treats "" as "/".
if (_inputdialog1.getInput().equals("/")) { 
_inputdialog1.setInput("");};
mostCurrent._fs_edtfpath.setText(_inputdialog1.getInput());
try {
_fs_listfolder();
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
// fall back to the external storage root
mostCurrent._fs_edtfpath.setText(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal());
_fs_listfolder();
anywheresoftware.b4a.keywords.Common.Msgbox("LOL","Wrong Path baby!",mostCurrent.activityBA);
 };
 };
 };
return "";
}
public static String _fs_setheight() throws Exception{
// fit the file selector panels to the height left above the keyboard
if (mostCurrent._fs_pnltop.IsInitialized()) { 
mostCurrent._fs_pnlbase.setHeight(main._ime_height);
// Example at a density of 1 with _ime_height 800: the top panel is 689 high, the bottom panel
// starts at 688 and the list is 640 high.
mostCurrent._fs_pnltop.setHeight((int) (mostCurrent._fs_pnlbase.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (111))));
mostCurrent._fs_pnlbottom.setTop((int) (main._ime_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))));
mostCurrent._fs_lvfiles.setHeight((int) (main._ime_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))));
 };
return "";
}
}
