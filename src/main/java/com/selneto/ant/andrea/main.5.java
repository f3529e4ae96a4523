package com.selneto.ant.andrea;

import android.app.Activity;
import android.graphics.Bitmap;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Activity holding the file-browser handlers. State is kept in statics that every handler shares
 * and overwrites.
 */
public class main extends Activity implements B4AActivity
{
	public static main mostCurrent;
	public static BA processBA;

//variable that will hold the last call result
public static int dialogResult=0;
/**
 * Scratch text reused by every handler for paths, names and list items. Don't keep a value in it
 * across a call to another method that may also write it.
 */
public static String tempText="";
public static int _os_apilevel = 0;
public static List _fs_list = null;
/**
 * Next list position the search starts from. It is stored one past the last match.
 */
public static int _fs_srchindex = 0;
public static List strings = null;
public static CanvasWrapper.BitmapWrapper _btmp_folder = null;
public static CanvasWrapper.BitmapWrapper _btmp_newfolder = null;
public static CanvasWrapper.BitmapWrapper _btmp_microsd = null;
public static CanvasWrapper.BitmapWrapper _btmp_internalsd = null;
public static CanvasWrapper.BitmapWrapper _btmp_usbstick = null;
/**
 * Long-click on the same button creates a text file instead of a folder.
 */
public static String _fs_btnnewdir_click() throws Exception{
// The "/" substitute is used only for the checks below. Creation reads the field again because
// tempText is reused for the typed name.
tempText = mostCurrent._fs_edtfpath.getText();
if ((tempText).equals("")) { 
tempText = "/";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(tempText,"")==false) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Current folder doesn't exists",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 }else {
_fs_list = anywheresoftware.b4a.keywords.Common.File.ListFiles(tempText);
// An uninitialized list means the folder could not be listed. The dialog is not offered then.
if (_fs_list.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(strings.Get((int)(83))),BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 }else {
InputDialog _idialog = new InputDialog();
// suggest the default name only when it is still free
if (anywheresoftware.b4a.keywords.Common.File.Exists(tempText,"AnT_Folder")) { 
_idialog.setInput("");}
else {
_idialog.setInput("AnT_Folder");};
_idialog.setHint("New folder name");
_idialog.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(176),(int)(224),(int)(255)));
// Chr(34) is the double quote, so it appears in the list of invalid characters.
dialogResult = _idialog.Show("\n"+BA.ObjectToString(strings.Get((int)(48)))+" \u2193\n* | \\ / ? < > : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(34)))+" are INVALID\n","New Folder",BA.ObjectToString(strings.Get((int)(42))),BA.ObjectToString(strings.Get((int)(43))),"",mostCurrent.activityBA,_btmp_newfolder.getObject());
if (dialogResult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
tempText = _idialog.getInput().trim();
if ((tempText).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("You need to enter a name",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 }else {
tempText = _sanitizefilename(tempText);
// Removing "!" can leave nothing, which the next check catches.
tempText = tempText.replace("!","");
if ((tempText).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Invalid name",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._fs_edtfpath.getText(),tempText)) { 
anywheresoftware.b4a.keywords.Common.Msgbox("This folder already exist",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 }else {
try {
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._fs_edtfpath.getText(),tempText);
// Success is judged by the folder existing afterwards. A thrown exception and a missing folder
// show the same message.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._fs_edtfpath.getText(),tempText)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Folder Created",anywheresoftware.b4a.keywords.Common.False);
// move into the new folder
mostCurrent._fs_edtfpath.setText(mostCurrent._fs_edtfpath.getText()+"/"+tempText);
mostCurrent._fs_edtfpath.setSelectionStart(mostCurrent._fs_edtfpath.getText().length());
_fs_listfolder();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Failure to create folder. Root access may be needed",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("Failure to create folder. Root access may be needed",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 };
 };
 };
 };
 };
 };
 };
return "";
}
public static String _fs_btnnewdir_longclick() throws Exception{
tempText = mostCurrent._fs_edtfpath.getText();
if ((tempText).equals("")) { 
tempText = "/";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(tempText,"")==false) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Current folder doesn't exists",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 }else {
_fs_list = anywheresoftware.b4a.keywords.Common.File.ListFiles(tempText);
if (_fs_list.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(strings.Get((int)(83))),BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 }else {
InputDialog _idialog = new InputDialog();
// suggest the default name only when it is still free
if (anywheresoftware.b4a.keywords.Common.File.Exists(tempText,"Untitled.txt")) { 
_idialog.setInput("");}
else {
// This dialog is shown without an icon.
_idialog.setInput("Untitled.txt");};
_idialog.setHint("File name");
_idialog.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(176),(int)(224),(int)(255)));
dialogResult = _idialog.Show("\n"+BA.ObjectToString(strings.Get((int)(48)))+" \u2193\n* | \\ / ? < > : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(34)))+" are INVALID\n","New Text File",BA.ObjectToString(strings.Get((int)(42))),BA.ObjectToString(strings.Get((int)(43))),"",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (dialogResult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
tempText = _idialog.getInput().trim();
if ((tempText).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("You need to enter a name",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 }else {
tempText = _sanitizefilename(tempText);
tempText = tempText.replace("!","");
if ((tempText).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Invalid name",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 }else {
// The suffix is added after sanitizing, so the existence check uses the final name. "notes"
// becomes "notes.txt", but "A.TXT" becomes "A.TXT.txt" because the test is case-sensitive.
if (tempText.endsWith(".txt")==anywheresoftware.b4a.keywords.Common.False) { 
tempText = tempText+".txt";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._fs_edtfpath.getText(),tempText)) { 
anywheresoftware.b4a.keywords.Common.Msgbox("This file already exist",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 }else {
try {
// Writing an empty string creates an empty file.
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._fs_edtfpath.getText(),tempText,"");
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._fs_edtfpath.getText(),tempText)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("File Created",anywheresoftware.b4a.keywords.Common.False);
_fs_listfolder();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Failure to create file. Root access may be needed",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("Failure to create file. Root access may be needed",BA.ObjectToString(strings.Get((int)(47))),mostCurrent.activityBA);
 };
 };
 };
 };
 };
 };
 };
