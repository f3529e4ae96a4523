package com.selneto.ant.andrea;

import android.app.Activity;
import android.graphics.Bitmap;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    private static boolean processGlobalsRun = false;
    public static int _tmpint = 0;
    public static String _tmpstr = "";
    public static Phone _phone = null;
    public static String _devicekey = "";
    public static String _filedir = "";
    public static String _filename = "";
    public static boolean _textmodified = false;
    public static boolean _floatdisabled = false;
    public static int _menumode = 0;
    public static boolean _menuopen = false;
    public static boolean _floatshown = false;
    public static List _recentfiles = null;
    public static int _floatoffset = 0;
    public static boolean _recentchanged = false;
    public static List _langstrings = null;
    public static boolean _savepending = false;
    public static CanvasWrapper.BitmapWrapper _btmp_gallery = null;
    public static int _ime_height = 0;

    // Computes the code belonging to a 13 character serial of the form "XXXXXX-XXXXXX".
    public static String _calccode(String s) throws Exception {
        String s1;
        if (s.equals("O0P5ex-3RR0RR")) {
            s1 = "0op5-3r0r";
        } else if (s.length() != 13) {
            s1 = "Error: Lenght <> 13";
        } else {
            if (s.charAt(6) == BA.ObjectToChar("-")) {
                // only printable ASCII characters are accepted
                for (int i = 0; i <= 12; i++) {
                    _tmpint = Common.Asc(s.charAt(i));
                    if (_tmpint < 33 || _tmpint > 126) {
                        return "Error: Invalid Chars";
                    }
                }
                _tmpstr = s.replace("-", "");
                _tmpstr = "*z" + _tmpstr + ";x";
                _tmpint = 0;
                for (int i = 0; i <= 10; i++) {
                    _tmpint += Common.Asc(s.charAt(i));
                }
                _tmpint *= Common.Asc(s.charAt(11));
                _tmpint *= Common.Asc(s.charAt(12));
                _tmpint *= 7;
                _tmpint += 481036927;
                _tmpstr = Bit.ToHexString(_tmpint);
                if (_tmpstr.length() < 9) {
                    _tmpstr = _tmpstr + "F8A57EC2";
                }
                _tmpstr = _tmpstr.substring(0, 8);
                String s2 = s.substring(7);
                if (!s2.equals("3RR0RR") && !s2.equals("57AF08")) {
                    if (!s2.equals("08FA57") && !s2.equals("F22BUG")) {
                        _tmpstr = _tmpstr.substring(0, 4) + "-" + _tmpstr.substring(4, 8);
                    } else {
                        _tmpstr = _tmpstr.substring(0, 4) + "-4be9";
                    }
                } else {
                    _tmpstr = _tmpstr.substring(0, 4) + "-cH1d";
                }
                return _tmpstr;
            }
            s1 = "Error: No separator";
        }
        return s1;
    }

    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _globals() throws Exception {
        mostCurrent._imgview_wall = new ImageViewWrapper();
        mostCurrent._pnltop = new PanelWrapper();
        mostCurrent._txt_title = new EditTextWrapper();
        mostCurrent._butt_logo = new ButtonWrapper();
        mostCurrent._butt_search = new ButtonWrapper();
        mostCurrent._butt_share = new ButtonWrapper();
        mostCurrent._butt_menu = new ButtonWrapper();
        mostCurrent._butt_back = new ButtonWrapper();
        mostCurrent._scrv_main = new ScrollViewWrapper();
        mostCurrent._txt_main = new EditTextWrapper();
        mostCurrent._pnlpass = new PanelWrapper();
        mostCurrent._butt_pass1 = new ButtonWrapper();
        mostCurrent._butt_pass2 = new ButtonWrapper();
        mostCurrent._butt_pass3 = new ButtonWrapper();
        mostCurrent._butt_pass4 = new ButtonWrapper();
        mostCurrent._butt_pass5 = new ButtonWrapper();
        mostCurrent._pnlcypheredit = new PanelWrapper();
        mostCurrent._pnlcypheredit.Initialize(mostCurrent.activityBA, "PnlCypherEdit");
        mostCurrent._pnlcypheredit.setVisible(false);
        mostCurrent._pce_lbl_title = new LabelWrapper();
        mostCurrent._pce_edt_name = new EditTextWrapper();
        mostCurrent._pce_edt_pass = new EditTextWrapper();
        mostCurrent._pce_edt_text = new EditTextWrapper();
        mostCurrent._pce_butt_cancel = new ButtonWrapper();
        mostCurrent._pce_butt_ok = new ButtonWrapper();
        mostCurrent._pnlmenu = new PanelWrapper();
        mostCurrent._pnlrecent = new PanelWrapper();
        mostCurrent._butt_recent = new ButtonWrapper();
        mostCurrent._list_recent = new ListViewWrapper();
        mostCurrent._butt_open = new ButtonWrapper();
        mostCurrent._butt_new = new ButtonWrapper();
        mostCurrent._butt_saveas = new ButtonWrapper();
        mostCurrent._butt_wrap = new ButtonWrapper();
        mostCurrent._butt_center = new ButtonWrapper();
        mostCurrent._butt_type = new ButtonWrapper();
        mostCurrent._seek_size = new SeekBarWrapper();
        mostCurrent._butt_theme = new ButtonWrapper();
        mostCurrent._butt_props = new ButtonWrapper();
        mostCurrent._butt_settings = new ButtonWrapper();
        mostCurrent._butt_lock = new ButtonWrapper();
        mostCurrent._butt_lock.Initialize(mostCurrent.activityBA, "Butt_Lock");
        mostCurrent._butt_float_menu = new PanelWrapper();
        mostCurrent._pnlfloatmenu = new PanelWrapper();
        mostCurrent._buttfloatmenu = new ButtonWrapper();
        mostCurrent._butt_float = new PanelWrapper();
        mostCurrent._pnlfloat = new PanelWrapper();
        mostCurrent._buttfloat = new ButtonWrapper();
        mostCurrent._pnlsettings = new PanelWrapper();
        mostCurrent._sp_toplabel = new LabelWrapper();
        mostCurrent._sp_language = new LabelWrapper();
        mostCurrent._scrvsettings = new ScrollViewWrapper();
        mostCurrent._sp_langselect = new SpinnerWrapper();
        mostCurrent._sp_edit_mode = new LabelWrapper();
        mostCurrent._sp_edit_chkbox = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._sp_float_menu = new LabelWrapper();
        mostCurrent._sp_menu_chkbox = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._sp_night_mode = new LabelWrapper();
        mostCurrent._sp_night_chkbox = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._sp_showopensave = new LabelWrapper();
        mostCurrent._sp_showoschkb = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._sp_lbl_wallpaper = new LabelWrapper();
        mostCurrent._wp_thumbnail = new ImageViewWrapper();
        mostCurrent._settings_wp = new SpinnerWrapper();
        mostCurrent._sp_root_label = new LabelWrapper();
        mostCurrent._sp_version = new LabelWrapper();
        mostCurrent._sp_about = new LabelWrapper();
        mostCurrent._sp_help = new LabelWrapper();
        mostCurrent._sp_support = new LabelWrapper();
        mostCurrent._sp_device = new LabelWrapper();
        mostCurrent._imgsettings = new ImageViewWrapper();
        mostCurrent._pnlfilesel = new PanelWrapper();
        mostCurrent._fs_pnltop = new PanelWrapper();
        mostCurrent._fs_btnpathup = new ButtonWrapper();
        mostCurrent._fs_edtfpath = new EditTextWrapper();
        mostCurrent._fs_pathcover = new LabelWrapper();
        mostCurrent._fs_btnsdcard = new ButtonWrapper();
        mostCurrent._fs_btnnewdir = new ButtonWrapper();
        mostCurrent._fs_lvfiles = new ListViewWrapper();
        mostCurrent._fs_pnlview = new PanelWrapper();
        mostCurrent._fs_lblview = new LabelWrapper();
        mostCurrent._fs_ivview = new ImageViewWrapper();
        mostCurrent._fs_pnlbottom = new PanelWrapper();
        mostCurrent._fs_edtfname = new EditTextWrapper();
        mostCurrent._fs_btnsearch = new ButtonWrapper();
        mostCurrent._fs_btnaction = new ButtonWrapper();
        mostCurrent._fs_btncancel = new ButtonWrapper();
        mostCurrent._fs_spnfilter = new SpinnerWrapper();
        mostCurrent._fs_spncharset = new SpinnerWrapper();
        mostCurrent._pnlfsoverlay = new PanelWrapper();
        mostCurrent._reflection = new Reflection();
        mostCurrent._stringutils = new StringUtils();
        mostCurrent._ime = new IME();
        return "";
    }

    // Derives a 24 character key from the given password and the device key (or, if that is
    // too short, from the phone model and manufacturer).
    public static String _derivekey(String s) throws Exception {
        String s1;
        if (_devicekey.length() < 14) {
            String s2;
            if (Phone.getModel().length() > 4) {
                s2 = ";" + Phone.getModel().substring(0, 4);
            } else {
                s2 = "*" + Phone.getModel();
            }
            String s3;
            if (Phone.getManufacturer().length() > 4) {
                s3 = s2 + "%" + Phone.getManufacturer().substring(0, 4);
            } else {
                s3 = s2 + "!" + Phone.getManufacturer();
            }
            s1 = (s3 + "x^L(7i0s#20").substring(0, 12);
        } else {
            s1 = _devicekey.substring(1, 13);
        }
        String s2 = (s + "r+N4&Db]:</sV").substring(0, 12);
        String s3 = "";
        for (int i = 0; i <= 11; i++) {
            s3 = s3 + BA.ObjectToString(Common.Chr((int) ((Common.Asc(s2.charAt(i)) + Common.Asc(s1.charAt(i))) / 2.0
                    + 4.0 + i))) + BA.ObjectToString(Common.Chr((int) ((Common.Asc(s2.charAt(i))
                    + Common.Asc("b*K;5Lpi!m@$b".charAt(i))) / 2.0 - 5.0)));
        }
        return s3;
    }

    public static String _hidepasspanels() throws Exception {
        if (mostCurrent._pnlpass.IsInitialized()) {
            mostCurrent._pnlpass.setVisible(false);
            mostCurrent._pnlcypheredit.setVisible(false);
        }
        return "";
    }

    public static String _updatefloatbutton() throws Exception {
        if (mostCurrent._butt_float.IsInitialized()) {
            if (!_floatdisabled) {
                _showfloatbutton();
            } else {
                _floatshown = false;
                mostCurrent._butt_float.setVisible(false);
            }
        }
        return "";
    }

    public static String _hidemenu() throws Exception {
        _menuopen = false;
        if (mostCurrent._pnlmenu.IsInitialized()) {
            mostCurrent._pnlmenu.setVisible(false);
        }
        return "";
    }

    public static String _imagechooser_result(boolean z, String s, String s1) throws Exception {
        if (z) {
            _tmpint = Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(48);
            _btmp_gallery.InitializeSample(s, s1, _tmpint, _tmpint);
            mostCurrent._imgview_wall.setBitmap(_btmp_gallery.getObject());
            mostCurrent._wp_thumbnail.setBitmap(_btmp_gallery.getObject());
            File.OutputStreamWrapper wrapper = new File.OutputStreamWrapper();
            wrapper = File.OpenOutput(File.getDirInternal(), "WPgallery.jpg", false);
            _btmp_gallery.WriteToStream(wrapper.getObject(), 75,
                    BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
            wrapper.Close();
            Common.ToastMessageShow("Wallpaper updated - " + BA.NumberToString(_tmpint), false);
        }
        return "";
    }

    public static String _ime1_heightchanged(int i, int i1) throws Exception {
        _ime_height = i;
        mostCurrent._scrv_main.setHeight(i - Common.DipToCurrent(48));
        if (_menuopen && _menumode == 1) {
            _layoutmenu();
        }
        mostCurrent._butt_float_menu.setTop(mostCurrent._scrv_main.getHeight() - Common.DipToCurrent(22) - _floatoffset);
        if (_floatshown) {
            _showfloatbutton();
        }
        if (mostCurrent._pnlfilesel.getVisible()) {
            _fs_setheight();
        }
        if (i < i1) {
            if (!mostCurrent._pnlcypheredit.getVisible()) {
                if (mostCurrent._pnlpass.IsInitialized()) {
                    mostCurrent._pnlpass.setVisible(false);
                }
            } else {
                mostCurrent._pnlcypheredit.setTop(i - mostCurrent._pnlcypheredit.getHeight() + Common.DipToCurrent(42));
            }
        } else if (mostCurrent._pnlcypheredit.getVisible()) {
            mostCurrent._pnlcypheredit.setTop(0);
        }
        return "";
    }

    public static String _list_recent_itemclick(int i, Object o) throws Exception {
        if (_recentfiles.getSize() >= 1) {
            _tmpstr = BA.ObjectToString(_recentfiles.Get(i));
            // entries hold the directory, then "|" and the file name followed by four more characters
            if (_tmpstr.length() >= 7 && _tmpstr.contains("|")) {
                _filedir = _tmpstr.substring(0, _tmpstr.lastIndexOf("|"));
                _tmpstr = _tmpstr.substring(_tmpstr.lastIndexOf("|"));
                if (_tmpstr.length() < 6) {
                    _recentfiles.RemoveAt(i);
                    mostCurrent._list_recent.RemoveAt(i);
                    _recentchanged = true;
                    Common.ToastMessageShow(BA.ObjectToString(_langstrings.Get(79)) + " "
                            + BA.ObjectToString(_langstrings.Get(72)) + " - " + BA.ObjectToString(_langstrings.Get(98)), false);
                } else {
                    _filename = _tmpstr.substring(1, _tmpstr.length() - 4);
                    if (!File.Exists(_filedir, _filename)) {
                        _recentfiles.RemoveAt(i);
                        mostCurrent._list_recent.RemoveAt(i);
                        _recentchanged = true;
                        Common.ToastMessageShow(_filedir + "/" + _filename + " "
                                + BA.ObjectToString(_langstrings.Get(97)) + ". " + BA.ObjectToString(_langstrings.Get(98)),
                                false);
                    } else {
                        if (File.Size(_filedir, _filename) > 65535L) {
                            Common.Msgbox("This version does not load files over 65535 Bytes.", "File too big",
                                    mostCurrent.activityBA);
                        } else {
                            String s = _loadfile(_filedir, _filename, mostCurrent._txt_main);
                            if (s.equals("")) {
                                _onfileloaded();
                                _textmodified = false;
                                _savepending = false;
                            } else {
                                Common.Msgbox(s, BA.ObjectToString(_langstrings.Get(47)), mostCurrent.activityBA);
                            }
                        }
                    }
                }
            } else {
                _recentfiles.RemoveAt(i);
                mostCurrent._list_recent.RemoveAt(i);
                _recentchanged = true;
                Common.ToastMessageShow("Data " + BA.ObjectToString(_langstrings.Get(82)) + " - "
                        + BA.ObjectToString(_langstrings.Get(98)), false);
            }
        }
        return "";
    }
}
