package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    public static BA processBA;
    public static String _aboutversion = "";
    public static String _appsubtitle = "";
    public static String _appversion = "";
    public static int _dialogresult = 0;
    public static String _tempstring = "";
    public static Phone _phone = null;
    public static String _os_versionnumber = "";
    public static String _os_versionname = "";
    public static String _serialnumber = "";
    public static String _unlockcode = "";
    public static boolean _isunlocked = false;
    public static List _settingslist = null;
    public static int _pendingsessioncount = 0;
    public static String _currentdir = "";
    public static String _filename = "";
    public static String _savedtext = "";
    public static int _savedcursor = 0;
    public static String _mimetype = "";
    public static String _fileencoding = "";
    public static String _lineending = "";
    public static boolean _ciphermode = false;
    public static boolean _busyflag = false;
    public static int _activemenu = 0;
    public static boolean _hintshown = false;
    public static boolean _recentmode = false;
    public static boolean _clipboardfull = false;
    public static boolean _backlocked = false;
    public static String _searchquery = "";
    public static List _recentfiles = null;
    public static int _floatmenuoffset = 0;
    public static boolean _settingschanged = false;
    public static boolean _recentmodified = false;
    public static String _defaultfolder = "";
    public static int _themeindex = 0;
    public static int _color_pnltop = 0;
    public static int _color_scrvmain_bg = 0;
    public static int _color_txtmain_bg = 0;
    public static int _color_txtmain_text = 0;
    public static int _color_txtmain_hint = 0;
    public static List _strings = null;
    public static int _charsetindex = 0;
    public static int _fs_newline = 0;
    public static List _charsetnames = null;
    public static List _menulabels = null;
    public static boolean _settings_panel_visible = false;
    public static List _cipherslots = null;
    public static boolean _istimerrunning = false;
    public static long _pausetime = 0L;
    public static boolean _adsloaded = false;
    public static CanvasWrapper.BitmapWrapper _btmp_lockgrey = null;
    public static CanvasWrapper.BitmapWrapper _btmp_warning = null;
    public static int _ime_height = 0;

    public static boolean _activity_keypress(int keycode) throws Exception {
        boolean handled;
        // 4 = back key
        if (keycode == 4) {
            if (mostCurrent._searchpanel.getVisible()) {
                mostCurrent._searchpanel.setVisible(false);
                handled = true;
            } else if (mostCurrent._settingspanel.getVisible()) {
                _settings_panel_visible = false;
                mostCurrent._settingspanel.setVisible(false);
                handled = true;
            } else if (_hintshown) {
                _hidesearchpanel();
                handled = true;
            } else if (mostCurrent._popuppanel.IsInitialized() && mostCurrent._popuppanel.getVisible()) {
                if (mostCurrent._popupcontent.getVisible()) {
                    mostCurrent._popupcontent.setVisible(false);
                    handled = true;
                } else {
                    mostCurrent._popuppanel.setVisible(false);
                    handled = true;
                }
            } else if (_backlocked) {
                _butt_back_click();
                handled = true;
            } else if (mostCurrent._txt_main.getText().equals("")) {
                handled = false;
            } else {
                if (_busyflag && _ciphermode) {
                    _dialogresult = 0;
                    _dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get(61)) + ". "
                            + BA.ObjectToString(_strings.Get(56)), BA.ObjectToString(_strings.Get(6)) + " FILE",
                            BA.ObjectToString(_strings.Get(42)), BA.ObjectToString(_strings.Get(43)), "",
                            _btmp_warning.getObject(), mostCurrent.activityBA);
                    // anything but the positive answer keeps the current text
                    if (_dialogresult != -1) {
                        return true;
                    }
                    _newdocument(false);
                }
                _newdocument(false);
                handled = true;
            }
        } else {
            // 82 = menu key
            if (keycode == 82) {
                if (_hintshown && _activemenu == 1) {
                    _hidesearchpanel();
                } else {
                    _activemenu = 1;
                    _layoutmenu();
                }
                handled = true;
            } else {
                // 84 = search key
                if (keycode == 84) {
                    _butt_search_click();
                    handled = true;
                } else {
                    handled = false;
                }
            }
        }
        return handled;
    }

    public static String _activity_pause(boolean userclosed) throws Exception {
        _pausetime = DateTime.getNow();
        _savetext();
        if (userclosed) {
            _floatmenuoffset = 0;
            _adsloaded = false;
            _istimerrunning = false;
            _currentdir = _defaultfolder;
            _filename = "";
            _savedtext = "";
            _savedcursor = 0;
            _busyflag = true;
            _activemenu = 3;
            _hintshown = true;
            _recentmode = true;
            _clipboardfull = false;
            _searchquery = "";
            _backlocked = false;
            _mimetype = "text/*";
            if (_charsetindex == 0) {
                _fileencoding = "UTF-8";
            } else {
                _fileencoding = BA.ObjectToString(_charsetnames.Get(_charsetindex - 1));
            }
            if (_fs_newline == 0) {
                _lineending = "LF";
            } else {
                _lineending = BA.ObjectToString(_menulabels.Get(_fs_newline - 1));
            }
            if (_settingslist.getSize() > 9) {
                _dialogresult = (int) (BA.ObjectToNumber(_settingslist.Get(9)) + _pendingsessioncount);
                _settingslist.Set(9, _dialogresult);
                _saveusesdata();
                _pendingsessioncount = 0;
            }
        } else {
            _savedtext = mostCurrent._txt_main.getText();
            _savedcursor = mostCurrent._txt_main.getSelectionStart();
            Common.DoEvents();
            mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
        }
        if (_settingschanged) {
            _settingschanged = false;
            _savesettings(false);
        }
        if (_recentmodified) {
            _recentmodified = false;
            _saverecents();
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        _pendingsessioncount++;
        _handlestartingintent();
        if (_busyflag && _activemenu == 3) {
            _activemenu = 2;
            _hintshown = false;
            _recentmode = false;
            Common.DoEvents();
            mostCurrent._keyboard.ShowKeyboard(mostCurrent._txt_main.getObject());
        }
        mostCurrent._scrv_main.setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(48));
        _ime_height = mostCurrent._activity.getHeight();
        if (mostCurrent._findpanel.getVisible() && _activemenu == 1) {
            mostCurrent._findpanel.setTop(mostCurrent._scrv_main.getHeight() - mostCurrent._findpanel.getHeight()
                    + Common.DipToCurrent(48));
            if (mostCurrent._findpanel.getTop() < Common.DipToCurrent(52)) {
                mostCurrent._findpanel.setTop(Common.DipToCurrent(52));
            }
        }
        mostCurrent._butt_float_menu.setTop(mostCurrent._scrv_main.getHeight() - Common.DipToCurrent(22) - _floatmenuoffset);
        mostCurrent._butt_float.setTop(mostCurrent._scrv_main.getHeight() - Common.DipToCurrent(22));
        if (mostCurrent._searchpanel.getVisible()) {
            _fs_setheight();
        }
        if (_istimerrunning) {
            long delta = DateTime.getNow() - _pausetime;
            // slot 16 holds the timeout in milliseconds, at least one second
            if (BA.ObjectToNumber(_cipherslots.Get(16)) < 1000.0) {
                _cipherslots.Set(16, 1000);
            }
            if (delta > BA.ObjectToNumber(_cipherslots.Get(16))) {
                _istimerrunning = false;
            }
        }
        return "";
    }

    public static String _addrecentfile(boolean issaved) throws Exception {
        _tempstring = _currentdir + "|" + _filename;
        if (_recentfiles.getSize() > 0) {
            int last = _recentfiles.getSize() - 1;
            for (int i = 0; i <= last; i++) {
                String entry = BA.ObjectToString(_recentfiles.Get(i));
                // entries end with a 4 character " [s]" or " [o]" marker
                if (entry.substring(0, entry.length() - 4).equals(_tempstring)) {
                    _recentfiles.RemoveAt(i);
                    break;
                }
            }
        }
        if (issaved) {
            _recentfiles.InsertAt(0, _tempstring + " [s]");
        } else {
            _recentfiles.InsertAt(0, _tempstring + " [o]");
        }
        _recentmodified = true;
        return "";
    }

    public static String _updatesettingslabels() throws Exception {
        mostCurrent._sp_toplabel.setText("       " + BA.ObjectToString(_strings.Get(132)));
        mostCurrent._sp_language.setText("  " + BA.ObjectToString(_strings.Get(133)));
        mostCurrent._sp_night_mode.setText("  " + BA.ObjectToString(_strings.Get(134)));
        mostCurrent._sp_edit_mode.setText("  " + BA.ObjectToString(_strings.Get(135)));
        mostCurrent._sp_float_menu.setText("  " + BA.ObjectToString(_strings.Get(166)));
        mostCurrent._sp_showopensave.setText("  " + BA.ObjectToString(_strings.Get(136)));
        mostCurrent._sp_lbl_wallpaper.setText("  " + BA.ObjectToString(_strings.Get(161)));
        mostCurrent._settings_wp.Clear();
        mostCurrent._settings_wp.AddAll(Common.ArrayToList(new String[]{BA.ObjectToString(_strings.Get(162)),
                BA.ObjectToString(_strings.Get(163)), BA.ObjectToString(_strings.Get(164)),
                BA.ObjectToString(_strings.Get(165))}));
        if (_isunlocked) {
            mostCurrent._sp_about.setText("  " + BA.ObjectToString(_strings.Get(137)) + " AnT " + _appsubtitle);
        } else {
            mostCurrent._sp_about.setText("  " + BA.ObjectToString(_strings.Get(137)) + " AnT " + _aboutversion);
        }
        _tempstring = "UnLock Code  " + BA.ObjectToString(_strings.Get(149));
        if (!_unlockcode.equals("")) {
            _tempstring = "UnLock Code  " + _unlockcode;
        }
        mostCurrent._sp_version.setText("  " + BA.ObjectToString(_strings.Get(138)) + "  " + _appversion + "\n  "
                + BA.ObjectToString(_strings.Get(139)) + "  " + _serialnumber + "\n  " + _tempstring);
        mostCurrent._sp_device.setText("  " + BA.ObjectToString(_strings.Get(141)) + "\n  Brand:         "
                + Phone.getManufacturer() + "\n  Model:         " + Phone.getModel()
                + "\n  Screen:        " + BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width)
                + " x " + BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)
                + " pixels\n  OS:               " + _os_versionnumber + " " + _os_versionname + "\n  Language:  "
                + _getlocaledisplayname());
        mostCurrent._sp_help.setText(_strings.Get(151));
        mostCurrent._sp_support.setText(_strings.Get(152));
        mostCurrent._butt_recent.setText(_strings.Get(9));
        mostCurrent._butt_open.setText(_strings.Get(5));
        mostCurrent._butt_new.setText(_strings.Get(4));
        mostCurrent._butt_saveas.setText(_strings.Get(7));
        if (mostCurrent._pce_butt_cancel.IsInitialized()) {
            mostCurrent._pce_butt_cancel.setText(_strings.Get(43));
            mostCurrent._pce_butt_ok.setText(_strings.Get(42));
        }
        if (_backlocked) {
            mostCurrent._txt_title.setHint(BA.ObjectToString(_strings.Get(103)));
        } else {
            mostCurrent._txt_title.setHint(BA.ObjectToString(_strings.Get(102)));
        }
        mostCurrent._txt_main.setHint(BA.ObjectToString(_strings.Get(104)) + " ...");
        if (mostCurrent._fs_pnltop.IsInitialized()) {}
        return "";
    }

    public static String _applytheme() throws Exception {
        mostCurrent._activity.setColor(_color_scrvmain_bg);
        if (_backlocked) {
            mostCurrent._pnltop.setColor(Colors.ARGB(144, 255, 0, 0));
            mostCurrent._txt_title.setColor(Colors.ARGB(0, 255, 0, 0));
        } else {
            mostCurrent._pnltop.setColor(_color_pnltop);
            mostCurrent._txt_title.setColor(_color_pnltop);
        }
        mostCurrent._txt_main.setColor(_color_txtmain_bg);
        mostCurrent._txt_main.setHintColor(_color_txtmain_hint);
        mostCurrent._txt_main.setTextColor(_color_txtmain_text);
        if (mostCurrent._findpanel.IsInitialized()) {
            if (_themeindex == 8) {
                _applycustomtheme();
            } else {
                mostCurrent._contentpanel.setColor(_color_scrvmain_bg);
                mostCurrent._butt_recent.setTextColor(_color_txtmain_text);
                mostCurrent._butt_open.setTextColor(_color_txtmain_text);
                mostCurrent._butt_new.setTextColor(_color_txtmain_text);
                mostCurrent._butt_saveas.setTextColor(_color_txtmain_text);
                mostCurrent._butt_wrap.setTextColor(_color_txtmain_text);
                mostCurrent._butt_center.setTextColor(_color_txtmain_text);
                mostCurrent._butt_type.setTextColor(_color_txtmain_text);
            }
        }
        mostCurrent._statusbar.setColor(_color_pnltop);
        // make the status bar background partly transparent
        mostCurrent._reflector = new Reflection();
        mostCurrent._reflector.Target = mostCurrent._statusbar.getBackground();
        mostCurrent._reflector.RunMethod2("setAlpha", BA.NumberToString(164), "java.lang.int");
        if (_clipboardfull) {
            _togglefloatmenu();
            _updatefloatbutton();
        }
        return "";
    }

    public static boolean _checkmainpassword() throws Exception {
        InputDialog dialog = new InputDialog();
        dialog.setInput("");
        dialog.setHintColor(_color_txtmain_hint);
        dialog.setHint("Enter password here");
        _dialogresult = dialog.Show("\nMAIN PASSWORD REQUIRED\n\nReminder:\n" + BA.ObjectToString(_cipherslots.Get(19)),
                "Cipher", BA.ObjectToString(_strings.Get(42)), BA.ObjectToString(_strings.Get(43)), "FORGOT",
                mostCurrent.activityBA, _btmp_lockgrey.getObject());
        boolean matches;
        // -1: first button, -2: third button
        if (_dialogresult == -1) {
            matches = _builddevicecipher(dialog.getInput()).equals(BA.ObjectToString(_cipherslots.Get(0)));
        } else if (_dialogresult == -2) {
            dialog.setInput("");
            dialog.setHintColor(_color_txtmain_hint);
            dialog.setHint("Any Cipher Key");
            _dialogresult = dialog.Show("RESET: ALL keys & Password will be ERASED and RESET to Default !\n> Enter one of the five Cipher Keys below & Tap RESET.\n\nRECOVER: Ask Quillbyte to recover it. If possible you will be charged a small fee.\n> Tap RECOVER.\n",
                    "FORGOT PASSWORD", "RESET", BA.ObjectToString(_strings.Get(43)), "RECOVER", mostCurrent.activityBA,
                    _btmp_lockgrey.getObject());
            if (_dialogresult == -1) {
                if (dialog.getInput().equals("")) {
                    Common.Msgbox("Empty Cipher not allowed.", "NOoo ! lol", mostCurrent.activityBA);
                    return false;
                }
                if (dialog.getInput().equals(_serialnumber + _serialnumber)) {
                    _resetpasswordlist();
                    Common.ToastMessageShow("Pass & Ciphers RESET", false);
                    _savelisttofile();
                    return true;
                }
                // the entered text must match one of the five stored cipher keys
                _tempstring = _encodetext(dialog.getInput());
                for (int i = 1; i <= 5; i++) {
                    if (_tempstring.equals(BA.ObjectToString(_cipherslots.Get(i)))) {
                        _resetpasswordlist();
                        Common.ToastMessageShow("Pass & Ciphers RESET", false);
                        _savelisttofile();
                        return true;
                    }
                }
            }
            if (_dialogresult == -2) {
                try {
                    IntentWrapper intent = new IntentWrapper();
                    intent.Initialize("android.intent.action.SENDTO", "mailto:recovery@notes.example");
                    intent.PutExtra("android.intent.extra.SUBJECT", "Password recovery");
                    intent.PutExtra("android.intent.extra.TEXT",
                            "VER: " + _appversion + "\nSSN: " + _serialnumber + "\nULC: " + _unlockcode + "\nDevice: "
                            + BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width) + "x"
                            + BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height) + " | "
                            + _os_versionnumber + " | " + Phone.getManufacturer() + " | " + Phone.getModel() + " | "
                            + BA.ObjectToString(_settingslist.Get(0)) + " | " + BA.ObjectToString(_settingslist.Get(1))
                            + " | " + _getlocaledisplayname() + "\n\n"
                            + BA.ObjectToString(_cipherslots.Get(0)) + "\n" + BA.ObjectToString(_cipherslots.Get(1))
                            + "\n" + BA.ObjectToString(_cipherslots.Get(2)) + "\n"
                            + BA.ObjectToString(_cipherslots.Get(3)) + "\n" + BA.ObjectToString(_cipherslots.Get(4))
                            + "\n" + BA.ObjectToString(_cipherslots.Get(5))
                            + "\n\nSend this mail and you will be contacted if it is possible to recover your password(s)\n\n");
                    Common.StartActivity(mostCurrent.activityBA, intent.getObject());
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.Msgbox("Set an email client and try again.", "Password recovery", mostCurrent.activityBA);
                }
            }
            matches = false;
        } else {
            matches = false;
        }
        return matches;
    }
}