return "";
}
public static String _fs_btnpathup_click() throws Exception{
tempText = mostCurrent._fs_edtfpath.getText();
if ((tempText).equals("") == false) { 
// drop the last path segment
tempText = tempText.substring((int)(0),tempText.lastIndexOf("/"));
// "/storage/sdcard0/Download" becomes "/storage/sdcard0", and "/storage" becomes an empty string.
mostCurrent._fs_edtfpath.setText(tempText);
mostCurrent._fs_edtfpath.setSelectionStart(mostCurrent._fs_edtfpath.getText().length());
_fs_listfolder();
 };
return "";
}
public static String _fs_btnpathup_longclick() throws Exception{
// Listing is tried from the empty path first.
mostCurrent._fs_edtfpath.setText("");
try {
_fs_listfolder();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// the root folder could not be listed, fall back to the external storage root
mostCurrent._fs_edtfpath.setText(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal());
_fs_listfolder();
 };
return "";
}
public static String _fs_btnsdcard_click() throws Exception{
String _sdcardexternal = "";
String _sdcardusb = "";
List _lst = null;
// getExternalFilesDirs exists on API level 19 and above. Older levels fall back to probing.
if (_os_apilevel>18) { 
Object[] _dirs = (Object[]) getContextObject().RunMethod("getExternalFilesDirs", new Object[]{anywheresoftware.b4a.keywords.Common.Null});
tempText = "";
// keep the last directory returned
{
final Object[] dirList = _dirs;
final int dirCount = dirList.length
;int dirIndex = 0;
;
for (; dirIndex < dirCount;dirIndex++){
Object _d = dirList[dirIndex];
tempText = BA.ObjectToString(_d);
}
};
// With only one storage present, the last entry is the primary one, which the next check blanks.
_sdcardexternal = tempText;
// the app folder on the internal storage is no external card
if ((_sdcardexternal).equals(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Android/data/com.selneto.ant/files"))) { 
_sdcardexternal = "";};
 }else {
tempText = _findsecondarystoragepath();
if ((tempText).equals("") == false) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(tempText,"")) { 
_sdcardexternal = tempText;};
 };
 };
