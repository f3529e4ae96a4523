package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    public static BA processBA;
    public static int _tmp_int = 0;
    public static String _tmp_str = "";
    public static boolean _save_ok = false;
    public static Phone _phone = null;
    public static int _os_apilevel = 0;
    public static String _device_id = "";
    public static String _default_password = "";
    public static String _cfg_text = "";
    public static List _stats_list = null;
    public static String _recent_dir = "";
    public static String _recent_file = "";
    public static boolean _cfg_bool_3 = false;
    public static boolean _cfg_bool_15 = false;
    public static boolean _cfg_bool_8 = false;
    public static List _recent_list = null;
    public static float _fontsize_main = 0.0F;
    public static boolean _cfg_bool_6 = false;
    public static boolean _cfg_bool_7 = false;
    public static int _cfg_int_5 = 0;
    public static boolean _recents_changed = false;
    public static int _cfg_int_4 = 0;
    public static boolean _cfg_bool_13 = false;
    public static int _wallpaper_value = 0;
    public static boolean _cfg_bool_16 = false;
    public static boolean _enable_root = false;
    public static boolean _cfg_bool_18 = false;
    public static int _language_index = 0;
    public static List _lang_text = null;
    public static int _cfg_int_9 = 0;
    public static int _cfg_int_10 = 0;
    public static int _cfg_int_11 = 0;
    public static int _fs_newline = 0;
    public static List _password_list = null;
    public static CanvasWrapper.BitmapWrapper _btmp_warning = null;
    public static CanvasWrapper.BitmapWrapper _btmp_trash = null;

    public static String _list_recent_itemlongclick(int position, Object value) throws Exception {
        if (_recent_list.getSize() >= 1) {
            _tmp_str = BA.ObjectToString(_recent_list.Get(position));
            if (_tmp_str.length() >= 7 && _tmp_str.contains("|")) {
                _recent_dir = _tmp_str.substring(0, _tmp_str.lastIndexOf("|"));
                _tmp_str = _tmp_str.substring(_tmp_str.lastIndexOf("|"));
                if (_tmp_str.length() < 6) {
                    _recent_list.RemoveAt(position);
                    mostCurrent._list_recent.RemoveAt(position);
                    _recents_changed = true;
                    Common.ToastMessageShow(BA.ObjectToString(_lang_text.Get(79)) + " "
                            + BA.ObjectToString(_lang_text.Get(82)) + " - " + BA.ObjectToString(_lang_text.Get(98)), false);
                } else {
                    _recent_file = _tmp_str.substring(1, _tmp_str.length() - 4);
                    if (!File.Exists(_recent_dir, _recent_file)) {
                        _recent_list.RemoveAt(position);
                        mostCurrent._list_recent.RemoveAt(position);
                        _recents_changed = true;
                        Common.ToastMessageShow(_recent_dir + "/" + _recent_file + " "
                                + BA.ObjectToString(_lang_text.Get(97)) + ". " + BA.ObjectToString(_lang_text.Get(98)),
                                false);
                    } else {
                        List list = new List();
                        list.Initialize();
                        list.Add("(Private)");
                        list.Add("");
                        list.Add("");
                        byte[] header = null;
                        int bytesRead = 0;
                        int readOk;
                        // read the first bytes of the file to detect its type
                        try {
                            File.InputStreamWrapper wrapper = File.OpenInput(_recent_dir, _recent_file);
                            header = new byte[64];
                            bytesRead = wrapper.ReadBytes(header, 0, header.length);
                            wrapper.Close();
                            readOk = 1;
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            Common.ToastMessageShow(BA.ObjectToString(_lang_text.Get(90)), false);
                            readOk = 0;
                        }
                        if (readOk == 1) {
                            if (File.Size(_recent_dir, _recent_file) > 0L) {
                                _tmp_str = _recent_file;
                                _tmp_int = _tmp_str.lastIndexOf(".");
                                _tmp_str = _detect_file_type(_tmp_int > -1 && _tmp_int < _tmp_str.length() - 1
                                        ? _tmp_str.substring(_tmp_str.lastIndexOf(".") + 1) : "", header, bytesRead);
                                list.Clear();
                                list = Common.ArrayToList(Regex.Split(",", _tmp_str));
                            } else {
                                list.Set(0, "(Empty)");
                            }
                        }
                        if (list.Get(1).equals("none")) {
                            list.Set(1, "");
                            list.Set(2, "");
                        }
                        String fileName = _recent_file;
                        String sizeText = BA.NumberToString(File.Size(_recent_dir, _recent_file));
                        _tmp_int = Common.Msgbox2(fileName + "\n\n" + sizeText + " Bytes   "
                                + DateTime.Date(File.LastModified(_recent_dir, _recent_file)) + "\n"
                                + BA.ObjectToString(list.Get(0)) + "   " + BA.ObjectToString(list.Get(1)) + "   "
                                + BA.ObjectToString(list.Get(2)) + "\n" + BA.ObjectToString(_lang_text.Get(113)) + ": "
                                + _recent_dir + "\n\n" + BA.ObjectToString(_lang_text.Get(172)) + "\n      "
                                + BA.ObjectToString(_lang_text.Get(173)) + "\n            "
                                + BA.ObjectToString(_lang_text.Get(174)),
                                BA.ObjectToString(_lang_text.Get(35)) + " / " + BA.ObjectToString(_lang_text.Get(27)),
                                BA.ObjectToString(_lang_text.Get(35)), BA.ObjectToString(_lang_text.Get(43)),
                                BA.ObjectToString(_lang_text.Get(27)), _btmp_trash.getObject(), mostCurrent.activityBA);
                        if (_tmp_int == -1) {
                            _recent_list.RemoveAt(position);
                            mostCurrent._list_recent.RemoveAt(position);
                            _recents_changed = true;
                            Common.ToastMessageShow(BA.ObjectToString(_lang_text.Get(98)), false);
                        } else if (_tmp_int == -2) {
                            _tmp_int = Common.Msgbox2(BA.ObjectToString(_lang_text.Get(174)) + " "
                                    + BA.ObjectToString(value) + "\n\n" + BA.ObjectToString(_lang_text.Get(56)),
                                    BA.ObjectToString(_lang_text.Get(27)) + " " + BA.ObjectToString(_lang_text.Get(3)),
                                    BA.ObjectToString(_lang_text.Get(27)), BA.ObjectToString(_lang_text.Get(43)), "",
                                    _btmp_warning.getObject(), mostCurrent.activityBA);
                            if (_tmp_int == -1) {
                                if (File.Delete(_recent_dir, _recent_file)) {
                                    _recent_list.RemoveAt(position);
                                    mostCurrent._list_recent.RemoveAt(position);
                                    _recents_changed = true;
                                    Common.ToastMessageShow("R.I.P " + BA.ObjectToString(value), true);
                                } else {
                                    Common.ToastMessageShow("WTF!  Couldn't whack that shit" + BA.ObjectToString(value),
                                            false);
                                }
                            }
                        }
                    }
                }
            } else {
                _recent_list.RemoveAt(position);
                mostCurrent._list_recent.RemoveAt(position);
                _recents_changed = true;
                Common.ToastMessageShow("Data " + BA.ObjectToString(_lang_text.Get(82)) + " - "
                        + BA.ObjectToString(_lang_text.Get(98)), false);
            }
        }
        return "";
    }

    public static String _load_password_file() throws Exception {
        if (File.Exists(File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys"), "saifr.dat")) {
            _password_list = File.ReadList(File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys"),
                    "saifr.dat");
            // a short or unmarked file is reset to defaults and the reason appended to the error entry
            if (_password_list.getSize() < 25) {
                _init_password_list();
                _password_list.Set(24, BA.ObjectToString(_password_list.Get(24)) + "* ");
                _save_password_file();
            } else if (!_password_list.Get(18).equals("A5A55A5A")) {
                _init_password_list();
                _password_list.Set(24, BA.ObjectToString(_password_list.Get(24)) + "A5 ");
                _save_password_file();
            }
        } else {
            _init_password_list();
            _save_password_file();
            if (!_save_ok) {
                _save_password_file();
                if (!_save_ok) {
                    Common.Msgbox("Couln't save password file. Your Passwords will be lost when AnT is STOPPED or your device is RESTARTED :(",
                            "Oops !", mostCurrent.activityBA);
                }
            }
        }
        return "";
    }

    public static String _init_password_list() throws Exception {
        _password_list.Clear();
        _password_list.Add(_generate_key(""));
        _password_list.Add(_encode_password(_default_password));
        _password_list.Add(_encode_password("L\u2665V3"));
        _password_list.Add(_encode_password("Buddies"));
        _password_list.Add(_encode_password("FB&GoGLe"));
        _password_list.Add("");
        _password_list.Add("Private");
        _password_list.Add("Valentine");
        _password_list.Add("My Team");
        _password_list.Add("Social");
        _password_list.Add("Cipher 5");
        _password_list.Add("Protect my own stuff");
        _password_list.Add("For my Juliette only");
        _password_list.Add("Club Members");
        _password_list.Add("To paste on Social networks");
        _password_list.Add("Comment for Cipher 5");
        _password_list.Add(60000);
        _password_list.Add(_device_id);
        _password_list.Add("A5A55A5A");
        _password_list.Add("Empty (Default)");
        _password_list.Add(_generate_key(""));
        _password_list.Add("Empty (Default)");
        _password_list.Add("22 Unused");
        _password_list.Add("23 Unused");
        _password_list.Add("Errors: ");
        return "";
    }

    public static String _init_stats() throws Exception {
        _stats_list.Clear();
        long clockStamp = (long) (DateTime.getNow() / 2.097152E06 - 701195.0);
        _stats_list.Add(clockStamp);
        _stats_list.Add(_device_id);
        _stats_list.Add(Phone.getModel());
        _stats_list.Add(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
        _stats_list.Add(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
        _tmp_int = 0;
        _stats_list.Add(_tmp_int);
        _stats_list.Add("Iden");
        _stats_list.Add(_tmp_int);
        _stats_list.Add("Iden");
        _stats_list.Add(_tmp_int);
        _stats_list.Add("Errors: ");
        _stats_list.Add(_os_apilevel);
        _stats_list.Add(_tmp_int);
        // a negative stamp means the device clock is wrong
        if (clockStamp < 0L) {
            _stats_list.Set(10, BA.ObjectToString(_stats_list.Get(10)) + " -Clk-0");
        }
        return "";
    }

    public static String _load_language() throws Exception {
        switch (_language_index) {
            case 0:
                // pick the language from the device's language name
                _tmp_str = _get_device_language();
                _tmp_str = _tmp_str.substring(0, Math.min(4, _tmp_str.length()));
                _tmp_str = _tmp_str.trim();
                _tmp_str = _tmp_str.toLowerCase();
                switch (BA.switchObjectToInt(_tmp_str, "engl", "fran", "espa", "cata", "port", "basq",
                        "\u0440\u0443\u0441\u0441", "pols", "\u0441\u0440\u043f\u0441", "latv", "liet", "az\u0259r",
                        "esto", "geor", "lith", "roma", "uzbe", "bosa", "hrva", "\u4e2d\u6587 (", "\u4e2d\u6587",
                        "\u65e5\u672c\u8a9e", "deut", "ital", "\u0431\u044a\u043b\u0433", "indo", "baha", "mela",
                        "mala", "srps", "serb", "slov", "shqi", "alba", "magy", "mace", "mont", "\u010de\u0161t",
                        "czech", "tche", "ti\u1ebfn", "viet", "taga", "fili", "phil")) {
                    case 0:
                        _tmp_str = "english";
                        break;
                    case 1:
                        _tmp_str = "french";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        _tmp_str = "spanish";
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                        _tmp_str = "russian";
                        break;
                    case 19:
                    case 20:
                        _tmp_str = "chinese";
                        break;
                    case 21:
                        _tmp_str = "japanese";
                        break;
                    case 22:
                        _tmp_str = "german";
                        break;
                    case 23:
                        _tmp_str = "italian";
                        break;
                    case 24:
                        _tmp_str = "bulgarian";
                        break;
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                        _tmp_str = "Bahasa";
                        break;
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                        _tmp_str = "serbian";
                        break;
                    case 37:
                    case 38:
                    case 39:
                        _tmp_str = "czech";
                        break;
                    case 40:
                    case 41:
                        _tmp_str = "vietnamese";
                        break;
                    case 42:
                    case 43:
                    case 44:
                        _tmp_str = "tagalog";
                        break;
                    default:
                        _tmp_str = "english";
                        break;
                }
                break;
            case 2:
                _tmp_str = "french";
                break;
            case 3:
                _tmp_str = "spanish";
                break;
            case 4:
                _tmp_str = "russian";
                break;
            case 5:
                _tmp_str = "chinese";
                break;
            case 6:
                _tmp_str = "bulgarian";
                break;
            case 7:
                _tmp_str = "serbian";
                break;
            case 8:
                _tmp_str = "czech";
                break;
            case 9:
                _tmp_str = "japanese";
                break;
            case 10:
                _tmp_str = "tagalog";
                break;
            case 11:
                _tmp_str = "german";
                break;
            case 12:
                _tmp_str = "italian";
                break;
            case 13:
                _tmp_str = "vietnamese";
                break;
            case 14:
                _tmp_str = "Bahasa";
                break;
            default:
                _tmp_str = "english";
                break;
        }
        _tmp_str = _tmp_str + ".txt";
        if (File.Exists(File.getDirAssets(), _tmp_str)) {
            _lang_text = File.ReadList(File.getDirAssets(), _tmp_str);
        } else {
            _lang_text = File.ReadList(File.getDirAssets(), "english.txt");
        }
        return "";
    }

    public static String _load_recents() throws Exception {
        if (File.Exists(File.getDirInternal(), "Recents.db")) {
            _recent_list = File.ReadList(File.getDirInternal(), "Recents.db");
        } else {
            if (File.getExternalReadable()) {
                if (File.Exists(File.getDirDefaultExternal(), "Recents.db")) {
                    _recent_list = File.ReadList(File.getDirDefaultExternal(), "Recents.db");
                }
            }
        }
        return "";
    }

    public static String _load_config() throws Exception {
        List list = new List();
        list.Initialize();
        // internal config first, then external, then the backup copy
        if (File.Exists(File.getDirInternal(), "Config.cfg")) {
            list = File.ReadList(File.getDirInternal(), "Config.cfg");
        } else {
            if (File.getExternalReadable()) {
                if (File.Exists(File.getDirDefaultExternal(), "Config.cfg")) {
                    list = File.ReadList(File.getDirDefaultExternal(), "Config.cfg");
                } else {
                    if (File.Exists(File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys"), "acfg.bkp")) {
                        list = File.ReadList(File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys"),
                                "acfg.bkp");
                    }
                }
            }
        }
        if (list.getSize() > 0) {
            try {
                _cfg_text = BA.ObjectToString(list.Get(0));
                _language_index = (int) BA.ObjectToNumber(list.Get(1));
                _fontsize_main = (float) BA.ObjectToNumber(list.Get(2));
                _cfg_bool_3 = BA.ObjectToBoolean(list.Get(3));
                _cfg_int_4 = (int) BA.ObjectToNumber(list.Get(4));
                _cfg_int_5 = (int) BA.ObjectToNumber(list.Get(5));
                _cfg_bool_6 = BA.ObjectToBoolean(list.Get(6));
                _cfg_bool_7 = BA.ObjectToBoolean(list.Get(7));
                _cfg_bool_8 = BA.ObjectToBoolean(list.Get(8));
                _cfg_int_9 = (int) BA.ObjectToNumber(list.Get(9));
                _cfg_int_10 = (int) BA.ObjectToNumber(list.Get(10));
                _cfg_int_11 = (int) BA.ObjectToNumber(list.Get(11));
                _fs_newline = (int) BA.ObjectToNumber(list.Get(12));
                _cfg_bool_13 = BA.ObjectToBoolean(list.Get(13));
                _wallpaper_value = (int) BA.ObjectToNumber(list.Get(14));
                _cfg_bool_15 = BA.ObjectToBoolean(list.Get(15));
                _cfg_bool_16 = BA.ObjectToBoolean(list.Get(16));
                _enable_root = BA.ObjectToBoolean(list.Get(17));
                _cfg_bool_18 = BA.ObjectToBoolean(list.Get(18));
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.ToastMessageShow("Couldn't load settings", false);
            }
        }
        return "";
    }
}
