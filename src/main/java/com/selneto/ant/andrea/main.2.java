package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * All state is static and shared by the whole process. _strings holds the UI texts, read by
 * numeric index.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
    public static int _tempint = 0;
    public static String _temptext = "";
    public static boolean _fulltext = false;
    public static String _currentdir = "";
    public static String _filename = "";
    public static String _mimetype = "";
    public static String _encoding = "";
    public static String _lineending = "";
    public static boolean _cipheractive = false;
    public static boolean _busyflag = false;
    public static boolean _backlocked = false;
    public static boolean _wraptext = false;
    public static boolean _autolock = false;
    public static boolean _settingschanged = false;
    public static String _appdir = "";
    public static int _color_pnltop = 0;
    public static List _strings = null;
    public static boolean _savedisabled = false;
    public static CanvasWrapper.BitmapWrapper _btmp_lock = null;

    // Writes the editor text to the current file, retrying in internal storage when that fails.
    public static String _savefile() throws Exception {
        // Saving does nothing unless every condition holds: saving is enabled, the busy flag is
        // set, the cipher is active, the editor is not empty and the type is text.
        if (!_savedisabled && _busyflag && _cipheractive && !mostCurrent._txt_main.getText().equals("")
                && _mimetype.startsWith("text/")) {
            _filename = _filename.trim();
            if (_filename.equals("")) {
                // No name yet: build one from the first 16 characters of the text.
                _tempint = mostCurrent._txt_main.getText().length();
                if (_tempint > 16) {
                    _tempint = 16;
                }
                _filename = mostCurrent._txt_main.getText().substring(0, _tempint);
                _filename = _filename.trim();
                _filename = _filename.replace(" ", "\u00b7");
                _filename = _filename.replace("\n", "\u00bb");
                _filename = _cleanfilename(_filename);
                _filename = _filename + _defaultextension();
                if (!_backlocked) {
                    mostCurrent._txt_title.setText(_filename);
                }
            }
            String charset = _encoding;
            // "none" or an empty encoding saves as UTF-8. Any UTF-8 or UTF-16 variant is reduced
            // to its base name.
            if (charset.equals("none") || charset.equals("")) {
                charset = "UTF-8";
            }
            if (charset.startsWith("UTF-8")) {
                charset = "UTF-8";
            }
            if (charset.startsWith("UTF-16")) {
                charset = "UTF-16";
            }
            // The app folder is recreated only when saving into it and it no longer exists.
            if (_currentdir.equals(_appdir) && _appdir.contains(".AnT")) {
                if (!File.Exists(_appdir, "")) {
                    _createappdir();
                    _currentdir = _appdir;
                }
            }
            if (File.Exists(_currentdir, _filename)) {
                // Answer 1 keeps both files by appending ".txt". Answer 2 cancels the save. Any
                // other answer overwrites.
                _tempint = _askoverwrite(_currentdir, _filename);
                if (_tempint == 1) {
                    _filename = _filename + ".txt";
                } else {
                    if (_tempint == 2) {
                        return "";
                    }
                    if (_tempint == 3) {}
                }
            }
            File.TextReaderWrapper reader;
            if (!_mimetype.equals("text/*")) {
                if (File.Exists(_currentdir, _filename)) {
                    reader = new File.TextReaderWrapper();
                    reader.Initialize2(File.OpenInput(_currentdir, _filename).getObject(), charset);
                    _temptext = reader.ReadAll();
                    reader.Close();
                    if (_temptext.equals(mostCurrent._txt_main.getText())) {
                        return "";
                    }
                    // The file on disk holds text that would be lost: keep it as a backup first.
                    if (!mostCurrent._txt_main.getText().contains(_temptext)) {
                        String backupName = _backupfilename(_filename);
                        String originalPath = File.Combine(_currentdir, _filename);
                        if (_renamefile(originalPath, File.Combine(_currentdir, backupName))) {
                            Common.ToastMessageShow("Renamed ORI as Backup SUCCESS", false);
                        } else {
                            // The rename failed, so the new text is written under the backup name
                            // and the original file is left untouched.
                            _filename = backupName;
                            Common.Msgbox("Renamed ORI as Backup FAILED. Saving current with backup filename",
                                    BA.ObjectToString(_strings.Get(47)), mostCurrent.activityBA);
                        }
                    }
                } else {
                    reader = null;
                }
            } else {
                reader = null;
            }
            // Convert the line endings to the file's own style.
            if (mostCurrent._txt_main.getText().length() > 0 && !_lineending.equals("LF") && (mostCurrent._txt_main.getText()
                    .indexOf(BA.ObjectToString(Character.valueOf(Common.Chr(13)))) > -1
                    || mostCurrent._txt_main.getText().indexOf(BA.ObjectToString(Character.valueOf(Common.Chr(10))))
                    > -1)) {
                _temptext = mostCurrent._txt_main.getText()
                        .replace(BA.ObjectToString(Character.valueOf(Common.Chr(13)))
                        + BA.ObjectToString(Character.valueOf(Common.Chr(10))),
                        BA.ObjectToString(Character.valueOf(Common.Chr(10))));
                _temptext = _temptext.replace(BA.ObjectToString(Character.valueOf(Common.Chr(13))),
                        BA.ObjectToString(Character.valueOf(Common.Chr(10))));
                if (_lineending.equals("CR")) {
                    _temptext = _temptext.replace(BA.ObjectToString(Character.valueOf(Common.Chr(10))),
                            BA.ObjectToString(Character.valueOf(Common.Chr(13))));
                } else if (_lineending.equals("CRLF")) {
                    _temptext = _temptext.replace(BA.ObjectToString(Character.valueOf(Common.Chr(10))),
                            BA.ObjectToString(Character.valueOf(Common.Chr(13)))
                            + BA.ObjectToString(Character.valueOf(Common.Chr(10))));
                }
                mostCurrent._txt_main.setText(_temptext);
            }
            File.TextWriterWrapper writer = new File.TextWriterWrapper();
            try {
                writer.Initialize2(File.OpenOutput(_currentdir, _filename, false).getObject(), charset);
                if (!_fulltext && mostCurrent._txt_main.getText().length() > 141) {
                    _temptext = mostCurrent._txt_main.getText().substring(0, 141);
                    writer.Write(_temptext);
                    Common.ToastMessageShow("Saved 140 chars for Tuitr !", false);
                } else {
                    writer.Write(mostCurrent._txt_main.getText());
                    Common.ToastMessageShow("Saved " + _filename + "  \\(^_^)/ ", true);
                }
                if (_mimetype.equals("text/*")) {
                    _mimetype = "text/plain";
                }
                _addrecentfile(true);
            } catch (Exception e) {
                processBA.setLastException(e);
                // Any write failure sends the save to internal storage, and _currentdir stays
                // there afterwards, so later saves also go to internal storage.
                String failedDir = _currentdir;
                if (!failedDir.equals(File.getDirInternal())) {
                    _currentdir = File.getDirInternal();
                    // A file of the same name may already exist in internal storage, so the same
                    // compare-and-backup check runs again before overwriting it.
                    if (File.Exists(_currentdir, _filename)) {
                        File.TextReaderWrapper internalReader = new File.TextReaderWrapper();
                        internalReader.Initialize2(File.OpenInput(_currentdir, _filename).getObject(), charset);
                        _temptext = internalReader.ReadAll();
                        internalReader.Close();
                        if (_temptext.equals(mostCurrent._txt_main.getText())) {
                            return "";
                        }
                        if (!mostCurrent._txt_main.getText().contains(_temptext)) {
                            String backupName = _backupfilename(_filename);
                            String originalPath = File.Combine(_currentdir, _filename);
                            if (_renamefile(originalPath, File.Combine(_currentdir, backupName))) {
                                Common.ToastMessageShow("Renamed ORI as Backup SUCCESS", false);
                            } else {
                                _filename = backupName;
                                Common.Msgbox("Renamed ORI as Backup FAILED. Saving current with backup filename",
                                        BA.ObjectToString(_strings.Get(47)), mostCurrent.activityBA);
                            }
                        }
                    }
                    try {
                        writer.Initialize2(File.OpenOutput(_currentdir, _filename, false).getObject(), charset);
                        if (!_fulltext && mostCurrent._txt_main.getText().length() > 141) {
                            _temptext = mostCurrent._txt_main.getText().substring(0, 141);
                            writer.Write(_temptext);
                            Common.ToastMessageShow("Saved 140 chars for Tuitr", false);
                        } else {
                            writer.Write(mostCurrent._txt_main.getText());
                            Common.ToastMessageShow("Saved " + _filename + "  \\(^_^)/ ", true);
                        }
                        _addrecentfile(true);
                    } catch (Exception e1) {
                        processBA.setLastException(e1);
                        Common.ToastMessageShow(BA.ObjectToString(_strings.Get(47)) + " "
                                + BA.ObjectToString(_strings.Get(87)) + " " + _filename, true);
                    }
                } else {
                    Common.ToastMessageShow(BA.ObjectToString(_strings.Get(47)) + " "
                            + BA.ObjectToString(_strings.Get(87)) + " " + _filename, true);
                }
            }
            // Reached after both the first attempt and the retry.
            writer.Close();
        }
        return "";
    }