// Fixed paths are probed in order, and the first existing one wins.
if ((_sdcardexternal).equals("")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists("/extsdcard","")) { 
_sdcardexternal = "/extsdcard";}
else {
if (anywheresoftware.b4a.keywords.Common.File.Exists("/storage/sdcard2","")) { 
_sdcardexternal = "/storage/sdcard2";};
 };
 };
// Same for USB: the first existing path in this order wins, and the rest are not checked.
if (anywheresoftware.b4a.keywords.Common.File.Exists("/storage/usba","")) { 
_sdcardusb = "/storage/usba";}
else {
if (anywheresoftware.b4a.keywords.Common.File.Exists("/storage/UsbDriveA","")) { 
_sdcardusb = "/storage/UsbDriveA";}
else {
if (anywheresoftware.b4a.keywords.Common.File.Exists("/storage/usbotg","")) { 
_sdcardusb = "/storage/usbotg";}
else {
if (anywheresoftware.b4a.keywords.Common.File.Exists("/storage/USBdisk1","")) { 
_sdcardusb = "/storage/USBdisk1";}
else {
if (anywheresoftware.b4a.keywords.Common.File.Exists("/storage/udisk","")) { 
_sdcardusb = "/storage/udisk";}
else {
if (anywheresoftware.b4a.keywords.Common.File.Exists("/Removable/USBdisk1","")) { 
_sdcardusb = "/Removable/USBdisk1";}
else {
_sdcardusb = "";};
 };
 };
 };
 };
 };
// keep only the storages that can be listed
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
try {
// A path is dropped both when listing throws and when it returns an uninitialized list.
_lst = anywheresoftware.b4a.keywords.Common.File.ListFiles(_sdcardexternal);
if (_lst.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sdcardexternal = "";};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_sdcardexternal = "";
 };
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
try {
_lst = anywheresoftware.b4a.keywords.Common.File.ListFiles(_sdcardusb);
if (_lst.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sdcardusb = "";};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_sdcardusb = "";
 };
// With no extra storage the browser opens the internal root directly. Otherwise a chooser list is
// built, where each item's return value is the path prefixed with "*".
if (((_sdcardexternal).equals("") && (_sdcardusb).equals(""))) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists("/storage","sdcard0"))) { 
mostCurrent._fs_edtfpath.setText("/storage/sdcard0");}
else {
mostCurrent._fs_edtfpath.setText(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal());};
_fs_listfolder();
 }else {
mostCurrent._fs_lvfiles.Clear();
if ((anywheresoftware.b4a.keywords.Common.File.Exists("/storage","sdcard0"))) { 
tempText = "/storage/sdcard0";}
else {
tempText = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();};
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap2("Internal SDcard",tempText,_btmp_internalsd.getObject(),"*"+tempText);
if ((_sdcardexternal).equals("") == false) { 
// The displayed card root strips the app folder.
// "/storage/ABCD-1234/Android/data/com.selneto.ant/files" shows as "/storage/ABCD-1234".
tempText = _sdcardexternal.replace("/Android/data/com.selneto.ant/files","");
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap2("External MicroSD",tempText,_btmp_microsd.getObject(),"*"+tempText);
// The app folder itself is offered as an extra entry only when the path came with that suffix.
if (_sdcardexternal.contains("/Android/data/com.selneto.ant/files")) { 
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap2("External App Folder","External writable storage",_btmp_microsd.getObject(),"*"+_sdcardexternal);};
 };
if ((_sdcardusb).equals("") == false) { 
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap2("USB OTG",_sdcardusb,_btmp_usbstick.getObject(),"*"+_sdcardusb);};
 };
