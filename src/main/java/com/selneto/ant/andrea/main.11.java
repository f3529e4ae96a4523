package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	public static int _tmpint = 0;
	public static String _temptext = "";
	public static boolean _datachanged = false;
	public static boolean _isunlocked = false;
	public static String _currentdir = "";
	public static String _filename = "";
	public static String _dirdisplayname = "";
	public static String _basename = "";
	public static String _mimetype = "";
	public static String _fileencoding = "";
	public static String _lineending = "";
	public static int _bookmarkindex = 0;
	public static List _charsetnames = null;
	public static List _cipherslots = null;

    // Swallows every touch so views below the panel get none.
    public static boolean _pnl_blocktouch(Object _vitem,int _action,float _x,float _y,Object _userdata) throws Exception{
return true;
}
public static String  _panelcypher_click() throws Exception{
return "";
}
public static String  _pce_butt_cancel_click() throws Exception{
mostCurrent._pnlcypheredit.setVisible(false);
return "";
}
// The panel's tag is the slot index: the password sits at tag, the name at tag + 5, the text at tag + 10.
public static String  _pce_butt_ok_click() throws Exception{
// Cleared first so the save below runs only when this edit changed at least one of the three
// slots.
_datachanged = false;
if (!_cipherslots.Get((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag())+5.0)).equals(mostCurrent._pce_edt_name.getText())) { 
_cipherslots.Set((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag())+5.0),(Object)(mostCurrent._pce_edt_name.getText()));
_datachanged = true;
 };
// The slot holds the encoded password, so the input is encoded before comparing; an unchanged
// password is not written back.
if (!_cipherslots.Get((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag()))).equals(_encodetext(mostCurrent._pce_edt_pass.getText()))) { 
_cipherslots.Set((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag())),(Object)(_encodetext(mostCurrent._pce_edt_pass.getText())));
_datachanged = true;
 };
if (!_cipherslots.Get((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag())+10.0)).equals(mostCurrent._pce_edt_text.getText())) { 
_cipherslots.Set((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag())+10.0),(Object)(mostCurrent._pce_edt_text.getText()));
_datachanged = true;
 };
if (_datachanged) { 
// The buttons are reloaded before the list is written, so they show the new names.
_loadpassbuttons();Common.ToastMessageShow("Data updated",false);_savelisttofile();};
mostCurrent._pnlcypheredit.setVisible(false);
return "";
}
public static String  _pnlcypheredit_click() throws Exception{
return "";
}
public static String  _loadfile(String _strpath,String _strfilename,EditTextWrapper _xl) throws Exception{
// Zero-length files get placeholder type fields and no reader; the display directory and base name
// keep their previous values.
if (File.Size(_strpath,_strfilename)==0L) { 
_savetext();
_xl.setText("");
_currentdir = _strpath;
_filename = _strfilename;
_mimetype = "Empty file";
_fileencoding = "none";
_lineending = "none";
Common.ToastMessageShow("Empty file",false);
return "";
 }else {
File.InputStreamWrapper _in = new File.InputStreamWrapper();
 // opening once first tells whether the file can be read at all
try { 
_in = File.OpenInput(_strpath,_strfilename);
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
// Failures come back as a message string; success returns "".
return "Permission denied.";
 };
_in = File.OpenInput(_strpath,_strfilename);
 // the first bytes are enough to detect the content type
byte[] _tmpbyte = new byte[120];
// Files shorter than 120 bytes fill only part of the buffer, so _len tells detection how many
// bytes are valid.
int _len = _in.ReadBytes(_tmpbyte,0,_tmpbyte.length);
_in.Close();
 // is there an extension?
_tmpint = _strfilename.lastIndexOf(".");
String _ext;
// A trailing dot gives no extension: "notes.txt" has the dot at 5 of 9 and yields "txt", while
// "notes." yields "".
if (_tmpint>-1 && _tmpint<_strfilename.length()-1) { 
_ext = _strfilename.substring(_strfilename.lastIndexOf(".")+1);}
else {
_ext = "";};
_temptext = _detectcontenttype(_ext,_tmpbyte,_len);
 // the result is "mime type,encoding,line ending"
List _tmplist = new List();
_tmplist.Initialize();
_tmplist = Common.ArrayToList(Regex.Split(",",_temptext));
// Runs before the file state fields below are overwritten with the new file's values.
_savetext();
_mimetype = BA.ObjectToString(_tmplist.Get(0));
_fileencoding = BA.ObjectToString(_tmplist.Get(1));
// Detection must return at least three comma-separated fields, or these reads fail.
_lineending = BA.ObjectToString(_tmplist.Get(2));
String _fenc = BA.ObjectToString(_tmplist.Get(1));
if (_fenc.startsWith("UTF-8")) { 
_fenc = "UTF-8";};
if (_fenc.startsWith("UTF-16")) { 
_fenc = "UTF-16";};
// When no encoding is detected, the text is read as Windows-1252.
if (_fenc.equals("none")) { 
_fenc = "Windows-1252";};
if (!_mimetype.startsWith("text") && _tmplist.Get(1).equals("none")) { 
 // scratch the encoding and line ending from the status
_tmplist.Set(1,(Object)(""));
_tmplist.Set(2,(Object)(""));
 }else {
 // pad them for the status message
_tmplist.Set(1,(Object)("   "+BA.ObjectToString(_tmplist.Get(1))));
_tmplist.Set(2,(Object)("   "+BA.ObjectToString(_tmplist.Get(2))));
 };
File.TextReaderWrapper _tmpreader = new File.TextReaderWrapper();
 // a charset chosen from the list overrides the detected one
if (_bookmarkindex!=0 && mostCurrent._pnlencoding.getVisible()) { 
// _bookmarkindex is 1-based and 0 means no choice, so index 3 uses charset item 2.
_tmpreader.Initialize2(File.OpenInput(_strpath,_strfilename).getObject(),BA.ObjectToString(_charsetnames.Get(_bookmarkindex-1)));
Common.ToastMessageShow("Opened "+BA.ObjectToString(_tmplist.Get(1))+" as "+BA.ObjectToString(_charsetnames.Get(_bookmarkindex-1)),true);
 }else {
_tmpreader.Initialize2(File.OpenInput(_strpath,_strfilename).getObject(),_fenc);
Common.ToastMessageShow(BA.ObjectToString(_tmplist.Get(0))+BA.ObjectToString(_tmplist.Get(1))+BA.ObjectToString(_tmplist.Get(2)),false);
 };
_xl.setText(_tmpreader.ReadAll());
_tmpreader.Close();
_dirdisplayname = _strpath;
_basename = _strfilename;
// Only when locked: text longer than 141 characters is cut to its first 141.
if (!_isunlocked && mostCurrent._txt_main.getText().length()>141) { 
_temptext = mostCurrent._txt_main.getText().substring(0,141);
mostCurrent._txt_main.setText(_temptext);
Common.ToastMessageShow("Tuitr is truncating to 140 chars",false);
 };
return "";
 }
}
public static String  _applytheme2() throws Exception{
mostCurrent._pnltoolbar.setColor(Colors.RGB(192,192,192));
mostCurrent._butt_recent.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_open.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_new.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_saveas.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_wrap.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_center.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_type.setTextColor(Colors.RGB(111,35,2));
return "";
}
}