public static String  _butt_back_click() throws Exception{
// Leaves the title-edit mode: restores the file name, the top bar colour and the lock button.
_backlocked = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._txt_title.setText(_filename);
mostCurrent._txt_title.setHint(BA.ObjectToString(_strings.Get((int) (102))));
mostCurrent._txt_main.RequestFocus();
mostCurrent._butt_back.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._butt_logo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnltop.setColor(_color_pnltop);
mostCurrent._txt_title.setColor(_color_pnltop);
_togglefloatmenu();
mostCurrent._butt_lock.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._butt_lock.SetBackgroundImage(_btmp_lock.getObject());
return "";
}
public static String  _butt_center_click() throws Exception{
if (mostCurrent._butt_center.IsInitialized()) { 
// The click is ignored until the button exists. Each click flips between centred and top-aligned
// text and marks the settings as changed.
_autolock = anywheresoftware.b4a.keywords.Common.Not(_autolock);
if (_autolock) { 
mostCurrent._butt_center.setText("›◦‹");
mostCurrent._txt_main.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_strings.Get((int) (112))),anywheresoftware.b4a.keywords.Common.False);
}else {
mostCurrent._butt_center.setText("|←");
mostCurrent._txt_main.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_strings.Get((int) (111))),anywheresoftware.b4a.keywords.Common.False);
 };
_settingschanged = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static String  _butt_float_click() throws Exception{
// While the title bar is locked, this button acts as search.
if (_backlocked) { 
_butt_search_click();
 }else {
if (_busyflag==anywheresoftware.b4a.keywords.Common.False) { 
_unlocktext();
mostCurrent._txt_main.setWrap(_wraptext);
_togglefloatmenu();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._txt_main.getObject()));
// Puts the cursor at the end of the text.
mostCurrent._txt_main.setSelectionStart(mostCurrent._txt_main.getText().length());
// Clearing this makes _savefile do nothing until the cipher is active again.
_cipheractive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._butt_pin_million.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._pnl_pin.IsInitialized()) { 
mostCurrent._pnl_pin.setVisible(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._butt_lock.setEnabled(anywheresoftware.b4a.keywords.Common.True);
}else {
_togglefloatmenu();
 };
 };
return "";
}
}