return "";
}
public static String _fs_btnsdcard_longclick() throws Exception{
String _bluetooth = "";
String _download = "";
List _lst = new anywheresoftware.b4a.objects.collections.List();
if (anywheresoftware.b4a.keywords.Common.File.Exists("/storage","sdcard0")) { 
tempText = "/storage/sdcard0";}
else {
tempText = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();};
// a folder is offered only when it exists and is not empty
if (anywheresoftware.b4a.keywords.Common.File.Exists(tempText,"bluetooth") && anywheresoftware.b4a.keywords.Common.File.IsDirectory(tempText,"bluetooth")) { 
_lst = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.Combine(tempText,"bluetooth"));
// An uninitialized list or an empty folder leaves the variable empty, so the folder is not
// offered.
if (_lst.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _lst.getSize()>0) { 
_bluetooth = anywheresoftware.b4a.keywords.Common.File.Combine(tempText,"bluetooth");};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(tempText,"Download") && anywheresoftware.b4a.keywords.Common.File.IsDirectory(tempText,"Download")) { 
_lst = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.Combine(tempText,"Download"));
if (_lst.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _lst.getSize()>0) { 
_download = anywheresoftware.b4a.keywords.Common.File.Combine(tempText,"Download");};
 };
// Both folders found builds a two-entry list. One found opens it. None found returns with nothing
// changed.
if ((_bluetooth).equals("") || (_download).equals("")) { 
// at most one folder found: open it directly
if ((_bluetooth).equals("") == false) { 
mostCurrent._fs_edtfpath.setText(anywheresoftware.b4a.keywords.Common.File.Combine(tempText,"bluetooth"));
 }else 
{
if ((_download).equals("") == false) { 
mostCurrent._fs_edtfpath.setText(anywheresoftware.b4a.keywords.Common.File.Combine(tempText,"Download"));
 }else {
if (true) return "";
 };};
mostCurrent._fs_edtfpath.setSelectionStart(mostCurrent._fs_edtfpath.getText().length());
_fs_listfolder();
 }else {
mostCurrent._fs_lvfiles.Clear();
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap2("Bluetooth",_bluetooth,_btmp_folder.getObject(),"*"+_bluetooth);
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap2("Download",_download,_btmp_folder.getObject(),"*"+_download);
 };
return "";
}
public static String _fs_btnsearch_click() throws Exception{
int _i = 0;
if ((mostCurrent._fs_edtfname.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(strings.Get((int)(106))),anywheresoftware.b4a.keywords.Common.False);return "";};
mostCurrent._fs_edtfname.setText(mostCurrent._fs_edtfname.getText().trim());
mostCurrent._fs_edtfname.setSelectionStart(mostCurrent._fs_edtfname.getText().length());
// continue after the last match, wrapping around at the end of the list
if (_fs_srchindex>mostCurrent._fs_lvfiles.getSize()-1) { 
_fs_srchindex = (int)(0);};
{
final int step = 1;
final int limit = (int)(mostCurrent._fs_lvfiles.getSize()-1);
_i = _fs_srchindex ;
// Items before the start index are not checked in this press. Once a pass reaches the end, the
// toast shows and the next press restarts at item 0.
for (;_i <= limit ;_i = _i + step ) {
// Stored before the test, so a match at item 3 makes the next press start at item 4.
_fs_srchindex = (int)(_i+1);
tempText = BA.ObjectToString(mostCurrent._fs_lvfiles.GetItem(_i));
tempText = tempText.toLowerCase();
// The match is a case-insensitive substring test on the item's value, using the trimmed input.
if (tempText.contains(mostCurrent._fs_edtfname.getText().toLowerCase())) { 
mostCurrent._fs_lvfiles.SetSelection(_i);
if (true) return "";
 };
 }
};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(strings.Get((int)(108))),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String _fs_btnsearch_longclick() throws Exception{
// Long-press search offers the same folder shortcuts as the storage button's long-click.
_fs_btnsdcard_longclick();
return "";
}
}
