package com.selneto.ant.andrea;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;
import b4a.util.BClipboard;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.Locale;

public class main extends Activity implements B4AActivity {
    /**
     * The instance that handlers reach views through. onCreate and onResume set it, and
     * afterFirstLayout, onPause and the posted resume compare against it, so a replaced instance
     * stops raising events.
     */
    public static main mostCurrent;
    /**
     * One BA for the whole process, created on the first onCreate and kept while the process
     * lives. It raises the B4A events and records caught exceptions through setLastException.
     */
    public static BA processBA;
    /**
     * Set in _process_globals. It is shown in the about and settings texts while the copy is
     * locked, whereas _appsubtitle is shown once _isunlocked is true.
     */
    public static String _aboutversion = "";
    public static String _appsubtitle = "";
    public static String _appversion = "";
    //variable that will hold the last call result
    public static int _dialogresult = 0;
    public static Phone _phone = null;
    /**
     * Filled on the first activity_create from the Build release string and API level. Used in the
     * settings device block and in the support and recovery mail bodies.
     */
    public static String _os_versionnumber = "";
    public static String _os_versionname = "";
    /**
     * Device code built once by _getdeviceid as six characters, a dash and six more. _calccode
     * derives the expected unlock code from it, and it is also stored in cipher slot 17 and usage
     * entry 1.
     */
    public static String _serialnumber = "";
    /**
     * Read from entry 0 of the saved configuration and written back first by saveSettings.
     * checkStoredKey and checkTrialStatus compare it with _calccode(_serialnumber).
     */
    public static String _unlockcode = "";
    /**
     * While false, the editor cuts text beyond 140 characters, the gallery and special edition
     * wallpapers are refused, and the support and translate entries offer registration instead.
     */
    public static boolean _isunlocked = false;
    /**
     * Usage list kept in uses.dat. _init_stats lays out 13 entries: entry 0 is a clock stamp, 1
     * the serial, 9 a session count, 10 an error text and 11 the API level that checkTrialStatus
     * reads.
     */
    public static List _settingslist = null;
    /**
     * Counts resumes since the last user close. _activity_pause adds it into entry 9 of
     * _settingslist and then resets it to 0.
     */
    public static int _pendingsessioncount = 0;
    /**
     * Folder the editor text is saved to. It is reset to _defaultfolder for a new document and
     * replaced from _filedir once a file is loaded.
     */
    public static String _currentdir = "";
    /**
     * Name the editor text is saved under. An empty name makes both save paths build one from the
     * first characters of the text.
     */
    public static String _filename = "";
    /**
     * Text kept over a pause the user did not cause. _activity_create puts it back, with
     * _savedcursor, when it is not the first start.
     */
    public static String _savedtext = "";
    public static int _savedcursor = 0;
    public static String _mimetype = "";
    /**
     * Charset label as _detectfiletype reports it, such as "UTF-8 BOM" or "Windows-1251". The save
     * paths reduce it to a name the text writer accepts.
     */
    public static String _fileencoding = "";
    /**
     * One of "LF", "CR", "CRLF" or "none". _savefile and saveFile rewrite the line breaks to it
     * unless it is "LF".
     */
    public static String _lineending = "";
    /**
     * True while _txt_main accepts typing. _unlocktext sets it and _locktext clears it, together
     * with the input type.
     */
    public static boolean _editing = false;
    /**
     * Which control opened the menu: 0 the logo, 1 the menu key or floating menu button, 2 the
     * menu button. 3 is left by a user close, and the next resume turns it into 2.
     */
    public static int _activemenu = 0;
    /**
     * _layoutmenu sets it and _hidemenu clears it. The toggles compare it with _activemenu so the
     * control that opened a menu closes it again.
     */
    public static boolean _menuopen = false;
    /**
     * When true the menu shows the history list below its buttons and grows from 3 to 8 rows of
     * 48dip.
     */
    public static boolean _recentmode = false;
    /**
     * True while the floating Edit or Find button is shown. showFloatButton sets it and the hide
     * paths clear it.
     */
    public static boolean _floatshown = false;
    /**
     * While true the title field holds the search query instead of the file name, the top bar
     * turns red and the floating button becomes Find.
     */
    public static boolean _searchmode = false;
    public static String _searchquery = "";
    public static List _recentfiles = null;
    /**
     * Either 0 or 64dip, subtracted from the floating menu button's top to lift it.
     */
    public static int _floatmenuoffset = 0;
    /**
     * Set by any change to a stored preference. _activity_pause writes the configuration once and
     * clears it.
     */
    public static boolean _settingschanged = false;
    /**
     * Set whenever the history list changes; _activity_pause then calls saveRecents.
     */
    public static boolean _recentmodified = false;
    /**
     * Set by initStorageDir to the storage root plus "/.AnT". The save and browser paths rebuild
     * the folder when its path contains ".AnT" and it has gone missing.
     */
    public static String _defaultfolder = "";
    /**
     * Theme number 0 to 8 passed to _setthemecolors. 8 is the dark theme, which also gets its own
     * menu colours from _applytheme8menu.
     */
    public static int _themeindex = 0;
    /**
    * Each field holds a packed ARGB int. They stay 0, which is fully transparent, until
    * _setthemecolors runs. Being static, the chosen theme is shared by every instance of this class.
    */
    public static int _color_pnltop = 0;
    public static int _color_scrvmain_bg = 0;
    public static int _color_txtmain_bg = 0;
    public static int _color_txtmain_text = 0;
    public static int _color_txtmain_hint = 0;
    /**
     * UI text lines read from a language file. Each label uses a fixed position in it, so a
     * language file must keep the same line order as english.txt.
     */
    public static List _strings = null;
    /**
     * 0 keeps the default, and a value n selects entry n - 1 of _charsetnames. The charset spinner
     * positions follow the same numbering.
     */
    public static int _savecharsetindex = 0;
    /**
     * 0 keeps the default LF, and n selects entry n - 1 of _lineendingnames. In save mode the
     * filter spinner sets it.
     */
    public static int _fs_newline = 0;
    /**
     * The order fixes the meaning of the 1-based indexes above, so entries cannot be reordered
     * without changing the spinners.
     */
    public static List _charsetnames = null;
    public static List _lineendingnames = null;
    public static boolean _settings_panel_visible = false;
    /**
     * 25 entries read from saifr.dat. By _init_password_list: 0 main password key, 1 to 5 cipher
     * keys, 6 to 10 names, 11 to 15 comments, 16 timeout, 17 serial, 18 marker, 19 reminder, 20
     * and 21 previous key and reminder, 24 an error log.
     */
    public static List _cipherslots = null;
    /**
     * Set once the main password was accepted, so later lock taps skip the prompt. A user close
     * clears it, and so does a resume after a pause longer than slot 16.
     */
    public static boolean _istimerrunning = false;
    /**
     * DateTime.Now stored at each pause; _activity_resume measures the pause against it.
     */
    public static long _pausetime = 0L;
    /**
     * Set by _fs_btnaction_click before it calls saveFile, and cleared inside saveFile. While it
     * is true, _savefile does nothing, so the automatic save cannot write the file in between.
     */
    public static boolean _adsloaded = false;
    public static CanvasWrapper.BitmapWrapper _btmp_lockgrey = null;
    public static CanvasWrapper.BitmapWrapper _btmp_warning = null;
    /**
     * Usable height above the keyboard, in pixels. It is the full activity height at start and is
     * then updated by the IME1 height event; the file browser sizes itself from it.
     */
    public static int _ime_height = 0;
    /**
     * Shared scratch string used by most methods. Any call may overwrite it, so a value cannot be
     * kept in it across a call.
     */
    public static String _temptext = "";
    public static boolean _fulltext = false;
    /**
     * Set by each change to _txt_main and cleared after a load or successful save. The Save button
     * turns red while it is set.
     */
    public static boolean _textmodified = false;
    /**
     * Stored preference applied to _txt_main at start and by the wrap button; the arrow glyph on
     * the menu button shows it.
     */
    public static boolean _wraptext = false;
    /**
     * Stored preference: true centres the text horizontally, false aligns it to the top.
     */
    public static boolean _centertext = false;
    public static CanvasWrapper.BitmapWrapper _btmp_lock = null;
    /**
     * Build.VERSION.SDK_INT from the first create. Layout and text sizes vary by it, and
     * checkTrialStatus compares it with usage entry 11.
     */
    public static int _os_apilevel=0;
    public static boolean isUnlocked=false;
    public static CanvasWrapper.BitmapWrapper _btmp_info = null;
    /**
     * Scratch list reused for folder listings and for a language file being checked. Whoever calls
     * ListFiles or ReadList replaces it.
     */
    public static List _fs_list = null;
    /**
     * Browser row where _fs_btnsearch_click starts looking; _fs_listfolder resets it to 0.
     */
    public static int _fs_srchindex = 0;
    public static CanvasWrapper.BitmapWrapper _btmp_folder = null;
    public static CanvasWrapper.BitmapWrapper _btmp_newfolder = null;
    public static CanvasWrapper.BitmapWrapper _btmp_microsd = null;
    public static CanvasWrapper.BitmapWrapper _btmp_internalsd = null;
    public static CanvasWrapper.BitmapWrapper _btmp_usbstick = null;
    // true while the file dialog is used for saving, false while opening
    public static boolean _savemode = false;
    /**
     * 0 lists all files; n applies the space-separated extensions of entry n - 1 in
     * _filterextensions. Ignored in save mode.
     */
    public static int _filterindex = 0;
    public static List _filterextensions = null;
    /**
     * Together with _filedir, the file being opened or examined. _restore_saved_state copies them
     * into _filename and _currentdir after a load.
     */
    public static String _basename = "";
    /**
     * Charset forced when opening: 0 uses detection, and n reads with entry n - 1 of
     * _charsetnames, but only while the file browser is visible.
     */
    public static int _opencharsetindex = 0;
    public static CanvasWrapper.BitmapWrapper _btmp_search = null;
    public static CanvasWrapper.BitmapWrapper _btmp_sdcard = null;
    public static CanvasWrapper.BitmapWrapper _btmp_updir = null;
    private static boolean processGlobalsRun = false;
    /**
     * When it has at least 14 characters, _derivekey takes characters 1 to 12 from it; when
     * shorter, the phone model and manufacturer are used instead.
     */
    public static String _devicekey = "";
    /**
     * Folder of the file being opened, paired with _basename.
     */
    public static String _filedir = "";
    public static CanvasWrapper.BitmapWrapper _btmp_gallery = null;
    public static String _device_id = "";
    public static String _default_password = "";
    public static String _cfg_text = "";
    public static List _stats_list = null;
    /**
     * Text size of _txt_main. It is one of the sizes getFontSizeFor returns, so _layoutmenu can
     * find the matching seek bar position.
     */
    public static float _fontsize_main = 0.0F;
    /**
     * Wallpaper choice: 0 none, 1 the default bitmap, 2 an image from the gallery, 3 a special
     * edition folder. The settings spinner position equals this value.
     */
    public static int _wallpaper_value = 0;
    public static boolean _enable_root = false;
    public static CanvasWrapper.BitmapWrapper _btmp_trash = null;
    /**
     * Result flag. _savelisttofile sets it to whether the cipher file was written,
     * _pce_butt_ok_click to whether any slot changed, and the browser's delete to its success.
     */
    public static boolean _datachanged = false;
    public static String serialNumber = "";
    public static String unlockCode = "";
    public static List settingsList = null;
    public static boolean pendingFlag = false;
    /**
     * Highest picture number in the chosen special edition folder. loadWallpaper picks a random N
     * from 1 to this value and loads N.sew.
     */
    public static int _se_pics = 0;
    public static CanvasWrapper.BitmapWrapper _btmp_logo = null;
    public static CanvasWrapper.BitmapWrapper _btmp_floatshadow = null;
    public static CanvasWrapper.BitmapWrapper _btmp_oops = null;
    public static CanvasWrapper.BitmapWrapper _btmp_wp_default = null;
    public static CanvasWrapper.BitmapWrapper _btmp_spdefault = null;
    /**
     * Settings checkbox. When set, restored texts open editable and the floating Edit button stays
     * hidden.
     */
    public static boolean _editmodechecked = false;
    /**
     * Settings checkbox that shows the floating menu button.
     */
    public static boolean _floatmenuchecked = false;
    public static boolean _showopensavechecked = false;
    /**
     * Index in _txt_main where the next text search starts. It is reset to 0 at a new search or
     * after wrapping.
     */
    public static int _searchposition = 0;
    /**
     * Next history row tested by a list search; reset when the query changes.
     */
    public static int _listsearchindex = 0;
    public static boolean _nightmodechecked = false;
    /**
     * Position in the language spinner: 0 follows the device locale, 15 an external AnT_Lang.txt,
     * and other values fixed languages.
     */
    public static int _languageindex = 0;
    /**
     * Folder of the chosen special edition below the external root, such as "DCIM/.SE/Full"; empty
     * when none is chosen.
     */
    public static String _pendingpath = "";
    /**
     * False from onCreate until WaitForLayout sees a laid-out view. onResume, onPause and
     * onKeyDown raise nothing before it turns true.
     */
    static boolean afterFirstLayout;
    public static String _serial_number = "";
    public static String _unlock_code = "";
    public static boolean _is_unlocked = false;
    public static List _device_info = null;
    /**
     * Gallery picker whose result arrives in _imagechooser_result; created once in
     * _process_globals.
     */
    public static Phone.ContentChooser _image_chooser = null;
    /**
     * Title bar arrangement passed to layoutTitleBar. Long presses on the logo or the menu button
     * toggle it, and it is stored in the configuration.
     */
    public static boolean _devmode = false;
    public static boolean _backpressed = false;
    public static int _typefaceindex = 0;
    public static boolean _pendingflag = false;
    /**
     * Last measured height of the editor text, set by resizeTextBox.
     */
    public static float _textheight = 0f;
    /**
     * When non-empty, the share actions use it as the name of the file they write, before falling
     * back to _filename and then "untitled.txt".
     */
    public static String _savename = "";
    /**
     * Typefaces loaded from asset fonts in _process_globals. applyFont picks them for indexes 3, 4
     * and 5, and the cipher panel uses _bodyfont.
     */
    public static TypefaceWrapper _customtypeface1 = null;
    public static TypefaceWrapper _customtypeface2 = null;
    public static TypefaceWrapper _bodyfont = null;

    // the views of the activity, created by _globals
    public BA activityBA;
    public ImageViewWrapper _imgview_wall = null;
    public PanelWrapper _pnltop = null;
    public EditTextWrapper _txt_title = null;
    public ButtonWrapper _butt_logo = null;
    public ButtonWrapper _butt_search = null;
    public ButtonWrapper _butt_share = null;
    public ButtonWrapper _butt_menu = null;
    public ButtonWrapper _butt_back = null;
    public ScrollViewWrapper _scrv_main = null;
    public EditTextWrapper _txt_main = null;
    /**
     * Created by the first tap on the lock button. Until then only IsInitialized may be asked,
     * which is why several handlers test it before touching the panel.
     */
    public PanelWrapper _pnlpass = null;
    public ButtonWrapper _butt_pass1 = null;
    public ButtonWrapper _butt_pass2 = null;
    public ButtonWrapper _butt_pass3 = null;
    public ButtonWrapper _butt_pass4 = null;
    public ButtonWrapper _butt_pass5 = null;
    /**
     * Initialized in _globals so its visibility can be read before the lock panel exists. Once
     * built, it is a full-screen dimmed layer carrying the cipher editor card, and its tag holds
     * the slot being edited.
     */
    public PanelWrapper _pnlcypheredit = null;
    public LabelWrapper _pce_lbl_title = null;
    public EditTextWrapper _pce_edt_name = null;
    public EditTextWrapper _pce_edt_pass = null;
    public EditTextWrapper _pce_edt_text = null;
    public ButtonWrapper _pce_butt_cancel = null;
    public ButtonWrapper _pce_butt_ok = null;
    public PanelWrapper _pnlmenu = null;
    public PanelWrapper _pnlrecent = null;
    public ButtonWrapper _butt_recent = null;
    public ListViewWrapper _list_recent = null;
    public ButtonWrapper _butt_open = null;
    public ButtonWrapper _butt_new = null;
    public ButtonWrapper _butt_saveas = null;
    public ButtonWrapper _butt_wrap = null;
    public ButtonWrapper _butt_center = null;
    public ButtonWrapper _butt_type = null;
    public SeekBarWrapper _seek_size = null;
    public ButtonWrapper _butt_theme = null;
    public ButtonWrapper _butt_props = null;
    public ButtonWrapper _butt_settings = null;
    public ButtonWrapper _butt_lock = null;
    /**
     * Round panel near the lower left carrying _buttfloatmenu; shown while _floatmenuchecked is
     * set.
     */
    public PanelWrapper _butt_float_menu = null;
    public PanelWrapper _pnlfloatmenu = null;
    public ButtonWrapper _buttfloatmenu = null;
    /**
     * Panel near the lower right carrying the floating Edit or Find button; showFloatButton fills
     * it on first use.
     */
    public PanelWrapper _butt_float = null;
    public PanelWrapper _pnlfloat = null;
    public ButtonWrapper _buttfloat = null;
    public PanelWrapper _pnlsettings = null;
    public LabelWrapper _sp_toplabel = null;
    public LabelWrapper _sp_language = null;
    public ScrollViewWrapper _scrvsettings = null;
    public SpinnerWrapper _sp_langselect = null;
    public LabelWrapper _sp_edit_mode = null;
    public CompoundButtonWrapper.CheckBoxWrapper _sp_edit_chkbox = null;
    public LabelWrapper _sp_float_menu = null;
    public CompoundButtonWrapper.CheckBoxWrapper _sp_menu_chkbox = null;
    public LabelWrapper _sp_night_mode = null;
    public CompoundButtonWrapper.CheckBoxWrapper _sp_night_chkbox = null;
    public LabelWrapper _sp_showopensave = null;
    public CompoundButtonWrapper.CheckBoxWrapper _sp_showoschkb = null;
    public LabelWrapper _sp_lbl_wallpaper = null;
    public ImageViewWrapper _wp_thumbnail = null;
    public SpinnerWrapper _settings_wp = null;
    public LabelWrapper _sp_root_label = null;
    public LabelWrapper _sp_version = null;
    public LabelWrapper _sp_about = null;
    public LabelWrapper _sp_help = null;
    public LabelWrapper _sp_support = null;
    public LabelWrapper _sp_device = null;
    public ImageViewWrapper _imgsettings = null;
    public PanelWrapper _pnlfilesel = null;
    public PanelWrapper _fs_pnltop = null;
    public ButtonWrapper _fs_btnpathup = null;
    public EditTextWrapper _fs_edtfpath = null;
    public LabelWrapper _fs_pathcover = null;
    public ButtonWrapper _fs_btnsdcard = null;
    public ButtonWrapper _fs_btnnewdir = null;
    public ListViewWrapper _fs_lvfiles = null;
    public PanelWrapper _fs_pnlview = null;
    public LabelWrapper _fs_lblview = null;
    public ImageViewWrapper _fs_ivview = null;
    public PanelWrapper _fs_pnlbottom = null;
    public EditTextWrapper _fs_edtfname = null;
    public ButtonWrapper _fs_btnsearch = null;
    public ButtonWrapper _fs_btnaction = null;
    public ButtonWrapper _fs_btncancel = null;
    public SpinnerWrapper _fs_spnfilter = null;
    public SpinnerWrapper _fs_spncharset = null;
    /**
     * Translucent dark layer over the whole activity, shown while night mode is checked. Panels
     * added after it stay above it.
     */
    public PanelWrapper _pnlfsoverlay = null;
    public Reflection _reflection = null;
    public StringUtils _stringutils = null;
    public IME _ime = null;
    // strip behind the system status bar, coloured by _applytheme
    public PanelWrapper _statusbar = new PanelWrapper();
    /**
     * True until the first afterFirstLayout of the process, which passes it as the firsttime
     * argument of activity_create.
     */
    private static boolean isFirst = true;

    /**
     * Back closes one layer per press, checked from the top: file browser, settings, menu, cipher
     * editor, password panel, search, and finally the text itself. Returning false lets
     * HandleKeyDelayed finish the activity, which here happens only for an empty editor. The menu
     * key toggles the bottom menu 1, and the search key acts as the search button.
     */
    public static boolean _activity_keypress(int keycode) throws Exception {
        boolean handled;
        if (keycode == KeyEvent.KEYCODE_BACK) {
            if (mostCurrent._pnlfilesel.getVisible()) {
                mostCurrent._pnlfilesel.setVisible(false);
                handled = true;
            } else if (mostCurrent._pnlsettings.getVisible()) {
                _settings_panel_visible = false;
                mostCurrent._pnlsettings.setVisible(false);
                handled = true;
            } else if (_menuopen) {
                _hidemenu();
                handled = true;
            } else if (mostCurrent._pnlpass.IsInitialized() && mostCurrent._pnlpass.getVisible()) {
                // IsInitialized is tested first because the password panel exists only after the
                // first tap on the lock button.
                if (mostCurrent._pnlcypheredit.getVisible()) {
                    mostCurrent._pnlcypheredit.setVisible(false);
                    handled = true;
                } else {
                    mostCurrent._pnlpass.setVisible(false);
                    handled = true;
                }
            } else if (_searchmode) {
                _butt_back_click();
                handled = true;
            } else if (mostCurrent._txt_main.getText().equals("")) {
                // An empty editor leaves back unhandled, so the key handler finishes the activity.
                handled = false;
            } else {
                // A modified text that is being edited needs confirmation; a read-only or
                // unchanged text is dropped without asking.
                if (_editing && _textmodified) {
                    _dialogresult = 0;
                    _dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get(61)) + ". "
                            + BA.ObjectToString(_strings.Get(56)), BA.ObjectToString(_strings.Get(6)) + " FILE",
                            BA.ObjectToString(_strings.Get(42)), BA.ObjectToString(_strings.Get(43)), "",
                            _btmp_warning.getObject(), mostCurrent.activityBA);
                    // anything but the positive answer keeps the current text
                    if (_dialogresult != DialogResponse.POSITIVE) {
                        return true;
                    }
                    _newdocument(false);
                }
                // Clears the editor for a new document. Passing false skips the save that the New
                // button makes.
                _newdocument(false);
                handled = true;
            }
        } else {
            if (keycode == KeyEvent.KEYCODE_MENU) {
                // Menu while menu 1 is open closes it. In any other state the menu opens or moves
                // as menu 1, so a menu opened by the logo is laid out again at the bottom.
                if (_menuopen && _activemenu == 1) {
                    _hidemenu();
                } else {
                    _activemenu = 1;
                    _layoutmenu();
                }
                handled = true;
            } else {
                // The search key behaves like the search button: it enters search mode, or runs
                // the next search when already in it.
                if (keycode == KeyEvent.KEYCODE_SEARCH) {
                    _butt_search_click();
                    handled = true;
                } else {
                    handled = false;
                }
            }
        }
        return handled;
    }

    /**
     * Runs on every pause and first saves the text through _savefile, which writes only when its
     * own conditions hold. A user close then resets the document state so the next start shows an
     * empty editable text with the history open. Any other pause keeps the text and cursor for
     * _activity_create. Pending settings and history are written last.
     */
    public static String _activity_pause(boolean userclosed) throws Exception {
        // Compared with the time of the next resume to decide whether the password timeout ran
        // out.
        _pausetime = DateTime.getNow();
        _savefile();
        if (userclosed) {
            // The values below describe a fresh document. _activemenu 3 together with _editing
            // true is the mark _activity_resume looks for to close the menu and show the keyboard.
            _floatmenuoffset = 0;
            _adsloaded = false;
            _istimerrunning = false;
            _currentdir = _defaultfolder;
            _filename = "";
            _savedtext = "";
            _savedcursor = 0;
            _editing = true;
            _activemenu = 3;
            _menuopen = true;
            _recentmode = true;
            _floatshown = false;
            _searchquery = "";
            _searchmode = false;
            _mimetype = "text/*";
            // Index 0 means the default, any other picks the name one place lower; for example a
            // stored index of 2 gives "Windows-1251".
            if (_savecharsetindex == 0) {
                _fileencoding = "UTF-8";
            } else {
                _fileencoding = BA.ObjectToString(_charsetnames.Get(_savecharsetindex - 1));
            }
            if (_fs_newline == 0) {
                _lineending = "LF";
            } else {
                _lineending = BA.ObjectToString(_lineendingnames.Get(_fs_newline - 1));
            }
            // Entry 9 exists only in a list built by _init_stats or read from a full uses.dat. The
            // resumes counted in this run are added to it, for example 120 stored plus 3 gives
            // 123, and the counter starts again from 0.
            if (_settingslist.getSize() > 9) {
                _dialogresult = (int) (BA.ObjectToNumber(_settingslist.Get(9)) + _pendingsessioncount);
                _settingslist.Set(9, _dialogresult);
                saveUsesData();
                _pendingsessioncount = 0;
            }
        } else {
            // The process may keep running, so the text and cursor stay in static fields until the
            // activity is created again.
            _savedtext = mostCurrent._txt_main.getText();
            _savedcursor = mostCurrent._txt_main.getSelectionStart();
            Common.DoEvents();
            mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        }
        // The flag is cleared before writing, so the next pause writes again only after a new
        // change.
        if (_settingschanged) {
            _settingschanged = false;
            saveSettings(false);
        }
        if (_recentmodified) {
            _recentmodified = false;
            saveRecents();
        }
        return "";
    }

    /**
     * Each resume counts one session, opens a file passed by a VIEW intent, and fits the editor,
     * menu and floating buttons to the current height. It also ends the password period when the
     * pause lasted longer than the timeout in slot 16.
     */
    public static String _activity_resume() throws Exception {
        _pendingsessioncount++;
        // Handles a file URI that started the activity. The intent is replaced once handled, so
        // later resumes do not load it again.
        _handlestartingintent();
        // The state left by a user close: switch to menu 2, closed, leave history mode and open
        // the keyboard on the editor.
        if (_editing && _activemenu == 3) {
            _activemenu = 2;
            _menuopen = false;
            _recentmode = false;
            Common.DoEvents();
            mostCurrent._ime.ShowKeyboard(mostCurrent._txt_main.getObject());
        }
        // The editor fills the height below the 48dip title bar.
        mostCurrent._scrv_main.setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(48));
        _ime_height = mostCurrent._activity.getHeight();
        if (mostCurrent._pnlmenu.getVisible() && _activemenu == 1) {
            // Menu 1 sits at the bottom of the editor, its top being the scroll view height minus
            // the menu height plus one 48dip row. Example at scale 2: 1000 - 432 + 96 = 664, and
            // never above 52dip.
            mostCurrent._pnlmenu.setTop(mostCurrent._scrv_main.getHeight() - mostCurrent._pnlmenu.getHeight()
                    + Common.DipToCurrent(48));
            if (mostCurrent._pnlmenu.getTop() < Common.DipToCurrent(52)) {
                mostCurrent._pnlmenu.setTop(Common.DipToCurrent(52));
            }
        }
        // Both floating buttons sit 22dip above the bottom of the editor; the menu button is
        // lifted further by _floatmenuoffset.
        mostCurrent._butt_float_menu.setTop(mostCurrent._scrv_main.getHeight() - Common.DipToCurrent(22) - _floatmenuoffset);
        mostCurrent._butt_float.setTop(mostCurrent._scrv_main.getHeight() - Common.DipToCurrent(22));
        if (mostCurrent._pnlfilesel.getVisible()) {
            _fs_setheight();
        }
        if (_istimerrunning) {
            // Example: with a timeout of 60000 ms and a pause of 90 seconds, delta is 90000,
            // larger than the timeout, so the flag is cleared and the next lock tap asks for the
            // password.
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

    /**
     * Puts the current file at the top of the history, as "dir|name [s]" after a save or "dir|name
     * [o]" after an open. An older entry for the same file is removed first, so each file appears
     * once with the newest use first.
     */
    public static String _addrecentfile(boolean issaved) throws Exception {
        // Key compared against each entry without its marker, for example
        // "/storage/sdcard0/.AnT|notes.txt".
        _temptext = _currentdir + "|" + _filename;
        if (_recentfiles.getSize() > 0) {
            int last = _recentfiles.getSize() - 1;
            for (int i = 0; i <= last; i++) {
                String entry = BA.ObjectToString(_recentfiles.Get(i));
                // entries end with a 4 character " [s]" or " [o]" marker
                if (entry.substring(0, entry.length() - 4).equals(_temptext)) {
                    _recentfiles.RemoveAt(i);
                    // Removing shifts the later entries, so the loop stops at the first match.
                    // Entries are kept unique, so there is at most one.
                    break;
                }
            }
        }
        if (issaved) {
            _recentfiles.InsertAt(0, _temptext + " [s]");
        } else {
            _recentfiles.InsertAt(0, _temptext + " [o]");
        }
        // The list is written to disk at the next pause.
        _recentmodified = true;
        return "";
    }

    /**
     * Rewrites the settings and menu labels from _strings after a language change, so it must run
     * after _strings is replaced. The settings views must already exist, which holds because the
     * language spinner sits on the settings panel.
     */
    public static String _updatesettingslabels() throws Exception {
        mostCurrent._sp_toplabel.setText("       " + BA.ObjectToString(_strings.Get(132)));
        mostCurrent._sp_language.setText("  " + BA.ObjectToString(_strings.Get(133)));
        mostCurrent._sp_night_mode.setText("  " + BA.ObjectToString(_strings.Get(134)));
        mostCurrent._sp_edit_mode.setText("  " + BA.ObjectToString(_strings.Get(135)));
        mostCurrent._sp_float_menu.setText("  " + BA.ObjectToString(_strings.Get(166)));
        mostCurrent._sp_showopensave.setText("  " + BA.ObjectToString(_strings.Get(136)));
        mostCurrent._sp_lbl_wallpaper.setText("  " + BA.ObjectToString(_strings.Get(161)));
        // The wallpaper spinner is refilled with the four translated choices.
        mostCurrent._settings_wp.Clear();
        mostCurrent._settings_wp.AddAll(Common.ArrayToList(new String[]{BA.ObjectToString(_strings.Get(162)),
                BA.ObjectToString(_strings.Get(163)), BA.ObjectToString(_strings.Get(164)),
                BA.ObjectToString(_strings.Get(165))}));
        // Unlocked copies show _appsubtitle after the product name, locked ones _aboutversion.
        if (_isunlocked) {
            mostCurrent._sp_about.setText("  " + BA.ObjectToString(_strings.Get(137)) + " AnT " + _appsubtitle);
        } else {
            mostCurrent._sp_about.setText("  " + BA.ObjectToString(_strings.Get(137)) + " AnT " + _aboutversion);
        }
        // Entry 149 stands in when no unlock code is stored.
        _temptext = "UnLock Code  " + BA.ObjectToString(_strings.Get(149));
        if (!_unlockcode.equals("")) {
            _temptext = "UnLock Code  " + _unlockcode;
        }
        mostCurrent._sp_version.setText("  " + BA.ObjectToString(_strings.Get(138)) + "  " + _appversion + "\n  "
                + BA.ObjectToString(_strings.Get(139)) + "  " + _serialnumber + "\n  " + _temptext);
        // The device block repeats what _settings_show writes on its first call, now with
        // translated headings.
        mostCurrent._sp_device.setText("  " + BA.ObjectToString(_strings.Get(141)) + "\n  Brand:         "
                + Phone.getManufacturer() + "\n  Model:         " + Phone.getModel()
                + "\n  Screen:        " + BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width)
                + " x " + BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)
                + " pixels\n  OS:               " + _os_versionnumber + " " + _os_versionname + "\n  Language:  "
                + _getlocalename());
        mostCurrent._sp_help.setText(_strings.Get(151));
        mostCurrent._sp_support.setText(_strings.Get(152));
        mostCurrent._butt_recent.setText(_strings.Get(9));
        mostCurrent._butt_open.setText(_strings.Get(5));
        mostCurrent._butt_new.setText(_strings.Get(4));
        mostCurrent._butt_saveas.setText(_strings.Get(7));
        // The cipher editor buttons exist only after the first tap on the lock button.
        if (mostCurrent._pce_butt_cancel.IsInitialized()) {
            mostCurrent._pce_butt_cancel.setText(_strings.Get(43));
            mostCurrent._pce_butt_ok.setText(_strings.Get(42));
        }
        // The title hint depends on the mode: entry 103 in search mode, 102 otherwise.
        if (_searchmode) {
            mostCurrent._txt_title.setHint(BA.ObjectToString(_strings.Get(103)));
        } else {
            mostCurrent._txt_title.setHint(BA.ObjectToString(_strings.Get(102)));
        }
        mostCurrent._txt_main.setHint(BA.ObjectToString(_strings.Get(104)) + " ...");
        return "";
    }

    /**
     * Paints the views from the _color_* fields, so _setthemecolors must have run for the current
     * theme first. Search mode keeps its red title bar. The menu buttons are coloured only once
     * _layoutmenu has created them, and theme 8 uses the fixed colours of _applytheme8menu.
     */
    public static String _applytheme() throws Exception {
        mostCurrent._activity.setColor(_color_scrvmain_bg);
        // Search mode keeps a translucent red bar with a transparent title field, whatever the
        // theme.
        if (_searchmode) {
            mostCurrent._pnltop.setColor(Colors.ARGB(144, 255, 0, 0));
            mostCurrent._txt_title.setColor(Colors.ARGB(0, 255, 0, 0));
        } else {
            mostCurrent._pnltop.setColor(_color_pnltop);
            mostCurrent._txt_title.setColor(_color_pnltop);
        }
        mostCurrent._txt_main.setColor(_color_txtmain_bg);
        mostCurrent._txt_main.setHintColor(_color_txtmain_hint);
        mostCurrent._txt_main.setTextColor(_color_txtmain_text);
        if (mostCurrent._pnlmenu.IsInitialized()) {
            if (_themeindex == 8) {
                _applytheme8menu();
            } else {
                mostCurrent._pnlrecent.setColor(_color_scrvmain_bg);
                mostCurrent._butt_recent.setTextColor(_color_txtmain_text);
                mostCurrent._butt_open.setTextColor(_color_txtmain_text);
                mostCurrent._butt_new.setTextColor(_color_txtmain_text);
                mostCurrent._butt_saveas.setTextColor(_color_txtmain_text);
                mostCurrent._butt_wrap.setTextColor(_color_txtmain_text);
                mostCurrent._butt_center.setTextColor(_color_txtmain_text);
                mostCurrent._butt_type.setTextColor(_color_txtmain_text);
            }
        }
        // _update_status copies the Open button's text colour to the Save button, so it runs after
        // the menu buttons were recoloured.
        _update_status();
        mostCurrent._statusbar.setColor(_color_pnltop);
        // make the status bar background partly transparent
        mostCurrent._reflection = new Reflection();
        mostCurrent._reflection.Target = mostCurrent._statusbar.getBackground();
        mostCurrent._reflection.RunMethod2("setAlpha", BA.NumberToString(164), "java.lang.int");
        // A visible floating button is set up again so it picks up the new text colour.
        if (_floatshown) {
            _togglefloatmenu();
            _updatefloatbutton();
        }
        return "";
    }

    /**
     * Asks for the main password and returns true when its derived key equals slot 0. FORGOT leads
     * to a second dialog. RESET accepts the serial number typed twice or any of the five cipher
     * keys, restores default slots and returns true; RECOVER opens a mail draft and returns false.
     */
    public static boolean _checkmainpassword() throws Exception {
        InputDialog dialog = new InputDialog();
        dialog.setInput("");
        dialog.setHintColor(_color_txtmain_hint);
        dialog.setHint("Enter password here");
        // The reminder shown is slot 19.
        _dialogresult = dialog.Show("\nMAIN PASSWORD REQUIRED\n\nReminder:\n" + BA.ObjectToString(_cipherslots.Get(19)),
                "Cipher", BA.ObjectToString(_strings.Get(42)), BA.ObjectToString(_strings.Get(43)), "FORGOT",
                mostCurrent.activityBA, _btmp_lockgrey.getObject());
        boolean matches;
        // -1: first button, -2: third button
        if (_dialogresult == DialogResponse.POSITIVE) {
            // Passwords are compared only in derived form, and _derivekey uses just their first 12
            // characters.
            matches = _derivekey(dialog.getInput()).equals(BA.ObjectToString(_cipherslots.Get(0)));
        } else if (_dialogresult == DialogResponse.NEGATIVE) {
            dialog.setInput("");
            dialog.setHintColor(_color_txtmain_hint);
            dialog.setHint("Any Cipher Key");
            // Second dialog: positive is RESET, negative is RECOVER, and cancel falls through to
            // false.
            _dialogresult = dialog.Show("RESET: ALL keys & Password will be ERASED and RESET to Default !\n> Enter one of the five Cipher Keys below & Tap RESET.\n\nRECOVER: Ask Quillbyte to recover it. If possible you will be charged a small fee.\n> Tap RECOVER.\n",
                    "FORGOT PASSWORD", "RESET", BA.ObjectToString(_strings.Get(43)), "RECOVER", mostCurrent.activityBA,
                    _btmp_lockgrey.getObject());
            if (_dialogresult == DialogResponse.POSITIVE) {
                // An empty entry is refused before any comparison.
                if (dialog.getInput().equals("")) {
                    Common.Msgbox("Empty Cipher not allowed.", "NOoo ! lol", mostCurrent.activityBA);
                    return false;
                }
                // The serial number typed twice resets the slots; for example a serial
                // "AB12cd-XYZ123" is entered as "AB12cd-XYZ123AB12cd-XYZ123".
                if (dialog.getInput().equals(_serialnumber + _serialnumber)) {
                    // Resetting rebuilds all 25 slots, so the main password, the cipher keys and
                    // their names return to their defaults.
                    _init_password_list();
                    Common.ToastMessageShow("Pass & Ciphers RESET", false);
                    _savelisttofile();
                    return true;
                }
                // the entered text must match one of the five stored cipher keys
                _temptext = _encodetext(dialog.getInput());
                // Slots 1 to 5 hold keys in _encodetext form, so the input is encoded the same way
                // before comparing.
                for (int i = 1; i <= 5; i++) {
                    if (_temptext.equals(BA.ObjectToString(_cipherslots.Get(i)))) {
                        _init_password_list();
                        Common.ToastMessageShow("Pass & Ciphers RESET", false);
                        _savelisttofile();
                        return true;
                    }
                }
            }
            // RECOVER opens a mail draft holding the version, serial, unlock code, device details
            // and the stored forms of slots 0 to 5.
            if (_dialogresult == DialogResponse.NEGATIVE) {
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
                            + " | " + _getlocalename() + "\n\n"
                            + BA.ObjectToString(_cipherslots.Get(0)) + "\n" + BA.ObjectToString(_cipherslots.Get(1))
                            + "\n" + BA.ObjectToString(_cipherslots.Get(2)) + "\n"
                            + BA.ObjectToString(_cipherslots.Get(3)) + "\n" + BA.ObjectToString(_cipherslots.Get(4))
                            + "\n" + BA.ObjectToString(_cipherslots.Get(5))
                            + "\n\nSend this mail and you will be contacted if it is possible to recover your password(s)\n\n");
                    Common.StartActivity(mostCurrent.activityBA, intent.getObject());
                } catch (Exception e) {
                    // Starting the intent fails when no app handles it, and the user is asked to
                    // set up a mail client.
                    processBA.setLastException(e);
                    Common.Msgbox("Set an email client and try again.", "Password recovery", mostCurrent.activityBA);
                }
            }
            // Every successful RESET has already returned, so reaching here means the password was
            // not accepted.
            matches = false;
        } else {
            matches = false;
        }
        return matches;
    }


    // Writes the editor text to the current file, retrying in internal storage when that fails.
    public static String _savefile() throws Exception {
        // Saving does nothing unless every condition holds: saving is enabled, the text is being
        // edited and was modified, the editor is not empty and the type is text.
        if (!_adsloaded && _editing && _textmodified && !mostCurrent._txt_main.getText().equals("")
                && _mimetype.startsWith("text/")) {
            // Trimmed first, so a name of spaces counts as empty below.
            _filename = _filename.trim();
            if (_filename.equals("")) {
                // No name yet: build one from the first 16 characters of the text.
                _dialogresult = mostCurrent._txt_main.getText().length();
                if (_dialogresult > 16) {
                    _dialogresult = 16;
                }
                // Example: text "Shopping list\nmilk" gives its first 16 characters "Shopping
                // list\nmi". After trimming, spaces become a middle dot and the break a guillemet:
                // "Shopping·list»mi", followed by the extension from _guessextension.
                _filename = mostCurrent._txt_main.getText().substring(0, _dialogresult);
                _filename = _filename.trim();
                _filename = _filename.replace(" ", "\u00b7");
                _filename = _filename.replace("\n", "\u00bb");
                _filename = _sanitizefilename(_filename);
                _filename = _filename + _guessextension();
                // In search mode the title field shows the query, so the new name is not written
                // there.
                if (!_searchmode) {
                    mostCurrent._txt_title.setText(_filename);
                }
            }
            // Detected labels are reduced to names the writer accepts: "none" or empty becomes
            // UTF-8, "UTF-8 BOM" and "UTF-8 (ascii)" become UTF-8, and "UTF-16 LE" or "UTF-16 BE"
            // become UTF-16.
            String charset = _fileencoding;
            if (charset.equals("none") || charset.equals("")) {
                charset = "UTF-8";
            }
            if (charset.startsWith("UTF-8")) {
                charset = "UTF-8";
            }
            if (charset.startsWith("UTF-16")) {
                charset = "UTF-16";
            }
            // The default folder may have been removed while the app ran; it is created again and
            // the text follows it.
            if (_currentdir.equals(_defaultfolder) && _defaultfolder.contains(".AnT")) {
                if (!File.Exists(_defaultfolder, "")) {
                    initStorageDir();
                    _currentdir = _defaultfolder;
                }
            }
            // The question arises only for a new text, because _askoverwrite returns 3 for any
            // other type. Keep both appends ".txt", so "notes.txt" becomes "notes.txt.txt"; cancel
            // stops the save; overwrite continues.
            if (File.Exists(_currentdir, _filename)) {
                _dialogresult = _askoverwrite(_currentdir, _filename);
                if (_dialogresult == 1) {
                    _filename = _filename + ".txt";
                } else {
                    if (_dialogresult == 2) {
                        return "";
                    }
                }
            }
            File.TextReaderWrapper reader;
            // A file that was opened is read back with the same charset so its disk content can be
            // compared with the editor.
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
                        // _backupfilename finds the first free "name.~N", for example
                        // "notes.txt.~1", then "notes.txt.~2" on the next backup.
                        String backupName = _backupfilename(_filename);
                        String originalPath = File.Combine(_currentdir, _filename);
                        if (_renamefile(originalPath, File.Combine(_currentdir, backupName))) {
                            Common.ToastMessageShow("Renamed ORI as Backup SUCCESS", false);
                        } else {
                            // When the rename fails, the original stays in place and the new text
                            // is written under the backup name instead.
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
                // All breaks first become LF, CRLF before lone CR, and are then expanded. Example:
                // "a\r\nb\rc" becomes "a\nb\nc", and for CRLF then "a\r\nb\r\nc".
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
                // The third argument false replaces the file instead of appending to it.
                writer.Initialize2(File.OpenOutput(_currentdir, _filename, false).getObject(), charset);
                // A locked copy writes only the first 141 characters of a longer text.
                if (!_isunlocked && mostCurrent._txt_main.getText().length() > 141) {
                    _temptext = mostCurrent._txt_main.getText().substring(0, 141);
                    writer.Write(_temptext);
                    Common.ToastMessageShow("Saved 140 chars for Tuitr !", false);
                } else {
                    writer.Write(mostCurrent._txt_main.getText());
                    Common.ToastMessageShow("Saved " + _filename + "  \\(^_^)/ ", true);
                }
                // After the first save a new text is a known text file, so later saves go through
                // the backup check instead of the overwrite question.
                if (_mimetype.equals("text/*")) {
                    _mimetype = "text/plain";
                }
                _addrecentfile(true);
            } catch (Exception e) {
                // The first write failed; the same name is tried again in the app's internal
                // folder. _currentdir keeps pointing there, so later saves go there too.
                processBA.setLastException(e);
                String failedDir = _currentdir;
                // When the internal folder itself failed there is nowhere left to try, and a toast
                // reports it.
                if (!failedDir.equals(File.getDirInternal())) {
                    _currentdir = File.getDirInternal();
                    if (File.Exists(_currentdir, _filename)) {
                        // The retry repeats the comparison and backup steps for a file of the same
                        // name in the internal folder.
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
                        if (!_isunlocked && mostCurrent._txt_main.getText().length() > 141) {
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
            // Reached after both the first attempt and the retry; there is nothing to close when
            // neither opened the file.
            if (writer.IsInitialized()) {
                writer.Close();
            }
        }
        return "";
    }

/**
 * Leaves search mode: the title field gets the file name and its hint back, the logo replaces the
 * back button, the bar gets the theme colour, and the lock button, disabled while searching, works
 * again.
 */
public static String  _butt_back_click() throws Exception{
_searchmode = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._txt_title.setText(_filename);
mostCurrent._txt_title.setHint(BA.ObjectToString(_strings.Get(102)));
mostCurrent._txt_main.RequestFocus();
mostCurrent._butt_back.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._butt_logo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnltop.setColor(_color_pnltop);
mostCurrent._txt_title.setColor(_color_pnltop);
// Runs after _searchmode is cleared, so the floating button hides while the text is edited and
// shows Edit otherwise.
_togglefloatmenu();
mostCurrent._butt_lock.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._butt_lock.SetBackgroundImage(_btmp_lock.getObject());
return "";
}
/**
 * Toggles centred text. The menu button label shows the mode now in force, and entries 112 and 111
 * name it in a toast. Nothing happens before the menu has been built.
 */
public static String  _butt_center_click() throws Exception{
if (mostCurrent._butt_center.IsInitialized()) { 
_centertext = anywheresoftware.b4a.keywords.Common.Not(_centertext);
if (_centertext) { 
mostCurrent._butt_center.setText("›◦‹");
mostCurrent._txt_main.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_strings.Get(112)),anywheresoftware.b4a.keywords.Common.False);
}else {
mostCurrent._butt_center.setText("|←");
mostCurrent._txt_main.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_strings.Get(111)),anywheresoftware.b4a.keywords.Common.False);
 };
_settingschanged = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * In search mode the floating button is Find and runs the search. Otherwise it makes a read-only
 * text editable, with input type, wrap, keyboard, cursor at the end and hidden cipher panels. When
 * the text is already editable it only hides the button.
 */
public static String  _butt_float_click() throws Exception{
if (_searchmode) { 
_butt_search_click();
 }else {
if (_editing==anywheresoftware.b4a.keywords.Common.False) { 
_unlocktext();
mostCurrent._txt_main.setWrap(_wraptext);
_togglefloatmenu();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._txt_main.getObject()));
// The cursor goes to the end, so typing continues after the text.
mostCurrent._txt_main.setSelectionStart(mostCurrent._txt_main.getText().length());
// Clearing this makes _savefile do nothing until the text is modified again.
_textmodified = anywheresoftware.b4a.keywords.Common.False;
_update_status();
mostCurrent._pnlcypheredit.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._pnlpass.IsInitialized()) { 
mostCurrent._pnlpass.setVisible(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._butt_lock.setEnabled(anywheresoftware.b4a.keywords.Common.True);
}else {
_togglefloatmenu();
 };
 };
return "";
}

	
	/**
	 * Opens or closes the cipher panel. The cipher file is loaded on first use, and the main
	 * password is asked once until the timeout or a user close clears _istimerrunning; a wrong
	 * password opens nothing. The panel and its editor card are built on the first tap and reused
	 * afterwards.
	 */
	public static String _butt_lock_click() throws Exception{
		// An empty slot list means saifr.dat has not been read in this process yet.
		if(_cipherslots.getSize()<1 )_load_password_file();
		// Once _istimerrunning is set, the password is not asked again on later taps.
		if(_istimerrunning==false){
		    // Slot 0 still equal to the key derived from an empty password means no password was
		    // set, so no prompt is shown.
		    if (_cipherslots.Get(0).equals(_derivekey(""))){
		        _istimerrunning=true;
		        Common.ToastMessageShow("Tap & Hold Lock Icon to set a Password", true);
		    }
		    else{if(_checkmainpassword()==false) return "";_istimerrunning=true;}
		}
		
	mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
	_hidemenu();
    
    // The panel is 200dip wide and centred, 268dip tall with its bottom at the activity's bottom;
    // for example on a 1280 pixel tall screen at scale 2 its top is 1280 - 536 = 744.
    if(mostCurrent._pnlpass.IsInitialized()==false){

         mostCurrent._pnlpass.Initialize(mostCurrent.activityBA, "PanelCypher");
         mostCurrent._pnlpass.setColor(Colors.ARGB(234, 236, 244, 246));
         mostCurrent._activity.AddView(mostCurrent._pnlpass.getObject(), (int)((mostCurrent._activity.getWidth()-Common.DipToCurrent(200))/2d), mostCurrent._activity.getHeight()- Common.DipToCurrent((int)(40f+228)), Common.DipToCurrent(200), Common.DipToCurrent(268));

         LabelWrapper cypherLabel = new LabelWrapper();
         cypherLabel.Initialize(mostCurrent.activityBA, "lbl_Cypher");
         cypherLabel.setTypeface(_bodyfont.getObject());
         cypherLabel.setTextSize(18f);
         cypherLabel.setTextColor(Colors.ARGB(255, 55, 71, 79));
         cypherLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		 cypherLabel.setText("Scipher\u2122 with");
         mostCurrent._pnlpass.AddView(cypherLabel.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(2), Common.DipToCurrent(192), Common.DipToCurrent((int)(52f-26)));

         // The five cipher buttons share the event name Butt_Pass. Their tags 1 to 5 are the slot
         // numbers _butt_pass_click and _butt_pass_longclick read, and each sits 47dip below the
         // previous one, from 28dip to 216dip.
         mostCurrent._butt_pass1.Initialize(mostCurrent.activityBA, "Butt_Pass");
         // Before API 21 the button texts are drawn 2 points larger.
         if(_os_apilevel<21)mostCurrent._butt_pass1.setTextSize(24f);
         else mostCurrent._butt_pass1.setTextSize(22f);
         mostCurrent._butt_pass1.setTextColor(Colors.ARGB(244, 172, 32, 32));
         mostCurrent._butt_pass1.setTag(1);
         mostCurrent._pnlpass.AddView(mostCurrent._butt_pass1.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(28), Common.DipToCurrent(192), Common.DipToCurrent((int)(97f-48)));

         mostCurrent._butt_pass2.Initialize(mostCurrent.activityBA, "Butt_Pass");
         if(_os_apilevel<21)mostCurrent._butt_pass2.setTextSize(22f);
         else mostCurrent._butt_pass2.setTextSize(20f);
         mostCurrent._butt_pass2.setTextColor(Colors.RGB(0, 131, 143));
         mostCurrent._butt_pass2.setTag(2);
         mostCurrent._pnlpass.AddView(mostCurrent._butt_pass2.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(75), Common.DipToCurrent(192), Common.DipToCurrent((int)(97f-48)));

         mostCurrent._butt_pass3.Initialize(mostCurrent.activityBA, "Butt_Pass");
         if(_os_apilevel<21)mostCurrent._butt_pass3.setTextSize(22f);
         else mostCurrent._butt_pass3.setTextSize(20f);
         mostCurrent._butt_pass3.setTextColor(Colors.RGB(186, 44, 200));
         mostCurrent._butt_pass3.setTag(3);
         mostCurrent._pnlpass.AddView(mostCurrent._butt_pass3.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(122), Common.DipToCurrent(192), Common.DipToCurrent((int)(97f-48)));

         mostCurrent._butt_pass4.Initialize(mostCurrent.activityBA, "Butt_Pass");
         if(_os_apilevel<21)mostCurrent._butt_pass4.setTextSize(22f);
         else mostCurrent._butt_pass4.setTextSize(20f);
         mostCurrent._butt_pass4.setTextColor(Colors.RGB(36, 146, 36));
         mostCurrent._butt_pass4.setTag(4);
         mostCurrent._pnlpass.AddView(mostCurrent._butt_pass4.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(169), Common.DipToCurrent(192), Common.DipToCurrent((int)(97f-48)));

         mostCurrent._butt_pass5.Initialize(mostCurrent.activityBA, "Butt_Pass");
         if(_os_apilevel<21)mostCurrent._butt_pass5.setTextSize(22f);
         else mostCurrent._butt_pass5.setTextSize(20f);
         mostCurrent._butt_pass5.setTextColor(Colors.RGB(255, 92, 170));
         mostCurrent._butt_pass5.setTag(5);
         mostCurrent._pnlpass.AddView(mostCurrent._butt_pass5.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(216), Common.DipToCurrent(192), Common.DipToCurrent((int)(97f-48)));
         
         // Editor card for one cipher: name, key and comment fields with grey captions, and Cancel
         // and OK buttons raising PCE_butt_Cancel and PCE_butt_OK.
         PanelWrapper cypherEditPanel = new PanelWrapper();
         cypherEditPanel.Initialize(mostCurrent.activityBA, "PnlCypherEdit");
         cypherEditPanel.setColor(Colors.RGB(226, 234, 236));
                  
         	mostCurrent._pce_lbl_title.Initialize(mostCurrent.activityBA, "");
		    mostCurrent._pce_lbl_title.setTypeface(_bodyfont.getObject());
		    mostCurrent._pce_lbl_title.setTextSize(18f);
		    mostCurrent._pce_lbl_title.setTextColor(Colors.RGB(55, 71, 79));
		    mostCurrent._pce_lbl_title.setGravity(Gravity.CENTER_HORIZONTAL);
            cypherEditPanel.AddView(mostCurrent._pce_lbl_title.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(2), Common.DipToCurrent(192), Common.DipToCurrent((int)(52f-26)));
            
            mostCurrent._pce_edt_name.Initialize(mostCurrent.activityBA, "");
            mostCurrent._pce_edt_name.setSingleLine(true);
            cypherEditPanel.AddView(mostCurrent._pce_edt_name.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(38), Common.DipToCurrent(192), Common.DipToCurrent(46));
       
            LabelWrapper nameLabel = new LabelWrapper();
            nameLabel.Initialize(mostCurrent.activityBA, "");
            nameLabel.setTextColor(Colors.RGB(128, 128, 128));
		    nameLabel.setText(" Name:");
            cypherEditPanel.AddView(nameLabel.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(28), Common.DipToCurrent(192), Common.DipToCurrent(24));
                        
            mostCurrent._pce_edt_pass.Initialize(mostCurrent.activityBA, "");
            mostCurrent._pce_edt_pass.setSingleLine(true);
            cypherEditPanel.AddView(mostCurrent._pce_edt_pass.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(108), Common.DipToCurrent(192), Common.DipToCurrent(46));
            
            LabelWrapper keyLabel = new LabelWrapper();
            keyLabel.Initialize(mostCurrent.activityBA, "");
            keyLabel.setTextColor(Colors.RGB(128, 128, 128));
		    keyLabel.setText(" Cipher Key:");
            cypherEditPanel.AddView(keyLabel.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(98), Common.DipToCurrent(192), Common.DipToCurrent(24));
            
            mostCurrent._pce_edt_text.Initialize(mostCurrent.activityBA, "");
            mostCurrent._pce_edt_text.setTextSize(13f);
            mostCurrent._pce_edt_text.setSingleLine(true);
            cypherEditPanel.AddView(mostCurrent._pce_edt_text.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(178), Common.DipToCurrent(192), Common.DipToCurrent(46));
            
            LabelWrapper commentLabel = new LabelWrapper();
            commentLabel.Initialize(mostCurrent.activityBA, "");
            commentLabel.setTextColor(Colors.RGB(128, 128, 128));
		    commentLabel.setText(" Comment:");
            cypherEditPanel.AddView(commentLabel.getObject(), Common.DipToCurrent(4), Common.DipToCurrent((int)(32+98+46-8)), Common.DipToCurrent(192), Common.DipToCurrent(24));
            
            mostCurrent._pce_butt_cancel.Initialize(mostCurrent.activityBA, "PCE_butt_Cancel");
            mostCurrent._pce_butt_cancel.setText(((Object)(_strings.Get(43))));
            cypherEditPanel.AddView(mostCurrent._pce_butt_cancel.getObject(), Common.DipToCurrent(4), Common.DipToCurrent((int)(6+192+22)), Common.DipToCurrent((int)(47+47)), Common.DipToCurrent(46));

            mostCurrent._pce_butt_ok.Initialize(mostCurrent.activityBA, "PCE_butt_OK");
            mostCurrent._pce_butt_ok.setText(((Object)(_strings.Get(42))));
            cypherEditPanel.AddView(mostCurrent._pce_butt_ok.getObject(), Common.DipToCurrent((int)(6+94+2)), Common.DipToCurrent((int)(6+192+22)), Common.DipToCurrent((int)(47+47)), Common.DipToCurrent(46));
          // APIs 11 to 20 get smaller texts on the Cancel and OK buttons.
          if(_os_apilevel>10 && _os_apilevel<21){
              mostCurrent._pce_butt_cancel.setTextSize(14f);
              mostCurrent._pce_butt_ok.setTextSize(14f);
         }
            
         // The dark overlay covers the whole activity and carries the card at the same place as
         // the password panel.
         mostCurrent._pnlcypheredit.setColor(Colors.ARGB(176, 0, 0, 0));
         mostCurrent._pnlcypheredit.AddView(cypherEditPanel.getObject(), (int)((mostCurrent._activity.getWidth()-Common.DipToCurrent(200))/2d), mostCurrent._activity.getHeight()- Common.DipToCurrent((int)(40f+228)), Common.DipToCurrent(200), Common.DipToCurrent(268));
         mostCurrent._activity.AddView(mostCurrent._pnlcypheredit.getObject(), 0,0, Common.PerXToCurrent(100,mostCurrent.activityBA), Common.PerYToCurrent(100,mostCurrent.activityBA));         
          // older Android versions place the caption labels higher
          if(_os_apilevel<11){
              nameLabel.setTop(Common.DipToCurrent(20));
              keyLabel.setTop(Common.DipToCurrent(90));
              commentLabel.setTop(Common.DipToCurrent(160));
          }
         // Built hidden; the toggle below shows it on this same tap.
         mostCurrent._pnlpass.setVisible(false);   
    }
	  // Button labels are reloaded from slots 6 to 10 on each tap, so renamed ciphers show at
	  // once.
	  loadPassButtons();
	  // A visible panel closes together with the editor card; a hidden one opens.
	  if(mostCurrent._pnlpass.getVisible()){
	    mostCurrent._pnlcypheredit.setVisible(false);
	    mostCurrent._pnlpass.setVisible(false);
	  }
	  else mostCurrent._pnlpass.setVisible(true);
	  return "";
	}


	/**
	 * Main password settings. After the same password gate as a normal tap, a dialog offers a new
	 * password, the TIMEOUT button or cancel, and a password entry is followed by a dialog for the
	 * reminder.
	 */
	public static String _butt_lock_longclick() throws Exception{
		if(_cipherslots.getSize()<1 )_load_password_file();
		if(_istimerrunning==false){
		    // Unlike a normal tap, a long press with no password set does not set _istimerrunning.
		    if (_cipherslots.Get(0).equals(_derivekey(""))) {}
		    else{if(_checkmainpassword()==false) return "";_istimerrunning=true;}
		}
		
		InputDialog passwordDialog= new InputDialog();
		passwordDialog.setInput("");
		passwordDialog.setHintColor(_color_txtmain_hint);
		passwordDialog.setHint("NEW password here");
		
		// Positive (entry 53) sets the password, negative opens the timeout dialog.
		_dialogresult = passwordDialog.Show("Current password Reminder:\n"+BA.ObjectToString(_cipherslots.Get(19))+"\n\nEnter a NEW password and tap "+BA.ObjectToString(_strings.Get(53)), "MAIN Password Settings", BA.ObjectToString(_strings.Get(53)), BA.ObjectToString(_strings.Get(43)), "TIMEOUT", mostCurrent.activityBA, _btmp_lockgrey.getObject());
		// -3: cancelled, -2: "TIMEOUT" button, -1: positive button
		if(_dialogresult!=DialogResponse.CANCEL){
		if(_dialogresult==DialogResponse.NEGATIVE){
			InputDialog.TimeDialog timeoutDialog = new InputDialog.TimeDialog();
			// Slot 16 holds the timeout in milliseconds. For example, 90000 gives 1 minute
			// and 90 % 60 = 30 seconds.
			int minutes=(int) (BA.ObjectToNumber(_cipherslots.Get(16))/60000d);
			int seconds=(int) (BA.ObjectToNumber(_cipherslots.Get(16))/1000d%60d);
			timeoutDialog.SetTime(minutes, seconds, true);
		 	_dialogresult = timeoutDialog.Show("Time to lock after AnT is paused\n                  MINUTES        SECONDS", "MAIN Password Timeout" , BA.ObjectToString(_strings.Get(42)) , BA.ObjectToString(_strings.Get(43)), "", mostCurrent.activityBA, _btmp_lock.getObject());
	       if (_dialogresult==DialogResponse.POSITIVE) {
	    	   _dialogresult=(int)(timeoutDialog.getHour()*3600000L+timeoutDialog.getMinute()*60000L);
	    	   if(_dialogresult==0){
	    		  _cipherslots.Set(16, _dialogresult);
	    		  _savelisttofile();
	    	   }  //no timeout
	    	   else{
		    	   if(_dialogresult<60000)_dialogresult=60000;  
		    	   _dialogresult=(int) (_dialogresult/60d);  
		    	   if(_dialogresult!=BA.ObjectToNumber(_cipherslots.Get(16))){
		    		  _cipherslots.Set(16, _dialogresult);
		    		  _savelisttofile();
			    	   Common.ToastMessageShow("Timeout updated", false);
		    	   }
	    	   }
	       }	
		}
		else{
		// A new password whose derived key differs from slot 0 replaces it, with the previous key
		// and reminder kept in slots 20 and 21 first. The same password leaves slot 0 alone, and
		// the reminder dialog then opens with the stored reminder as its input.
		if(!_derivekey(passwordDialog.getInput()).equals(BA.ObjectToString(_cipherslots.Get(0)))){ 
	    	  //change
			_cipherslots.Set(20, _cipherslots.Get(0));
			_cipherslots.Set(21, _cipherslots.Get(19));
	    	_cipherslots.Set(0, _derivekey(passwordDialog.getInput()));
	    	Common.ToastMessageShow("Password changed", false);
	    	
	    	// _datachanged is read as the result of the save. One retry is made before warning that
	    	// the password exists only in memory.
	    	_savelisttofile();
	    	if(!_datachanged){
	    		_savelisttofile();
	    		if(!_datachanged) Common.Msgbox("Couln't save password file. Your Password will be lost when AnT is STOPPED or your device is RESTARTED :(", "Oops !", mostCurrent.activityBA);
	    	}
		}
		else passwordDialog.setInput(BA.ObjectToString(_cipherslots.Get(19)));
		passwordDialog.setHintColor(_color_txtmain_hint);
		passwordDialog.setHint("Reminder here");
		_dialogresult = passwordDialog.Show("Enter some text to remind of the MAIN password and tap CHANGE\n\nWARNING! DO NOT FORGET your password, it cannot be recovered in AnT!", "MAIN Password reminder", "CHANGE", BA.ObjectToString(_strings.Get(43)), "", mostCurrent.activityBA, _btmp_lock.getObject());
		// The reminder in slot 19 is written only when it changed.
		if(_dialogresult==DialogResponse.POSITIVE) if(!_cipherslots.Get(19).equals(passwordDialog.getInput())){
			  _cipherslots.Set(19, passwordDialog.getInput());
			  _savelisttofile();
			  Common.ToastMessageShow("Reminder changed", false);
		  }
		}
		}
    return "";
	}
	
	/**
	 * Opens the menu as menu 0, or closes it when menu 0 is already open.
	 */
	public static String _butt_logo_click() throws Exception{
		if(_menuopen && _activemenu==0){
		_hidemenu();
		}
        else{_activemenu=0;_layoutmenu();}
        return "";
	}

	public static String _butt_logo_longclick() throws Exception{
		// _devmode is toggled by a long press on either the logo or the menu button.
		// _settingschanged marks the change for later saving.
		main._devmode=Common.Not(main._devmode);
		// layoutTitleBar moves share, search and the title field to the arrangement for the new
		// mode at once.
		layoutTitleBar(main._devmode);
		_settingschanged=true;
		return "";
	}

	/**
	 * Same toggle as the logo, for menu 2.
	 */
	public static String _butt_menu_click() throws Exception{
		if(_menuopen && _activemenu==2){
			_hidemenu();
		}
	    else{_activemenu=2;_layoutmenu();}
	    return "";
	}

	/**
	 * Same toggle of _devmode as a long press on the logo.
	 */
	public static String _butt_menu_longclick() throws Exception{
		main._devmode=Common.Not(main._devmode);
		layoutTitleBar(main._devmode);
		_settingschanged=true;
		return "";
	}

	
	/**
	 * true makes _newdocument save the current text before clearing it.
	 */
	public static String _butt_new_click() throws Exception{
		_newdocument(true);
		return "";
	}

	public static String _butt_new_longclick() throws Exception{
	   	// The logo is copied only when it is not already in _defaultfolder, so an existing file is
	   	// never overwritten.
	   	if(!File.Exists(_defaultfolder, "AnT_Logo.png")){
	   		File.Copy(File.getDirAssets(), "ant_logo_108-192.png", _defaultfolder, "AnT_Logo.png");
	   	}
	   	_newdocument(true);
        // The template replaces the empty text _newdocument left; name, type and encoding are set
        // afterwards because _newdocument resets them.
        mostCurrent._txt_main.setText(File.GetText(File.getDirAssets(), "template.html"));
        // The cursor is moved only when _isunlocked is set.
        if(_isunlocked)mostCurrent._txt_main.setSelectionStart(950); 
        _filename="Untitled.html";
        // While _searchmode is set, the title field keeps its current text.
        if(!_searchmode){
        	mostCurrent._txt_title.setText(_filename);
        }
	    _mimetype="text/html";
	    _fileencoding="UTF-8";
	    _lineending="LF";
        // When _floatmenuchecked, the float menu is lifted 64dip. Its top becomes the scroll view height -
        // 22dip - 64dip.
        if(_floatmenuchecked==true) {
	    	 _floatmenuoffset=Common.DipToCurrent(64);
	    	 mostCurrent._butt_float_menu.setTop(mostCurrent._scrv_main.getHeight()-Common.DipToCurrent((int)(40f-18))-_floatmenuoffset);
	      } 
	    
		return "";
	}

	/**
	 * false opens the browser in open mode, and entry 5 becomes the action button label.
	 */
	public static String _butt_open_click() throws Exception{
		_fs_show(false, BA.ObjectToString(_strings.Get(5)));
		return "";
	}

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























public static String _butt_recent_longclick() throws Exception{
// The tag is 1 while the history list is shown, as _layoutmenu sets it; otherwise the long press
// does nothing. Positive is CLEAR, negative CLEAN, cancel does nothing.
if (mostCurrent._butt_recent.getTag().equals((Object)(1))) { 
_dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2("CLEAN remove broken links.\n\nCLEAR remove ALL items.\n","Clean / Clear History","CLEAR",BA.ObjectToString(_strings.Get(43)),"CLEAN",_btmp_info.getObject(),mostCurrent.activityBA);
if (_dialogresult!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToString(_strings.Get(56)),"CLEAR ALL History",BA.ObjectToString(_strings.Get(42)),BA.ObjectToString(_strings.Get(43)),"",_btmp_warning.getObject(),mostCurrent.activityBA);
if (_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
return "";};
// Clearing empties the list and redraws the menu, still in history mode.
_recentfiles.Clear();
// _recentmode is set before _layoutmenu so the rebuilt menu shows the shortened history.
_recentmode = anywheresoftware.b4a.keywords.Common.True;
_layoutmenu();
_recentmodified = anywheresoftware.b4a.keywords.Common.True;
 };
int _i = 0;
// Drop entries whose files no longer exist
{
final int step31 = -1;
final int limit31 = 0;
// Walks the list from the last index down to 0, so RemoveAt never shifts an entry that is still to
// be checked. An empty list starts at -1 and the body never runs. _dialogresult serves as the loop
// index here.
for (_dialogresult = (int) (_recentfiles.getSize()-1) ; (step31 > 0 && _dialogresult <= limit31) || (step31 < 0 && _dialogresult >= limit31); _dialogresult = ((int)(0 + _dialogresult + step31))  ) {
// Each entry becomes a path: the 4-character marker is cut and the "|" becomes "/", so
// "/storage/sdcard0/.AnT|a.txt [o]" gives "/storage/sdcard0/.AnT/a.txt".
_temptext = BA.ObjectToString(_recentfiles.Get(_dialogresult));
_temptext = _temptext.substring(0,(int) (_temptext.length()-4));
_temptext = _temptext.replace("|","/");
if (anywheresoftware.b4a.keywords.Common.File.Exists(_temptext,"")==anywheresoftware.b4a.keywords.Common.False) { 
_recentfiles.RemoveAt(_dialogresult);
_i = (int) (_i+1);
 };
 }
};
// _i counts the removed entries. The menu is redrawn and the history marked for saving only when
// something was removed.
if (_i>0) { 
_recentmode = anywheresoftware.b4a.keywords.Common.True;
_layoutmenu();
_recentmodified = anywheresoftware.b4a.keywords.Common.True;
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
/**
 * true opens the browser in save mode, and entry 7 becomes the action button label.
 */
public static String _butt_saveas_click() throws Exception{
_fs_show(anywheresoftware.b4a.keywords.Common.True,BA.ObjectToString(_strings.Get(7)));
return "";
}
/**
 * Saves at once under the current name and folder, without the browser.
 */
public static String _butt_saveas_longclick() throws Exception{
saveFile();
return "";
}
/**
 * A second tap while searching runs the search for the query in the title field.
 */
public static String _butt_search_click() throws Exception{
if (_searchmode) { 
_txt_title_enterpressed();
 }else {
_searchmode = anywheresoftware.b4a.keywords.Common.True;
// A new search starts at the top of the text and of the recent list.
_searchposition = 0;
_listsearchindex = 0;
// The last query is shown again, with the cursor after it.
mostCurrent._txt_title.setText(_searchquery);
mostCurrent._txt_title.setSelectionStart(mostCurrent._txt_title.getText().length());
mostCurrent._txt_title.setHint(BA.ObjectToString(_strings.Get(103)));
mostCurrent._txt_title.RequestFocus();
mostCurrent._butt_logo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._butt_back.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnltop.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(144,(int) (0xff),0,0));
mostCurrent._txt_title.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,(int) (0xff),0,0));
// The floating button becomes the red Find button.
_updatefloatbutton();
 };
return "";
}
public static String _butt_settings_click() throws Exception{
_settings_show();
return "";
}
/**
 * Shares the selection as plain text when there is one. Without a selection a dialog offers the
 * whole text as text or as a file; the file is the saved one when it exists on disk, otherwise the
 * editor text is written first.
 */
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
// The selection end is read through JavaObject from the EditText, since the wrapper offers only
// the start.
_dialogresult = (int) (BA.ObjectToNumber(_edt.RunMethod("getSelectionEnd",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (_dialogresult>mostCurrent._txt_main.getSelectionStart()) { 
_temptext = ""+mostCurrent._txt_main.getText()+" ";
_temptext = _temptext.substring(mostCurrent._txt_main.getSelectionStart(),_dialogresult);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
_in.SetType("text/plain");
_in.PutExtra("android.intent.extra.TEXT",(Object)(_temptext));
_in.WrapAsIntentChooser("Share Selected TEXT");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 }else {
// Positive (entry 96) shares as text, negative (entry 3) as a file, cancel does nothing.
_dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToString(_strings.Get(96))+" "+BA.ObjectToString(_strings.Get(105))+" via:\nMessaging, Email, Memo ...\n\n"+BA.ObjectToString(_strings.Get(3))+" "+BA.ObjectToString(_strings.Get(105))+" via:\nBluetooth, Wi-FI, File Manager ...\n\n",BA.ObjectToString(_strings.Get(13)),BA.ObjectToString(_strings.Get(96)),BA.ObjectToString(_strings.Get(43)),BA.ObjectToString(_strings.Get(3)),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_dialogresult!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
// The text is typed as HTML only for an HTML document, otherwise as plain text.
if (_mimetype.equals("text/html")) { 
_in.SetType("text/html");}
else {
_in.SetType("text/plain");};
_in.PutExtra("android.intent.extra.TEXT",(Object)(mostCurrent._txt_main.getText()));
_in.WrapAsIntentChooser("Share as TEXT");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 }else {
// When the current file is not on disk, the editor text is written under _savename, else _filename,
// else "untitled.txt". When it already exists, the file as stored on disk is sent, not the editor
// text.
if (_filename.equals("") || anywheresoftware.b4a.keywords.Common.File.Exists(_currentdir,_filename)==anywheresoftware.b4a.keywords.Common.False) { 
if (!_savename.equals("")) { 
_fname = _savename;}
else if(!_filename.equals("")) { 
_fname = _filename;}
else {
_fname = "untitled.txt";};
// WriteString replaces any file of that name in _currentdir.
anywheresoftware.b4a.keywords.Common.File.WriteString(_currentdir,_fname,mostCurrent._txt_main.getText());
 }else {
_fname = _filename;
 };
_fileuri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
// The file is passed as a file URI in the stream extra, with read permission.
_fileuri.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_currentdir,_fname));
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
if (_mimetype.equals("text/html")) { 
_in.SetType("text/html");}
else {
_in.SetType("text/plain");};
_in.PutExtra("android.intent.extra.STREAM",(Object)(_fileuri.getObject()));
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
_in.WrapAsIntentChooser("Share as FILE");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 };
 };
 };
 };
return "";
}
/**
 * Opens the text in another app for viewing. A selection is written to selection.txt. Otherwise
 * the saved file is used when it exists, or the editor text is first written under _savename,
 * _filename or "untitled.txt".
 */
public static String _butt_share_longclick() throws Exception{
anywheresoftware.b4j.object.JavaObject _edt = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _fname = "";
if (mostCurrent._txt_main.getText().length()<1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Nothing to share",anywheresoftware.b4a.keywords.Common.False);
 }else {
_edt = new anywheresoftware.b4j.object.JavaObject();
_edt.setObject((android.widget.EditText)(mostCurrent._txt_main.getObject()));
_dialogresult = (int) (BA.ObjectToNumber(_edt.RunMethod("getSelectionEnd",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// A selection exists when its end lies after its start.
if (_dialogresult>mostCurrent._txt_main.getSelectionStart()) { 
_temptext = ""+mostCurrent._txt_main.getText()+" ";
_temptext = _temptext.substring(mostCurrent._txt_main.getSelectionStart(),_dialogresult);
// A selection is always written to selection.txt in _currentdir, replacing any earlier copy.
_fname = "selection.txt";
 };
// An existing file is opened as it is; otherwise the text is written out first
if (!_fname.equals("selection.txt") && !_filename.equals("") && anywheresoftware.b4a.keywords.Common.File.Exists(_currentdir,_filename)==anywheresoftware.b4a.keywords.Common.True) { 
_fname = _filename;
 }else {
// Without a selection the whole text is written under the chosen name, replacing a file of that
// name.
if (!_fname.equals("selection.txt")) { 
_temptext = mostCurrent._txt_main.getText();
if (!_savename.equals("")) { 
_fname = _savename;}
else if(!_filename.equals("")) { 
_fname = _filename;}
else {
_fname = "untitled.txt";};
 };
// _temptext holds either the selected slice or the whole editor text, depending on the branch
// above.
anywheresoftware.b4a.keywords.Common.File.WriteString(_currentdir,_fname,_temptext);
 };
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the file for viewing by another app, typed as HTML only when _mimetype is text/html.
_in.Initialize(_in.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_currentdir,_fname));
if (_mimetype.equals("text/html")) { 
_in.SetType("text/html");}
else {
_in.SetType("text/plain");};
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
_in.WrapAsIntentChooser("View with");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 };
return "";
}
/**
 * Steps to the next theme and wraps after 8: 8 goes to 9, which is out of range and becomes 0.
 */
public static String _butt_theme_click() throws Exception{
_themeindex = (int) (_themeindex+1);
if (_themeindex<0 || _themeindex>8) { 
_themeindex = 0;};
_setthemecolors(_themeindex);
_applytheme();
_settingschanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * The names follow the indexes of _setthemecolors, from 0 Teal to 8 Amoled.
 */
public static String _butt_theme_longclick() throws Exception{
anywheresoftware.b4a.objects.collections.List _thm = null;
_thm = new anywheresoftware.b4a.objects.collections.List();
_thm.Initialize();
_thm.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Teal","Pink","Grey blue","Cyan","Brown","Orange","Blue","Purple","Amoled"}));
_dialogresult = anywheresoftware.b4a.keywords.Common.InputList(_thm,"Select a Theme",_themeindex,mostCurrent.activityBA);
// A negative result is a cancelled dialog and keeps the current theme.
if (_dialogresult>=0) { 
_themeindex = _dialogresult;
_setthemecolors(_themeindex);
_applytheme();
_settingschanged = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Steps through the six typefaces of applyFont, wrapping from 5 to 0. The box is measured again
 * because line heights change.
 */
public static String _butt_type_click() throws Exception{
_typefaceindex = (int) (_typefaceindex+1);
if (_typefaceindex<0 || _typefaceindex>5) { 
_typefaceindex = 0;};
applyFont();
resizeTextBox();
_settingschanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * The names follow the indexes applyFont handles, 0 to 5.
 */
public static String _butt_type_longclick() throws Exception{
anywheresoftware.b4a.objects.collections.List _typ = null;
_typ = new anywheresoftware.b4a.objects.collections.List();
_typ.Initialize();
_typ.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Sans Serif","Mono Spaced","Serif","Lucida","Andrea","Rosemary"}));
_dialogresult = anywheresoftware.b4a.keywords.Common.InputList(_typ,"Select a Font",_typefaceindex,mostCurrent.activityBA);
if (_dialogresult>=0) { 
_typefaceindex = _dialogresult;
applyFont();
resizeTextBox();
_settingschanged = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static String _butt_wrap_click() throws Exception{
if (_wraptext==anywheresoftware.b4a.keywords.Common.True) { 
_wraptext = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._txt_main.setWrap(_wraptext);
mostCurrent._butt_wrap.setText(BA.ObjectToCharSequence(""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(8680))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("NO Wrap",anywheresoftware.b4a.keywords.Common.False);
 }else {
_wraptext = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._txt_main.setWrap(_wraptext);
mostCurrent._butt_wrap.setText(BA.ObjectToCharSequence(""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(8681))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Text Wrap",anywheresoftware.b4a.keywords.Common.False);
 };
resizeTextBox();
_settingschanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String _buttfloatmenu_click() throws Exception{
_activity_keypress(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU);
return "";
}
public static String _buttfloatmenu_longclick() throws Exception{
if (_floatmenuoffset==0) { 
_floatmenuoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent(64);
 }else {
_floatmenuoffset = 0;
 };
mostCurrent._butt_float_menu.setTop((int) (mostCurrent._scrv_main.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(22)-_floatmenuoffset));
return "";
}


public static String _fs_btnnewdir_click() throws Exception{
// The "/" substitute is used only for the checks below. Creation reads the field again because
// _temptext is reused for the typed name.
_temptext = mostCurrent._fs_edtfpath.getText();
if ((_temptext).equals("")) { 
_temptext = "/";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(_temptext,"")==false) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Current folder doesn't exists",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
_fs_list = anywheresoftware.b4a.keywords.Common.File.ListFiles(_temptext);
if (_fs_list.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(_strings.Get(83)),BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
InputDialog _idialog = new InputDialog();
// suggest the default name only when it is still free
if (anywheresoftware.b4a.keywords.Common.File.Exists(_temptext,"AnT_Folder")) { 
_idialog.setInput("");}
else {
_idialog.setInput("AnT_Folder");};
_idialog.setHint("New folder name");
_idialog.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(176,224,255));
_dialogresult = _idialog.Show("\n"+BA.ObjectToString(_strings.Get(48))+" \u2193\n* | \\ / ? < > : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+" are INVALID\n","New Folder",BA.ObjectToString(_strings.Get(42)),BA.ObjectToString(_strings.Get(43)),"",mostCurrent.activityBA,_btmp_newfolder.getObject());
if (_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_temptext = _idialog.getInput().trim();
if ((_temptext).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("You need to enter a name",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
_temptext = _sanitizefilename(_temptext);
_temptext = _temptext.replace("!","");
if ((_temptext).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Invalid name",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._fs_edtfpath.getText(),_temptext)) { 
anywheresoftware.b4a.keywords.Common.Msgbox("This folder already exist",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
try {
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._fs_edtfpath.getText(),_temptext);
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._fs_edtfpath.getText(),_temptext)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Folder Created",anywheresoftware.b4a.keywords.Common.False);
// move into the new folder
mostCurrent._fs_edtfpath.setText(mostCurrent._fs_edtfpath.getText()+"/"+_temptext);
mostCurrent._fs_edtfpath.setSelectionStart(mostCurrent._fs_edtfpath.getText().length());
_fs_listfolder();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Failure to create folder. Root access may be needed",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("Failure to create folder. Root access may be needed",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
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
_temptext = mostCurrent._fs_edtfpath.getText();
if ((_temptext).equals("")) { 
_temptext = "/";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(_temptext,"")==false) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Current folder doesn't exists",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
_fs_list = anywheresoftware.b4a.keywords.Common.File.ListFiles(_temptext);
if (_fs_list.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(_strings.Get(83)),BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
InputDialog _idialog = new InputDialog();
// suggest the default name only when it is still free
if (anywheresoftware.b4a.keywords.Common.File.Exists(_temptext,"Untitled.txt")) { 
_idialog.setInput("");}
else {
_idialog.setInput("Untitled.txt");};
_idialog.setHint("File name");
_idialog.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(176,224,255));
_dialogresult = _idialog.Show("\n"+BA.ObjectToString(_strings.Get(48))+" \u2193\n* | \\ / ? < > : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+" are INVALID\n","New Text File",BA.ObjectToString(_strings.Get(42)),BA.ObjectToString(_strings.Get(43)),"",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_temptext = _idialog.getInput().trim();
if ((_temptext).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("You need to enter a name",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
_temptext = _sanitizefilename(_temptext);
_temptext = _temptext.replace("!","");
if ((_temptext).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Invalid name",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
if (_temptext.endsWith(".txt")==anywheresoftware.b4a.keywords.Common.False) { 
_temptext = _temptext+".txt";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._fs_edtfpath.getText(),_temptext)) { 
anywheresoftware.b4a.keywords.Common.Msgbox("This file already exist",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
try {
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._fs_edtfpath.getText(),_temptext,"");
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._fs_edtfpath.getText(),_temptext)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("File Created",anywheresoftware.b4a.keywords.Common.False);
_fs_listfolder();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Failure to create file. Root access may be needed",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("Failure to create file. Root access may be needed",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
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
_temptext = mostCurrent._fs_edtfpath.getText();
if ((_temptext).equals("") == false) { 
// drop the last path segment
_temptext = _temptext.substring(0,Math.max(0,_temptext.lastIndexOf("/")));
// "/storage/sdcard0/Download" becomes "/storage/sdcard0", and "/storage" or "Download" becomes an
// empty string.
mostCurrent._fs_edtfpath.setText(_temptext);
mostCurrent._fs_edtfpath.setSelectionStart(mostCurrent._fs_edtfpath.getText().length());
_fs_listfolder();
 };
return "";
}
public static String _fs_btnpathup_longclick() throws Exception{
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
if (_os_apilevel>18) { 
Object[] _dirs = (Object[]) _getcontext().RunMethod("getExternalFilesDirs", new Object[]{anywheresoftware.b4a.keywords.Common.Null});
_temptext = "";
// keep the last directory returned
{
final Object[] dirList = _dirs;
final int dirCount = dirList.length
;int dirIndex = 0;
;
for (; dirIndex < dirCount;dirIndex++){
Object _d = dirList[dirIndex];
_temptext = BA.ObjectToString(_d);
}
};
_sdcardexternal = _temptext;
// the app folder on the internal storage is no external card
if ((_sdcardexternal).equals(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Android/data/com.selneto.ant/files"))) { 
_sdcardexternal = "";};
 }else {
_temptext = _findexternalsdcard();
if ((_temptext).equals("") == false) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_temptext,"")) { 
_sdcardexternal = _temptext;};
 };
 };
if ((_sdcardexternal).equals("")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists("/extsdcard","")) { 
_sdcardexternal = "/extsdcard";}
else {
if (anywheresoftware.b4a.keywords.Common.File.Exists("/storage/sdcard2","")) { 
_sdcardexternal = "/storage/sdcard2";};
 };
 };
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
if (((_sdcardexternal).equals("") && (_sdcardusb).equals(""))) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists("/storage","sdcard0"))) { 
mostCurrent._fs_edtfpath.setText("/storage/sdcard0");}
else {
mostCurrent._fs_edtfpath.setText(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal());};
_fs_listfolder();
 }else {
mostCurrent._fs_lvfiles.Clear();
if ((anywheresoftware.b4a.keywords.Common.File.Exists("/storage","sdcard0"))) { 
_temptext = "/storage/sdcard0";}
else {
_temptext = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();};
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap2("Internal SDcard",_temptext,_btmp_internalsd.getObject(),"*"+_temptext);
if ((_sdcardexternal).equals("") == false) { 
// The displayed card root strips the app folder.
// "/storage/ABCD-1234/Android/data/com.selneto.ant/files" shows as "/storage/ABCD-1234".
_temptext = _sdcardexternal.replace("/Android/data/com.selneto.ant/files","");
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap2("External MicroSD",_temptext,_btmp_microsd.getObject(),"*"+_temptext);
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
_temptext = "/storage/sdcard0";}
else {
_temptext = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();};
// a folder is offered only when it exists and is not empty
if (anywheresoftware.b4a.keywords.Common.File.Exists(_temptext,"bluetooth") && anywheresoftware.b4a.keywords.Common.File.IsDirectory(_temptext,"bluetooth")) { 
_lst = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.Combine(_temptext,"bluetooth"));
if (_lst.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _lst.getSize()>0) { 
_bluetooth = anywheresoftware.b4a.keywords.Common.File.Combine(_temptext,"bluetooth");};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_temptext,"Download") && anywheresoftware.b4a.keywords.Common.File.IsDirectory(_temptext,"Download")) { 
_lst = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.Combine(_temptext,"Download"));
if (_lst.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _lst.getSize()>0) { 
_download = anywheresoftware.b4a.keywords.Common.File.Combine(_temptext,"Download");};
 };
if ((_bluetooth).equals("") || (_download).equals("")) { 
// at most one folder found: open it directly
if ((_bluetooth).equals("") == false) { 
mostCurrent._fs_edtfpath.setText(anywheresoftware.b4a.keywords.Common.File.Combine(_temptext,"bluetooth"));
 }else 
{
if ((_download).equals("") == false) { 
mostCurrent._fs_edtfpath.setText(anywheresoftware.b4a.keywords.Common.File.Combine(_temptext,"Download"));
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
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_strings.Get(106)),anywheresoftware.b4a.keywords.Common.False);return "";};
mostCurrent._fs_edtfname.setText(mostCurrent._fs_edtfname.getText().trim());
mostCurrent._fs_edtfname.setSelectionStart(mostCurrent._fs_edtfname.getText().length());
// continue after the last match, wrapping around at the end of the list
if (_fs_srchindex>mostCurrent._fs_lvfiles.getSize()-1) { 
_fs_srchindex = 0;};
{
final int step = 1;
final int limit = (int)(mostCurrent._fs_lvfiles.getSize()-1);
_i = _fs_srchindex ;
for (;_i <= limit ;_i = _i + step ) {
_fs_srchindex = (int)(_i+1);
_temptext = BA.ObjectToString(mostCurrent._fs_lvfiles.GetItem(_i));
_temptext = _temptext.toLowerCase();
if (_temptext.contains(mostCurrent._fs_edtfname.getText().toLowerCase())) { 
mostCurrent._fs_lvfiles.SetSelection(_i);
if (true) return "";
 };
 }
};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_strings.Get(108)),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String _fs_btnsearch_longclick() throws Exception{
_fs_btnsdcard_longclick();
return "";
}



public static String _fs_listfolder() throws Exception{
anywheresoftware.b4a.objects.collections.List _folders = null;
String _spath = "";
anywheresoftware.b4a.objects.collections.List _files = null;
long _size = 0L;
long _modified = 0L;
String _ext = "";
anywheresoftware.b4a.objects.collections.List _flist = null;
int _i = 0;
int _j = 0;
_fs_srchindex = 0;
mostCurrent._fs_lvfiles.Clear();
_folders = new anywheresoftware.b4a.objects.collections.List();
_folders.Initialize();
main._temptext = mostCurrent._fs_edtfpath.getText();
if ((main._temptext).equals("")) { 
main._temptext = "/";};
_fs_list = anywheresoftware.b4a.keywords.Common.File.ListFiles(main._temptext);
// folder could not be listed
if (anywheresoftware.b4a.keywords.Common.Not(_fs_list.IsInitialized())) { 
mostCurrent._fs_lvfiles.AddSingleLine(BA.ObjectToString(main._strings.Get(80))+"  ¯\\_(ツ)_/¯");
if (_os_apilevel<11) { 
mostCurrent._fs_lvfiles.AddSingleLine(" ⇨  "+BA.ObjectToString(main._strings.Get(81)));
 } else {
mostCurrent._fs_lvfiles.AddSingleLine(" ➭  "+BA.ObjectToString(main._strings.Get(81)));
 };
 }else {
if (_fs_list.getSize()<1) { 
mostCurrent._fs_lvfiles.AddSingleLine("Nothin  ¯\\_(ツ)_/¯");
 }else {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy MMM dd  hh:mm");
_fs_list.Sort(anywheresoftware.b4a.keywords.Common.True);
_spath = main._temptext;
_files = new anywheresoftware.b4a.objects.collections.List();
_files.Initialize();
// folders are listed first, files are collected for the second pass
{
final int step8 = 1;
final int limit8 = (int) (_fs_list.getSize()-1);
_i = 0 ;
for (;_i <= limit8 ;_i = _i + step8 ) {
main._temptext = BA.ObjectToString(_fs_list.Get(_i));
// Each entry is tested against the folder that was listed (_spath), because _temptext is
// overwritten with the entry name.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_spath,main._temptext)) { 
try {
_folders.Clear();
_folders.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_spath+"/"+main._temptext));
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap(main._temptext,BA.NumberToString(_folders.getSize())+" Items",(android.graphics.Bitmap)(main._btmp_folder.getObject()));
 } 
       catch (Exception e35) {
			processBA.setLastException(e35);
mostCurrent._fs_lvfiles.AddTwoLinesAndBitmap(main._temptext,"Access denied",(android.graphics.Bitmap)(main._btmp_folder.getObject()));
 };
 }else {
_files.Add((Object)(main._temptext));
 };
 }
};
if (_files.getSize()<1) { 
mostCurrent._fs_lvfiles.SetSelection(0);
if (true) return "";
 };
_files.Sort(anywheresoftware.b4a.keywords.Common.True);
_flist = new anywheresoftware.b4a.objects.collections.List();
// the selected filter holds the space separated extensions to show
if (anywheresoftware.b4a.keywords.Common.Not(_savemode) && main._filterindex!=0) { 
// A filterindex of 1 selects the first entry, so _filterextensions must hold at least
// filterindex entries.
_ext = BA.ObjectToString(_filterextensions.Get((int) (main._filterindex-1)));
_flist = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_ext));
 };
{
final int step37 = 1;
final int limit37 = (int) (_files.getSize()-1);
_i = 0 ;
for (;_i <= limit37 ;_i = _i + step37 ) {
_size = (long) (0);
_modified = (long) (0);
main._temptext = BA.ObjectToString(_files.Get(_i));
if (anywheresoftware.b4a.keywords.Common.Not(_savemode) && main._filterindex!=0) { 
_ext = main._temptext.substring((int) (main._temptext.lastIndexOf("."))+1).toLowerCase();
{
final int step45 = 1;
final int limit45 = (int) (_flist.getSize()-1);
_j = 0 ;
for (;_j <= limit45 ;_j = _j + step45 ) {
if ((_ext).equals(BA.ObjectToString(_flist.Get(_j)))) { 
_size = anywheresoftware.b4a.keywords.Common.File.Size(_spath,main._temptext);
_modified = anywheresoftware.b4a.keywords.Common.File.LastModified(_spath,main._temptext);
mostCurrent._fs_lvfiles.AddTwoLines(main._temptext,BA.NumberToString(_size)+" Bytes        "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_modified));
break;
 };
 }
};
 }else {
_size = anywheresoftware.b4a.keywords.Common.File.Size(_spath,main._temptext);
_modified = anywheresoftware.b4a.keywords.Common.File.LastModified(_spath,main._temptext);
mostCurrent._fs_lvfiles.AddTwoLines(main._temptext,BA.NumberToString(_size)+" Bytes        "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_modified));
 };
 }
};
mostCurrent._fs_lvfiles.SetSelection(0);
 };
 };
return "";
}
public static String _fs_lvfiles_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
main._temptext = BA.ObjectToString(_value);
if (main._temptext.endsWith("ツ)_/¯")) { 
 }else 
if (main._temptext.startsWith(" ➭") || main._temptext.startsWith(" ⇨")) { 
// jump to the app's internal folder
mostCurrent._fs_edtfpath.setText(anywheresoftware.b4a.keywords.Common.File.getDirInternal());
mostCurrent._fs_edtfpath.setSelectionStart((int) (mostCurrent._fs_edtfpath.getText().length()));
_fs_listfolder();
 }else 
if (main._temptext.startsWith("*")) { 
// bookmark entry, the path follows the leading '*'
mostCurrent._fs_edtfpath.setText(main._temptext.substring(1));
mostCurrent._fs_edtfpath.setSelectionStart((int) (mostCurrent._fs_edtfpath.getText().length()));
_fs_listfolder();
 }else {
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value))) { 
mostCurrent._fs_edtfpath.setText(mostCurrent._fs_edtfpath.getText()+"/"+BA.ObjectToString(_value));
mostCurrent._fs_edtfpath.setSelectionStart((int) (mostCurrent._fs_edtfpath.getText().length()));
_fs_listfolder();
 }else 
if (main._temptext.endsWith(".apk")) { 
main._dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2("Install this App ?","Android Application",BA.ObjectToString(main._strings.Get(42)),BA.ObjectToString(main._strings.Get(43)),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (main._dialogresult!=DialogResponse.CANCEL) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","file://"+mostCurrent._fs_edtfpath.getText()+"/"+main._temptext);
_i.SetType("application/vnd.android.package-archive");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 };
 }else {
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
int _length = 0;
String _ftype = "";
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog1 = null;
main._temptext = BA.ObjectToString(_value);
if (main._temptext.endsWith("ツ)_/¯") || main._temptext.startsWith(" ➭") || main._temptext.startsWith(" ⇨")) { 
 }else 
if (main._temptext.startsWith("*")) { 
 }else {
_lst = new anywheresoftware.b4a.objects.collections.List();
_fromfile = anywheresoftware.b4a.keywords.Common.False;
_lst.Initialize();
_lst.Add((Object)("(Private)"));
_lst.Add((Object)(""));
_lst.Add((Object)(""));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value))) { 
_ftype = "Folder";
 }else {
// read the first 120 bytes to detect the content type
try {
_fin = anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value));
_buffer = new byte[120];
// _length is the number of bytes actually read, which can be fewer than 120 for a short file. It is
// passed on together with the buffer.
_length = _fin.ReadBytes(_buffer,0,_buffer.length);
_fin.Close();
_fromfile = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e26) {
			processBA.setLastException(e26);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_strings.Get(90)),anywheresoftware.b4a.keywords.Common.False);
 };
if (_fromfile) { 
if (anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value))>0) { 
main._temptext = BA.ObjectToString(_value);
main._dialogresult = (int) (main._temptext.lastIndexOf("."));
if (main._dialogresult>-1 && main._dialogresult<main._temptext.length()-1) { 
main._temptext = main._temptext.substring((int) (main._temptext.lastIndexOf("."))+1);
main._temptext = _detectfiletype(main._temptext,_buffer,_length);
 }else {
main._temptext = _detectfiletype("",_buffer,_length);
 };
_lst.Clear();
// _detectfiletype must return at least three comma-separated parts, or the dialog fails to read
// entries 1 and 2.
_lst = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(",",main._temptext));
 }else {
_lst.Set(0,(Object)("(Empty)"));
 };
 };
_ftype = "File";
 };
main._dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2("Name:    "+BA.ObjectToString(_value)+"\n"+"Type:      "+_ftype+"  "+BA.ObjectToString(_lst.Get(0))+"\n               "+BA.ObjectToString(_lst.Get(1))+"\n               "+BA.ObjectToString(_lst.Get(2)),BA.ObjectToString(_strings.Get(46)),BA.ObjectToString(_strings.Get(16)),BA.ObjectToString(_strings.Get(42)),BA.ObjectToString(_strings.Get(27)),(android.graphics.Bitmap)(_btmp_info.getObject()),mostCurrent.activityBA);
if (main._dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
main._dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToString(_strings.Get(174))+" "+BA.ObjectToString(_value)+"\n\n"+BA.ObjectToString(_strings.Get(56)),BA.ObjectToString(_strings.Get(27))+" "+BA.ObjectToString(_strings.Get(3)),BA.ObjectToString(_strings.Get(27)),BA.ObjectToString(_strings.Get(43)),"",(android.graphics.Bitmap)(_btmp_warning.getObject()),mostCurrent.activityBA);
if (main._dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
main._datachanged = anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._fs_edtfpath.getText(),BA.ObjectToString(_value));
if (main._datachanged) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("R.I.P "+BA.ObjectToString(_value),anywheresoftware.b4a.keywords.Common.True);
_fs_listfolder();
if (_position==0) { 
_position = 1;};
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
if (main._dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_inputdialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog1.setInput(BA.ObjectToString(_value));
_inputdialog1.setHint(BA.ObjectToString(_strings.Get(79)));
main._dialogresult = _inputdialog1.Show("Give a new name",BA.ObjectToString(_strings.Get(16)),BA.ObjectToString(_strings.Get(16)),BA.ObjectToString(_strings.Get(43)),"",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (main._dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_inputdialog1.setInput(_inputdialog1.getInput().trim());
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
main._dialogresult = _inputdialog1.Show("Try /mnt  maybe...","Change Path",BA.ObjectToString(_strings.Get(42)),BA.ObjectToString(_strings.Get(43)),"",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (main._dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (anywheresoftware.b4a.keywords.Common.Not(_inputdialog1.getInput().equals(mostCurrent._fs_edtfpath.getText()))) { 
_inputdialog1.setInput(_inputdialog1.getInput().trim());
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
mostCurrent._pnlfilesel.setHeight(main._ime_height);
mostCurrent._fs_pnltop.setHeight((int) (mostCurrent._pnlfilesel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(111)));
mostCurrent._fs_pnlbottom.setTop((int) (main._ime_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(112)));
mostCurrent._fs_lvfiles.setHeight((int) (main._ime_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(160)));
 };
return "";
}

    /*
     * This file is one section of the main class. This section builds and shows the
     * file-browser panel: it creates the path bar, the buttons, the filter and charset
     * spinners and the file list, then applies the colours and fills the fields.
     * Members used here but declared in other sections:
     *   public static String _sanitizefilename(String s) throws Exception
     *   public static String _fs_listfolder() throws Exception
     *   public static String _fs_setheight() throws Exception
     *   public static String _gettextfileextension() throws Exception
     *   public static String _initstoragedir() throws Exception
     */

    public static String  _fs_show(boolean _addfile,String _lbltext) throws Exception{
int _alert_dark_frame = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _btnbg = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdfslist = null;
anywheresoftware.b4a.objects.LabelWrapper _fsfont = null;
anywheresoftware.b4a.objects.LabelWrapper _efont = null;
// _savemode holds the add-file flag. Later it selects the pink action colour, the newline list
// and a visible new-folder button.
_savemode = _addfile;
if (mostCurrent._fs_pnltop.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._fs_pnltop.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_edtfpath.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_edtfpath.setTextSize(20);
mostCurrent._fs_edtfpath.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fs_edtfpath.setWrap(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fs_edtfpath.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(224,224,224));
mostCurrent._fs_edtfpath.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(176,224,224,224));
mostCurrent._fs_edtfpath.setHint("Device Root");
if (_os_apilevel<11) { 
mostCurrent._fs_edtfpath.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
 // no soft keyboard for the path field
mostCurrent._fs_edtfpath.setInputType(InputType.TYPE_NULL);
 };
mostCurrent._fs_edtfpath.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._fs_pathcover.Initialize(mostCurrent.activityBA,"FS_PathCover");
mostCurrent._fs_btnpathup.Initialize(mostCurrent.activityBA,"FS_BtnPathUp");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(204,255,204),anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(_btmp_updir.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_btnbg = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_btnbg.Initialize();
_btnbg.AddState(_btnbg.State_Pressed,(android.graphics.drawable.Drawable)(_cd.getObject()));
_btnbg.AddState(_btnbg.State_Enabled,(android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._fs_btnpathup.setBackground((android.graphics.drawable.Drawable)(_btnbg.getObject()));
mostCurrent._fs_btnsdcard.Initialize(mostCurrent.activityBA,"FS_BtnSDcard");
_bd.Initialize((android.graphics.Bitmap)(_btmp_sdcard.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_btnbg.Initialize();
_btnbg.AddState(_btnbg.State_Pressed,(android.graphics.drawable.Drawable)(_cd.getObject()));
_btnbg.AddState(_btnbg.State_Enabled,(android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._fs_btnsdcard.setBackground((android.graphics.drawable.Drawable)(_btnbg.getObject()));
mostCurrent._fs_btnnewdir.Initialize(mostCurrent.activityBA,"FS_BtnNewDir");
_bd.Initialize((android.graphics.Bitmap)(_btmp_newfolder.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_btnbg.Initialize();
_btnbg.AddState(_btnbg.State_Pressed,(android.graphics.drawable.Drawable)(_cd.getObject()));
_btnbg.AddState(_btnbg.State_Enabled,(android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._fs_btnnewdir.setBackground((android.graphics.drawable.Drawable)(_btnbg.getObject()));
mostCurrent._fs_pnltop.AddView((android.view.View)(mostCurrent._fs_edtfpath.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(36),0,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(96)),anywheresoftware.b4a.keywords.Common.DipToCurrent(48));
mostCurrent._fs_pnltop.AddView((android.view.View)(mostCurrent._fs_pathcover.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(36),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(48),anywheresoftware.b4a.keywords.Common.DipToCurrent(48));
mostCurrent._fs_pnltop.AddView((android.view.View)(mostCurrent._fs_btnpathup.getObject()),0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(48),anywheresoftware.b4a.keywords.Common.DipToCurrent(48));
mostCurrent._fs_pnltop.AddView((android.view.View)(mostCurrent._fs_btnsdcard.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(72)),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(48),anywheresoftware.b4a.keywords.Common.DipToCurrent(48));
mostCurrent._fs_pnltop.AddView((android.view.View)(mostCurrent._fs_btnnewdir.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(120)),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(48),anywheresoftware.b4a.keywords.Common.DipToCurrent(48));
mostCurrent._fs_pnlbottom.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_edtfname.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_edtfname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(240,240,240));
mostCurrent._fs_edtfname.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._fs_edtfname.getInputType(),InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
mostCurrent._fs_edtfname.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fs_edtfname.setWrap(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fs_edtfname.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(144,224,224,224));
mostCurrent._fs_edtfname.setHint(BA.ObjectToString(_strings.Get(79)));
mostCurrent._fs_btnsearch.Initialize(mostCurrent.activityBA,"FS_BtnSearch");
mostCurrent._fs_btnsearch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.NO_GRAVITY);
_bd.Initialize((android.graphics.Bitmap)(_btmp_search.getObject()));
_btnbg.Initialize();
_btnbg.AddState(_btnbg.State_Pressed,(android.graphics.drawable.Drawable)(_cd.getObject()));
_btnbg.AddState(_btnbg.State_Enabled,(android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._fs_btnsearch.setBackground((android.graphics.drawable.Drawable)(_btnbg.getObject()));
mostCurrent._fs_btnaction.Initialize(mostCurrent.activityBA,"FS_BtnAction");
if (_os_apilevel<21) { 
mostCurrent._fs_btnaction.setTextSize(15);
 };
mostCurrent._fs_btnaction.setText(BA.ObjectToCharSequence(_strings.Get(42)));
mostCurrent._fs_btncancel.Initialize(mostCurrent.activityBA,"FS_BtnCancel");
if (_os_apilevel<21) { 
mostCurrent._fs_btncancel.setTextSize(15);
 };
mostCurrent._fs_btncancel.setText(BA.ObjectToCharSequence("CANCEL"));
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(224,224,224),anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
_btnbg.Initialize();
_btnbg.AddState(_btnbg.State_Pressed,(android.graphics.drawable.Drawable)(_cd.getObject()));
_btnbg.AddState(_btnbg.State_Enabled,(android.graphics.drawable.Drawable)(_cd2.getObject()));
mostCurrent._fs_btncancel.setBackground((android.graphics.drawable.Drawable)(_btnbg.getObject()));
mostCurrent._fs_spncharset.Initialize(mostCurrent.activityBA,"FS_spnCharSet");
mostCurrent._fs_spncharset.setTextSize(16);
mostCurrent._fs_spnfilter.Initialize(mostCurrent.activityBA,"FS_spnFilter");
mostCurrent._fs_spnfilter.setTextSize(16);
if (_os_apilevel>20) { 
mostCurrent._fs_edtfname.setTextSize(18);
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_edtfname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(4),anywheresoftware.b4a.keywords.Common.DipToCurrent(8),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(152)),anywheresoftware.b4a.keywords.Common.DipToCurrent(46));
 }else {
mostCurrent._fs_edtfname.setTextSize(18);
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_edtfname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(4),anywheresoftware.b4a.keywords.Common.DipToCurrent(12),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(152)),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
 };
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_btnsearch.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(152)),anywheresoftware.b4a.keywords.Common.DipToCurrent(9),anywheresoftware.b4a.keywords.Common.DipToCurrent(44),anywheresoftware.b4a.keywords.Common.DipToCurrent(44));
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_spnfilter.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(110)),anywheresoftware.b4a.keywords.Common.DipToCurrent(12),anywheresoftware.b4a.keywords.Common.DipToCurrent(82),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_btnaction.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(8),anywheresoftware.b4a.keywords.Common.DipToCurrent(54),anywheresoftware.b4a.keywords.Common.DipToCurrent(98),anywheresoftware.b4a.keywords.Common.DipToCurrent(36));
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_btncancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(116),anywheresoftware.b4a.keywords.Common.DipToCurrent(54),anywheresoftware.b4a.keywords.Common.DipToCurrent(98),anywheresoftware.b4a.keywords.Common.DipToCurrent(36));
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_spncharset.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(110)),anywheresoftware.b4a.keywords.Common.DipToCurrent(54),anywheresoftware.b4a.keywords.Common.DipToCurrent(82),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
mostCurrent._fs_lvfiles.Initialize(mostCurrent.activityBA,"FS_LvFiles");
_cdfslist = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdfslist.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(240,240,240),anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
mostCurrent._fs_lvfiles.setBackground((android.graphics.drawable.Drawable)(_cdfslist.getObject()));
mostCurrent._fs_lvfiles.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
_fsfont = new anywheresoftware.b4a.objects.LabelWrapper();
_fsfont = mostCurrent._fs_lvfiles.getTwoLinesLayout().Label;
_fsfont.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_fsfont.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
_fsfont.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(28));
_fsfont.setTextSize(18);
_fsfont = mostCurrent._fs_lvfiles.getTwoLinesLayout().SecondLabel;
_fsfont.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(164,164,164));
_fsfont.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(30));
_fsfont.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(16));
_fsfont.setTextSize(12);
mostCurrent._fs_lvfiles.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(52));
mostCurrent._fs_lvfiles.getTwoLinesLayout().Label.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(45)));
mostCurrent._fs_lvfiles.getTwoLinesLayout().Label.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(8));
mostCurrent._fs_lvfiles.getTwoLinesLayout().SecondLabel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(18));
mostCurrent._fs_lvfiles.getTwoLinesLayout().Label.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_efont = mostCurrent._fs_lvfiles.getSingleLineLayout().Label;
_efont.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_efont.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(202,26,55));
_efont.setTextSize(18);
_fsfont = mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().Label;
_fsfont.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_fsfont.setTextSize(20);
mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(30));
_fsfont = mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().SecondLabel;
_fsfont.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(164,164,164));
mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().SecondLabel.setTextSize(12);
mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(48));
mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().ImageView.SetLayout(0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(48),anywheresoftware.b4a.keywords.Common.DipToCurrent(48));
mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().ImageView.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent._fs_pnlview.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_pnlview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fs_lblview.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_lblview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fs_ivview.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_ivview.setVisible(anywheresoftware.b4a.keywords.Common.False);
 // use the system alert_dark_frame drawable as the panel background
_alert_dark_frame = (int)(BA.ObjectToNumber(mostCurrent._reflection.GetStaticField("android.R$drawable","alert_dark_frame")));
mostCurrent._reflection.Target = (Object)(mostCurrent._reflection.GetContext(processBA));
mostCurrent._reflection.Target = mostCurrent._reflection.RunMethod("getResources");
mostCurrent._pnlfilesel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._reflection.RunMethod2("getDrawable",BA.NumberToString(_alert_dark_frame),"java.lang.int")));
mostCurrent._reflection.Target = (Object)(mostCurrent._pnlfilesel.getObject());
 // swallow touches so they do not reach the views behind the panel
mostCurrent._reflection.SetOnTouchListener(processBA,"pnl_BlockTouch");

mostCurrent._pnlfilesel.setHeight(_ime_height);
mostCurrent._pnlfilesel.AddView((android.view.View)(mostCurrent._fs_pnlbottom.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(12),(int) (_ime_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(112)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(24)),anywheresoftware.b4a.keywords.Common.DipToCurrent(96));
mostCurrent._pnlfilesel.AddView((android.view.View)(mostCurrent._fs_pnltop.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(12),anywheresoftware.b4a.keywords.Common.DipToCurrent(9),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(24)),(int) (_ime_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(120)));
mostCurrent._pnlfilesel.AddView((android.view.View)(mostCurrent._fs_lvfiles.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(20),anywheresoftware.b4a.keywords.Common.DipToCurrent(57),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(40)),(int) (_ime_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(160)));
 };
if (_themeindex==8) { 
mostCurrent._fs_spncharset.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(132,132,132));
mostCurrent._fs_spnfilter.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(132,132,132));
 }else {
mostCurrent._fs_spncharset.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(164,64,64,64));
mostCurrent._fs_spnfilter.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(164,64,64,64));
 };
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(204,255,204),anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (_savemode) { 
_cd2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(255,220,220),anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
 }else {
_cd2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(224,224,224),anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
 };
_btnbg = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_btnbg.Initialize();
_btnbg.AddState(_btnbg.State_Pressed,(android.graphics.drawable.Drawable)(_cd1.getObject()));
_btnbg.AddState(_btnbg.State_Enabled,(android.graphics.drawable.Drawable)(_cd2.getObject()));
mostCurrent._fs_btnaction.setBackground((android.graphics.drawable.Drawable)(_btnbg.getObject()));
_cd1.Initialize(_color_pnltop,anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
mostCurrent._fs_pnltop.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
mostCurrent._fs_pnlbottom.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
mostCurrent._fs_edtfpath.setColor(_color_pnltop);
if (_os_apilevel<11) { 
mostCurrent._fs_edtfname.setColor(_color_pnltop);
mostCurrent._fs_spnfilter.setColor(_color_pnltop);
mostCurrent._fs_spncharset.setColor(_color_pnltop);
 };
mostCurrent._fs_btnaction.setTextColor(_color_pnltop);
mostCurrent._fs_btncancel.setTextColor(_color_pnltop);

// The storage folder is rebuilt only when the current folder is the default one, its path contains
// ".AnT", and it no longer exists. _currentdir is reassigned after initStorageDir so it holds
// whatever _defaultfolder is at that point.
if (_currentdir.equals(_defaultfolder) && _defaultfolder.contains(".AnT")) { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_defaultfolder,""))) { 
initStorageDir();
_currentdir = _defaultfolder;
 };
 };
mostCurrent._fs_edtfpath.setText(BA.ObjectToCharSequence(_currentdir));
mostCurrent._fs_edtfpath.setSelectionStart(mostCurrent._fs_edtfpath.getText().length());
mostCurrent._fs_edtfname.setText(BA.ObjectToCharSequence(_filename));
 // without a file name, suggest one from the start of the text
if ((_filename).equals("") && mostCurrent._txt_main.getText().length()>0) { 
_dialogresult = mostCurrent._txt_main.getText().length();
if (_dialogresult>12) { 
_dialogresult = 12;};
_basename = mostCurrent._txt_main.getText().substring(0,_dialogresult);
_basename = _basename.trim();
_basename = _basename.replace(" ","\u00b7");
_basename = _basename.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10)),"\u00bb");
_basename = _basename.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13)),"\u00bb");
_basename = _sanitizefilename(_basename);
mostCurrent._fs_edtfname.setText(BA.ObjectToCharSequence(_basename+_guessextension()));
 };
mostCurrent._fs_spnfilter.Clear();
mostCurrent._fs_spncharset.Clear();
mostCurrent._fs_spncharset.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_strings.Get(72)),"UTF-8","1252","1251","UTF-16"}));
if (_savemode) { 
mostCurrent._fs_spnfilter.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_strings.Get(72)),"CRLF","CR","LF"}));
_fs_newline = 0;
mostCurrent._fs_spnfilter.setSelectedIndex(0);
_savecharsetindex = 0;
mostCurrent._fs_spncharset.setSelectedIndex(0);
mostCurrent._fs_edtfpath.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(144)));
mostCurrent._fs_btnnewdir.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._fs_spnfilter.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_strings.Get(73)),BA.ObjectToString(_strings.Get(74)),"Web","Script","Code","Docs"}));
mostCurrent._fs_spnfilter.setSelectedIndex(_filterindex);
_opencharsetindex = 0;
mostCurrent._fs_spncharset.setSelectedIndex(0);
mostCurrent._fs_edtfpath.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(96)));
mostCurrent._fs_btnnewdir.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_dialogresult = _lbltext.trim().length();
if (_dialogresult>1) { 
if (_dialogresult>8) { 
_dialogresult = 8;};
mostCurrent._fs_btnaction.setText(BA.ObjectToCharSequence(_lbltext.substring(0,_dialogresult)));
 };
mostCurrent._fs_edtfname.setHint(BA.ObjectToString(_strings.Get(79)));
mostCurrent._fs_btncancel.setText(BA.ObjectToCharSequence(_strings.Get(43)));

_fs_setheight();
mostCurrent._pnlfilesel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fs_lvfiles.setVisible(anywheresoftware.b4a.keywords.Common.True);
try {
_fs_listfolder();
 } 
       catch (Exception e37) {
			processBA.setLastException(e37);
 // fall back to the external storage root
mostCurrent._fs_edtfpath.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()));
_fs_listfolder();
 };
mostCurrent._fs_edtfname.setSelectionStart(mostCurrent._fs_edtfname.getText().length());
mostCurrent._fs_edtfname.RequestFocus();
return "";
}


	public static String _fs_spncharset_itemclick(int position, Object value) throws Exception{
		if (_savemode) {
			if (_savecharsetindex == position) {
				return "";
			}
			_savecharsetindex = position;
		} else {
			if (_opencharsetindex == position) {
				return "";
			}
			_opencharsetindex = position;
		}
		_settingschanged = true;
		return "";
	}

	public static String _fs_spnfilter_itemclick(int position, Object value) throws Exception{
		if (_savemode) {
			// in save mode the spinner chooses the line terminator
			if (position != _fs_newline) {
				if (position == 2) {
					_dialogresult = Common.Msgbox2("The CR line terminator is mostly for MacOS up to 2001.\nFor recent Macs, Linux or android use 'LF' and for Windows use 'CRLF'",
							"Line terminator", BA.ObjectToString(_strings.Get(95)), BA.ObjectToString(_strings.Get(43)),
							"", _btmp_info.getObject(), mostCurrent.activityBA);
					if (_dialogresult != DialogResponse.POSITIVE) {
						mostCurrent._fs_spnfilter.setSelectedIndex(_fs_newline);
						return "";
					}
				}
				_fs_newline = position;
				_settingschanged = true;
			}
		} else if (position != _filterindex) {
			if (position == 0) {
				_dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get(93)) + "\n"
						+ BA.ObjectToString(_strings.Get(94)) + " " + BA.ObjectToString(_strings.Get(96)),
						BA.ObjectToString(_strings.Get(48)), BA.ObjectToString(_strings.Get(95)),
						BA.ObjectToString(_strings.Get(43)), BA.ObjectToString(_strings.Get(96)),
						_btmp_warning.getObject(), mostCurrent.activityBA);
				if (_dialogresult == DialogResponse.CANCEL) {
					mostCurrent._fs_spnfilter.setSelectedIndex(_filterindex);
					return "";
				}
				if (_dialogresult == DialogResponse.NEGATIVE) {
					if (_filterindex == 1) {
						mostCurrent._fs_spnfilter.setSelectedIndex(_filterindex);
						return "";
					}
					_filterindex = 1;
					mostCurrent._fs_spnfilter.setSelectedIndex(_filterindex);
					_settingschanged = true;
					_fs_listfolder();
					return "";
				}
			}
			_filterindex = position;
			_settingschanged = true;
			_fs_listfolder();
		}
		return "";
	}

	public static JavaObject _getprocessba() throws Exception{
		JavaObject object = new JavaObject();
		// the class name is reported as "class <name>"
		object.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
		return object.GetFieldJO("processBA");
	}

	public static JavaObject _getcontext() throws Exception{
		return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
				_getprocessba().GetField("context"));
	}

	public static String _getlocalename() throws Exception{
		mostCurrent._reflection = new Reflection();
		mostCurrent._reflection.Target = mostCurrent._reflection.RunStaticMethod("java.util.Locale", "getDefault",
				(Object[]) Common.Null, (String[]) Common.Null);
		return BA.ObjectToString(mostCurrent._reflection.RunMethod("getDisplayName"));
	}

	// Guesses a file extension from the start of the main text.
	public static String _guessextension() throws Exception{
		int length = mostCurrent._txt_main.getText().length();
		int count = length > 120 ? 120 : length;
		String head = mostCurrent._txt_main.getText().substring(0, count).trim().toLowerCase();
		return head.startsWith("<!doctype html") ? ".html"
				: head.contains("<html") && head.contains("<head>") ? ".html"
				: head.startsWith("<?xml v") ? ".xml"
				: head.contains("<?php ") ? ".php"
				: head.startsWith("#!") && head.contains("python") ? ".py"
				: head.contains("{") && head.contains("function") ? ".js"
				: head.contains("{") && head.startsWith("unit") ? ".pas" : head.startsWith("#!") ? ".sh" : ".txt";
	}

	// Detects mime type, charset and line terminator of the given bytes.
	// Returns "mimetype,charset,newline".
	public static String _detectfiletype(String ext, byte[] data, int length) throws Exception{
		String mimetype = "app/*";
		String charset = "none";
		String newline = "none";
		int last = length - 1;
		int hasnull = 0;
		int undefined1252 = 0;
		int asciiscore = 0;
		int notutf8 = 0;
		int has0x98 = 0;
		int highscore = 0;
		int hascontrol = 0;
		for (int index = 0; index <= last; index++) {
			byte b = data[index];
			if (b >= 0 && b <= 127) {
				if (b == 0) {
					hasnull = 1;
				} else if (b < 9) {
					hascontrol = 1;
				} else if (b != 13 && b > 10 && b < 32) {
					hascontrol = 1;
				} else {
					asciiscore += 2;
				}
			} else if (b == -104) {
				has0x98 = 1;
			} else if (b != -127 && b != -115 && b != -113 && b != -112 && b != -99) {
				highscore++;
				if (b > -65) {
					if (b < -33) {
						highscore++;
					} else if (b > -33 && b > -9) {
						notutf8 = 1;
					}
				} else {
					if (b == -65) {
						asciiscore += 2;
					}
					if (b == -72) {
						highscore += 2;
					}
					if (b == -128) {
						asciiscore += 2;
					}
				}
			} else {
				undefined1252 = 1;
			}
		}
		String decoded;
		if (hasnull == 0 && hascontrol == 0) {
			if (highscore == 0) {
				decoded = "";
				charset = "UTF-8 (ascii)";
			} else {
				if (notutf8 == 0) {
					if (length > 1) {
						if (data[0] < 0 && data[1] > -1) {
							notutf8 = 1;
						} else if (length > 2) {
							int end = length - 3;
							for (int j = 0; j <= end; j++) {
								if (data[j] > -1 && data[j + 1] < 0 && data[j + 2] > -1) {
									notutf8 = 1;
								}
							}
						}
					}
					if (notutf8 == 0) {
						decoded = Common.BytesToString(data, 0, length, "UTF-8");
						// drop replacement characters left by a multi-byte sequence cut at the end
						if (decoded.endsWith(BA.ObjectToString(Common.Chr(65533)))) {
							decoded = decoded.substring(0, decoded.length() - 1);
							if (decoded.endsWith(BA.ObjectToString(Common.Chr(65533)))) {
								decoded = decoded.substring(0, decoded.length() - 1);
								if (decoded.endsWith(BA.ObjectToString(Common.Chr(65533)))) {
									decoded = decoded.substring(0, decoded.length() - 1);
								}
							}
						}
						if (!decoded.contains(BA.ObjectToString(Common.Chr(65533)))) {
							if (data[0] == -17 && data[1] == -69 && data[2] == -65) {
								charset = "UTF-8 BOM";
							} else {
								charset = "UTF-8";
							}
						} else {
							notutf8 = 1;
						}
					} else {
						decoded = "";
					}
				} else {
					decoded = "";
				}
				if (notutf8 == 1 || charset.equals("none")) {
					if (undefined1252 == 0) {
						if (has0x98 == 1) {
							charset = "Windows-1252";
						} else if (highscore > asciiscore) {
							charset = "Windows-1251";
						} else {
							charset = "Windows-1252";
						}
					} else if (has0x98 == 0) {
						charset = "Windows-1251";
					}
				}
			}
		} else {
			decoded = "";
			charset = "none";
		}
		if (charset.equals("none") && length > 1) {
			if (data[0] == -1 && data[1] == -2) {
				charset = "UTF-16 LE";
			} else if (data[0] == -2 && data[1] == -1) {
				charset = "UTF-16 BE";
			} else {
				charset = "UTF-16";
			}
			decoded = Common.BytesToString(data, 0, length, "UTF-16");
			if (decoded.contains(BA.ObjectToString(Common.Chr(0)))) {
				charset = "none";
			}
			if (decoded.contains(BA.ObjectToString(Common.Chr(1)))) {
				charset = "none";
			}
			if (decoded.contains(BA.ObjectToString(Common.Chr(4096)))) {
				charset = "none";
			}
			if (decoded.contains(BA.ObjectToString(Common.Chr(65533)))) {
				charset = "none";
			}
			if (decoded.contains(BA.ObjectToString(Common.Chr(65535)))) {
				charset = "none";
			}
			int end = decoded.length() - 1;
			int j = 0;
			while (true) {
				if (j > end) {
					newline = "none";
					break;
				}
				if (decoded.charAt(j) == Common.Chr(10)) {
					newline = "LF";
					break;
				}
				if (decoded.charAt(j) == Common.Chr(13)) {
					newline = "CR";
					if (decoded.length() - 1 > j && decoded.charAt(j + 1) == Common.Chr(10)) {
						newline = "CRLF";
					}
					break;
				}
				j++;
			}
		}
		if (!charset.equals("none")) {
			mimetype = "text/plain";
			if (!charset.contains("16")) {
				int end = length - 1;
				for (int j = 0; j <= end; j++) {
					if (data[j] == 10) {
						newline = "LF";
						break;
					}
					if (data[j] == 13) {
						newline = "CR";
						if (length - 1 > j && data[j + 1] == 10) {
							newline = "CRLF";
						}
						break;
					}
				}
			}
		}
		if (mimetype.equals("text/plain")) {
			String head = (decoded.equals("") ? Common.BytesToString(data, 0, length, "US-ASCII") : decoded).trim();
			if (head.toLowerCase().startsWith("<!doctype html")) {
				return new StringBuilder().append("text/html,").append(charset).append(",").append(newline).toString();
			}
			if (head.toLowerCase().contains("<html") && head.toLowerCase().contains("<head>")) {
				return new StringBuilder().append("text/html,").append(charset).append(",").append(newline).toString();
			}
			if (head.startsWith("<?xml v")) {
				return new StringBuilder().append("text/xml,").append(charset).append(",").append(newline).toString();
			}
			if (head.startsWith("<?php ")) {
				return new StringBuilder().append("text/php,").append(charset).append(",").append(newline).toString();
			}
			if (head.startsWith("#!") && head.contains("python")) {
				return new StringBuilder().append("text/x-python,").append(charset).append(",").append(newline).toString();
			}
			if (ext.equals("js") && head.contains("{")) {
				return new StringBuilder().append("text/javascript,").append(charset).append(",").append(newline).toString();
			}
			if (ext.equals("pas") && (head.contains("{") || head.contains("unit"))) {
				return new StringBuilder().append("text/pascal,").append(charset).append(",").append(newline).toString();
			}
			if (head.startsWith("#!") && ext.equals("sh")) {
				return new StringBuilder().append("text/x-script.sh,").append(charset).append(",").append(newline).toString();
			}
		}
		// binary signatures
		if (length > 3) {
			if (data[0] == -1 && data[1] == -40 && data[2] == -1 && data[3] == -32) {
				return "image/jpeg,none,none";
			}
			if (data[0] == -119 && data[1] == 80 && data[2] == 78 && data[3] == 71) {
				return "image/png,none,none";
			}
			if (data[0] == 71 && data[1] == 73 && data[2] == 70 && data[3] == 56) {
				return "image/gif,none,none";
			}
			if (data[0] == 0 && data[1] == 0 && data[2] == 1 && data[3] == 0) {
				charset = "none";
				mimetype = "image/x-icon";
				newline = "none";
			}
			if (data[0] == 0 && data[1] == 1 && data[2] == 0 && data[3] == 0) {
				if (ext.equals("ttf")) {
					return "font/truetype,none,none";
				}
				charset = "none";
				mimetype = "font/truetype";
				newline = "none";
			}
			if (data[0] == 80 && data[1] == 75 && (data[2] == 3 || data[3] == 48)) {
				charset = "none";
				mimetype = "app/zip";
				newline = "none";
			}
			if (data[0] == 37 && data[1] == 80 && data[2] == 68 && data[3] == 70) {
				charset = "none";
				mimetype = "app/pdf";
				newline = "none";
			}
			String head = Common.BytesToString(data, 0, length, "US-ASCII");
			if (data[0] == 82 && data[1] == 73 && data[2] == 70 && data[3] == 70 && head.contains("WEBP")) {
				return "image/webp,none,none";
			}
		}
		return new StringBuilder().append(mimetype).append(",").append(charset).append(",").append(newline).toString();
	}

	public static String _showregistration() throws Exception{
		InputDialog dialog = new InputDialog();
		dialog.setInput("");
		dialog.setHintColor(_color_txtmain_hint);
		dialog.setHint("Reg Code / Licence key");
		_temptext = "If you have a Registration code or Licence key enter it below:\n(16 characters)\n";
		_dialogresult = dialog.Show(_temptext, BA.ObjectToString(_strings.Get(147)), BA.ObjectToString(_strings.Get(148)),
				BA.ObjectToString(_strings.Get(43)), "", mostCurrent.activityBA, _btmp_info.getObject());
		if (_dialogresult != -3) {
			String regparam;
			if (dialog.getInput().length() == 16) {
				regparam = "&reg=" + dialog.getInput() + "#key";
			} else {
				regparam = "";
			}
			try {
				new Phone.PhoneIntents();
				Common.StartActivity(mostCurrent.activityBA,
						Phone.PhoneIntents.OpenBrowser("http://registration.example/app/index.php?ssn=" + _serialnumber + "&ed="
						+ _aboutversion + regparam));
			} catch (Exception e) {
				// no browser: copy the link to the clipboard and show it
				processBA.setLastException(e);
				new BClipboard();
				BClipboard.setText(mostCurrent.activityBA,
						"http://registration.example/app/index.php?ssn=" + _serialnumber + "&ed=" + _aboutversion + regparam);
				Common.Msgbox("URL http://registration.example/app/index.php?ssn=" + _serialnumber + "&ed=" + _aboutversion + regparam
						+ " " + BA.ObjectToString(_strings.Get(146)), BA.ObjectToString(_strings.Get(147)),
						mostCurrent.activityBA);
			}
		}
		return "";
	}

	public static int _thresholdlevel(int value) throws Exception{
		int level = 0;
		if (value > 7) {
			level = 3;
			if (value > 20) {
				level = 4;
				if (value > 23) {
					level = 5;
					if (value > 54) {
						level = 6;
					}
				}
			}
		}
		return level;
	}

	// Looks in vold.fstab for a mount point other than the external root.
	public static String _findexternalsdcard() throws Exception{
		int position = 0;
		String fstab = File.ReadString("/system/etc/", "vold.fstab");
		String mountpoint;
		while (true) {
			int start = fstab.indexOf("dev_mount ", position);
			if (start < 0) {
				return "";
			}
			position = fstab.indexOf("\n", start);
			if (position < 0) {
				return "";
			}
			String line = fstab.substring(start, position);
			int slash = line.indexOf("/");
			if (slash < 0) {
				continue;
			}
			int autoindex = line.indexOf("auto", slash);
			if (autoindex < slash) {
				continue;
			}
			mountpoint = line.substring(slash, autoindex).trim();
			if (!mountpoint.equals(File.getDirRootExternal())) {
				break;
			}
		}
		return mountpoint;
	}

	// Builds a device code from the model name, the screen size and the android_id.
	public static String _getdeviceid() throws Exception{
		// This overwrites the shared fields _temptext and _dialogresult.
		try {
			Phone phone = _phone;
			_temptext = Phone.getModel();
		} catch (Exception e) {
			processBA.setLastException(e);
			_temptext = "???";
		}
		if (_temptext.length() < 3) {
			_temptext = _temptext + "***";
		}
		_temptext = _temptext.trim();
		_temptext = _temptext.toUpperCase();
		String modelcode = "";
		for (int i = 0; i <= 2; i++) {
			if (_temptext.charAt(i) == BA.ObjectToChar("*")) {
				modelcode = modelcode + "e";
			} else if (_temptext.charAt(i) == BA.ObjectToChar("?")) {
				modelcode = modelcode + "w";
			} else if (_temptext.charAt(i) == BA.ObjectToChar("_")) {
				modelcode = modelcode + "l";
			} else if (_temptext.charAt(i) == BA.ObjectToChar(" ")) {
				modelcode = modelcode + "s";
			} else if (_temptext.charAt(i) == BA.ObjectToChar("-")) {
				modelcode = modelcode + "b";
			} else if (Common.Asc(_temptext.charAt(i)) > 64 && Common.Asc(_temptext.charAt(i)) < 91) {
				modelcode = modelcode + BA.ObjectToString(Common.Chr(155 - Common.Asc(_temptext.charAt(i))));
			} else if (Common.Asc(_temptext.charAt(i)) > 47 && Common.Asc(_temptext.charAt(i)) < 58) {
				modelcode = modelcode + BA.ObjectToString(Common.Chr(105 - Common.Asc(_temptext.charAt(i))));
			} else {
				modelcode = modelcode + "x";
			}
		}
		try {
			if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width > 90) {
				_dialogresult = (int) (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width
						* Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height / 76800.0);
			} else {
				_dialogresult = -1;
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			_dialogresult = -3;
		}
		if (_dialogresult > 716) {
			_dialogresult = 716;
		}
		_temptext = BA.NumberToString(_dialogresult + 283);
		String prefix = BA.ObjectToString(_temptext.charAt(2)) + BA.ObjectToString(modelcode.charAt(1))
				+ BA.ObjectToString(_temptext.charAt(0)) + BA.ObjectToString(modelcode.charAt(2)) + BA.ObjectToString(modelcode.charAt(0))
				+ BA.ObjectToString(_temptext.charAt(1));
		try {
			Phone phone = _phone;
			_temptext = Phone.GetSettings("android_id");
		} catch (Exception e) {
			processBA.setLastException(e);
			return prefix + "-3RR0RR";
		}
		String deviceid;
		if (_temptext.length() < 12) {
			deviceid = prefix + "-57AF08";
		} else if (_temptext.charAt(0) == _temptext.charAt(1) && _temptext.charAt(0) == _temptext.charAt(2)
				&& _temptext.charAt(0) == _temptext.charAt(3)) {
			deviceid = prefix + "-08FA57";
		} else if (_temptext.equals("9774d56d682e549c")) {
			deviceid = prefix + "-F22BUG";
		} else {
			_temptext = _temptext.toUpperCase();
			deviceid = prefix + "-" + BA.ObjectToString(_temptext.charAt(10)) + BA.ObjectToString(_temptext.charAt(5))
					+ BA.ObjectToString(_temptext.charAt(2)) + BA.ObjectToString(_temptext.charAt(11))
					+ BA.ObjectToString(_temptext.charAt(1)) + BA.ObjectToString(_temptext.charAt(8));
		}
		return deviceid;
	}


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
                    _dialogresult = Common.Asc(s.charAt(i));
                    if (_dialogresult < 33 || _dialogresult > 126) {
                        return "Error: Invalid Chars";
                    }
                }
                _temptext = s.replace("-", "");
                _temptext = "*z" + _temptext + ";x";
                _dialogresult = 0;
                for (int i = 0; i <= 10; i++) {
                    _dialogresult += Common.Asc(s.charAt(i));
                }
                _dialogresult *= Common.Asc(s.charAt(11));
                _dialogresult *= Common.Asc(s.charAt(12));
                _dialogresult *= 7;
                _dialogresult += 481036927;
                _temptext = Bit.ToHexString(_dialogresult);
                if (_temptext.length() < 9) {
                    _temptext = _temptext + "F8A57EC2";
                }
                _temptext = _temptext.substring(0, 8);
                String s2 = s.substring(7);
                if (!s2.equals("3RR0RR") && !s2.equals("57AF08")) {
                    if (!s2.equals("08FA57") && !s2.equals("F22BUG")) {
                        _temptext = _temptext.substring(0, 4) + "-" + _temptext.substring(4, 8);
                    } else {
                        _temptext = _temptext.substring(0, 4) + "-4be9";
                    }
                } else {
                    _temptext = _temptext.substring(0, 4) + "-cH1d";
                }
                return _temptext;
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
            if (!_editmodechecked) {
                showFloatButton();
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
            _dialogresult = Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(48);
            _btmp_gallery.InitializeSample(s, s1, _dialogresult, _dialogresult);
            mostCurrent._imgview_wall.setBitmap(_btmp_gallery.getObject());
            mostCurrent._wp_thumbnail.setBitmap(_btmp_gallery.getObject());
            File.OutputStreamWrapper wrapper = new File.OutputStreamWrapper();
            wrapper = File.OpenOutput(File.getDirInternal(), "WPgallery.jpg", false);
            _btmp_gallery.WriteToStream(wrapper.getObject(), 75,
                    BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
            wrapper.Close();
            Common.ToastMessageShow("Wallpaper updated - " + BA.NumberToString(_dialogresult), false);
        }
        return "";
    }

    public static String _ime1_heightchanged(int i, int i1) throws Exception {
        _ime_height = i;
        mostCurrent._scrv_main.setHeight(i - Common.DipToCurrent(48));
        if (_menuopen && _activemenu == 1) {
            _layoutmenu();
        }
        mostCurrent._butt_float_menu.setTop(mostCurrent._scrv_main.getHeight() - Common.DipToCurrent(22) - _floatmenuoffset);
        if (_floatshown) {
            showFloatButton();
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
            _temptext = BA.ObjectToString(_recentfiles.Get(i));
            // entries hold the directory, then "|" and the file name followed by four more characters
            if (_temptext.length() >= 7 && _temptext.contains("|")) {
                _filedir = _temptext.substring(0, _temptext.lastIndexOf("|"));
                _temptext = _temptext.substring(_temptext.lastIndexOf("|"));
                if (_temptext.length() < 6) {
                    _recentfiles.RemoveAt(i);
                    mostCurrent._list_recent.RemoveAt(i);
                    _recentmodified = true;
                    Common.ToastMessageShow(BA.ObjectToString(_strings.Get(79)) + " "
                            + BA.ObjectToString(_strings.Get(82)) + " - " + BA.ObjectToString(_strings.Get(98)), false);
                } else {
                    _basename = _temptext.substring(1, _temptext.length() - 4);
                    if (!File.Exists(_filedir, _basename)) {
                        _recentfiles.RemoveAt(i);
                        mostCurrent._list_recent.RemoveAt(i);
                        _recentmodified = true;
                        Common.ToastMessageShow(_filedir + "/" + _basename + " "
                                + BA.ObjectToString(_strings.Get(97)) + ". " + BA.ObjectToString(_strings.Get(98)),
                                false);
                    } else {
                        if (File.Size(_filedir, _basename) > 65535L) {
                            Common.Msgbox("This version does not load files over 65535 Bytes.", "File too big",
                                    mostCurrent.activityBA);
                        } else {
                            String s = _loadfile(_filedir, _basename, mostCurrent._txt_main);
                            if (s.equals("")) {
                                _restore_saved_state();
                                _textmodified = false;
                                _update_status();
                                _adsloaded = false;
                            } else {
                                Common.Msgbox(s, BA.ObjectToString(_strings.Get(47)), mostCurrent.activityBA);
                            }
                        }
                    }
                }
            } else {
                _recentfiles.RemoveAt(i);
                mostCurrent._list_recent.RemoveAt(i);
                _recentmodified = true;
                Common.ToastMessageShow("Data " + BA.ObjectToString(_strings.Get(82)) + " - "
                        + BA.ObjectToString(_strings.Get(98)), false);
            }
        }
        return "";
    }


    public static String _list_recent_itemlongclick(int position, Object value) throws Exception {
        if (_recentfiles.getSize() >= 1) {
            _temptext = BA.ObjectToString(_recentfiles.Get(position));
            if (_temptext.length() >= 7 && _temptext.contains("|")) {
                _filedir = _temptext.substring(0, _temptext.lastIndexOf("|"));
                _temptext = _temptext.substring(_temptext.lastIndexOf("|"));
                if (_temptext.length() < 6) {
                    _recentfiles.RemoveAt(position);
                    mostCurrent._list_recent.RemoveAt(position);
                    _recentmodified = true;
                    Common.ToastMessageShow(BA.ObjectToString(_strings.Get(79)) + " "
                            + BA.ObjectToString(_strings.Get(82)) + " - " + BA.ObjectToString(_strings.Get(98)), false);
                } else {
                    _basename = _temptext.substring(1, _temptext.length() - 4);
                    if (!File.Exists(_filedir, _basename)) {
                        _recentfiles.RemoveAt(position);
                        mostCurrent._list_recent.RemoveAt(position);
                        _recentmodified = true;
                        Common.ToastMessageShow(_filedir + "/" + _basename + " "
                                + BA.ObjectToString(_strings.Get(97)) + ". " + BA.ObjectToString(_strings.Get(98)),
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
                            File.InputStreamWrapper wrapper = File.OpenInput(_filedir, _basename);
                            header = new byte[64];
                            bytesRead = wrapper.ReadBytes(header, 0, header.length);
                            wrapper.Close();
                            readOk = 1;
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            Common.ToastMessageShow(BA.ObjectToString(_strings.Get(90)), false);
                            readOk = 0;
                        }
                        if (readOk == 1) {
                            if (File.Size(_filedir, _basename) > 0L) {
                                _temptext = _basename;
                                _dialogresult = _temptext.lastIndexOf(".");
                                _temptext = _detectfiletype(_dialogresult > -1 && _dialogresult < _temptext.length() - 1
                                        ? _temptext.substring(_temptext.lastIndexOf(".") + 1) : "", header, bytesRead);
                                list.Clear();
                                list = Common.ArrayToList(Regex.Split(",", _temptext));
                            } else {
                                list.Set(0, "(Empty)");
                            }
                        }
                        if (list.Get(1).equals("none")) {
                            list.Set(1, "");
                            list.Set(2, "");
                        }
                        String fileName = _basename;
                        String sizeText = BA.NumberToString(File.Size(_filedir, _basename));
                        _dialogresult = Common.Msgbox2(fileName + "\n\n" + sizeText + " Bytes   "
                                + DateTime.Date(File.LastModified(_filedir, _basename)) + "\n"
                                + BA.ObjectToString(list.Get(0)) + "   " + BA.ObjectToString(list.Get(1)) + "   "
                                + BA.ObjectToString(list.Get(2)) + "\n" + BA.ObjectToString(_strings.Get(113)) + ": "
                                + _filedir + "\n\n" + BA.ObjectToString(_strings.Get(172)) + "\n      "
                                + BA.ObjectToString(_strings.Get(173)) + "\n            "
                                + BA.ObjectToString(_strings.Get(174)),
                                BA.ObjectToString(_strings.Get(35)) + " / " + BA.ObjectToString(_strings.Get(27)),
                                BA.ObjectToString(_strings.Get(35)), BA.ObjectToString(_strings.Get(43)),
                                BA.ObjectToString(_strings.Get(27)), _btmp_trash.getObject(), mostCurrent.activityBA);
                        if (_dialogresult == DialogResponse.POSITIVE) {
                            _recentfiles.RemoveAt(position);
                            mostCurrent._list_recent.RemoveAt(position);
                            _recentmodified = true;
                            Common.ToastMessageShow(BA.ObjectToString(_strings.Get(98)), false);
                        } else if (_dialogresult == DialogResponse.NEGATIVE) {
                            _dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get(174)) + " "
                                    + BA.ObjectToString(value) + "\n\n" + BA.ObjectToString(_strings.Get(56)),
                                    BA.ObjectToString(_strings.Get(27)) + " " + BA.ObjectToString(_strings.Get(3)),
                                    BA.ObjectToString(_strings.Get(27)), BA.ObjectToString(_strings.Get(43)), "",
                                    _btmp_warning.getObject(), mostCurrent.activityBA);
                            if (_dialogresult == DialogResponse.POSITIVE) {
                                if (File.Delete(_filedir, _basename)) {
                                    _recentfiles.RemoveAt(position);
                                    mostCurrent._list_recent.RemoveAt(position);
                                    _recentmodified = true;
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
                _recentfiles.RemoveAt(position);
                mostCurrent._list_recent.RemoveAt(position);
                _recentmodified = true;
                Common.ToastMessageShow("Data " + BA.ObjectToString(_strings.Get(82)) + " - "
                        + BA.ObjectToString(_strings.Get(98)), false);
            }
        }
        return "";
    }

    public static String _load_password_file() throws Exception {
        if (File.Exists(File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys"), "saifr.dat")) {
            _cipherslots = File.ReadList(File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys"),
                    "saifr.dat");
            // a short or unmarked file is reset to defaults and the reason appended to the error entry
            if (_cipherslots.getSize() < 25) {
                _init_password_list();
                _cipherslots.Set(24, BA.ObjectToString(_cipherslots.Get(24)) + "* ");
                _savelisttofile();
            } else if (!_cipherslots.Get(18).equals("A5A55A5A")) {
                _init_password_list();
                _cipherslots.Set(24, BA.ObjectToString(_cipherslots.Get(24)) + "A5 ");
                _savelisttofile();
            }
        } else {
            _init_password_list();
            _savelisttofile();
            if (!_datachanged) {
                _savelisttofile();
                if (!_datachanged) {
                    Common.Msgbox("Couln't save password file. Your Passwords will be lost when AnT is STOPPED or your device is RESTARTED :(",
                            "Oops !", mostCurrent.activityBA);
                }
            }
        }
        return "";
    }

    public static String _init_password_list() throws Exception {
        _cipherslots.Clear();
        _cipherslots.Add(_derivekey(""));
        _cipherslots.Add(_encodetext(_devicekey));
        _cipherslots.Add(_encodetext("L\u2665V3"));
        _cipherslots.Add(_encodetext("Buddies"));
        _cipherslots.Add(_encodetext("FB&GoGLe"));
        _cipherslots.Add("");
        _cipherslots.Add("Private");
        _cipherslots.Add("Valentine");
        _cipherslots.Add("My Team");
        _cipherslots.Add("Social");
        _cipherslots.Add("Cipher 5");
        _cipherslots.Add("Protect my own stuff");
        _cipherslots.Add("For my Juliette only");
        _cipherslots.Add("Club Members");
        _cipherslots.Add("To paste on Social networks");
        _cipherslots.Add("Comment for Cipher 5");
        _cipherslots.Add(60000);
        _cipherslots.Add(_serialnumber);
        _cipherslots.Add("A5A55A5A");
        _cipherslots.Add("Empty (Default)");
        _cipherslots.Add(_derivekey(""));
        _cipherslots.Add("Empty (Default)");
        _cipherslots.Add("22 Unused");
        _cipherslots.Add("23 Unused");
        _cipherslots.Add("Errors: ");
        return "";
    }

    public static String _init_stats() throws Exception {
        _settingslist.Clear();
        long clockStamp = (long) (DateTime.getNow() / 2.097152E06 - 701195.0);
        _settingslist.Add(clockStamp);
        _settingslist.Add(_serialnumber);
        _settingslist.Add(Phone.getModel());
        _settingslist.Add(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
        _settingslist.Add(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
        _dialogresult = 0;
        _settingslist.Add(_dialogresult);
        _settingslist.Add("Iden");
        _settingslist.Add(_dialogresult);
        _settingslist.Add("Iden");
        _settingslist.Add(_dialogresult);
        _settingslist.Add("Errors: ");
        _settingslist.Add(_os_apilevel);
        _settingslist.Add(_dialogresult);
        // a negative stamp means the device clock is wrong
        if (clockStamp < 0L) {
            _settingslist.Set(10, BA.ObjectToString(_settingslist.Get(10)) + " -Clk-0");
        }
        return "";
    }

    public static String _load_language() throws Exception {
        switch (_languageindex) {
            case 0:
                // pick the language from the device's language name
                _temptext = _getlocalename();
                _temptext = _temptext.substring(0, Math.min(4, _temptext.length()));
                _temptext = _temptext.trim();
                _temptext = _temptext.toLowerCase();
                switch (BA.switchObjectToInt(_temptext, "engl", "fran", "espa", "cata", "port", "basq",
                        "\u0440\u0443\u0441\u0441", "pols", "\u0441\u0440\u043f\u0441", "latv", "liet", "az\u0259r",
                        "esto", "geor", "lith", "roma", "uzbe", "bosa", "hrva", "\u4e2d\u6587 (", "\u4e2d\u6587",
                        "\u65e5\u672c\u8a9e", "deut", "ital", "\u0431\u044a\u043b\u0433", "indo", "baha", "mela",
                        "mala", "srps", "serb", "slov", "shqi", "alba", "magy", "mace", "mont", "\u010de\u0161t",
                        "czech", "tche", "ti\u1ebfn", "viet", "taga", "fili", "phil")) {
                    case 0:
                        _temptext = "english";
                        break;
                    case 1:
                        _temptext = "french";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        _temptext = "spanish";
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
                        _temptext = "russian";
                        break;
                    case 19:
                    case 20:
                        _temptext = "chinese";
                        break;
                    case 21:
                        _temptext = "japanese";
                        break;
                    case 22:
                        _temptext = "german";
                        break;
                    case 23:
                        _temptext = "italian";
                        break;
                    case 24:
                        _temptext = "bulgarian";
                        break;
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                        _temptext = "Bahasa";
                        break;
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                        _temptext = "serbian";
                        break;
                    case 37:
                    case 38:
                    case 39:
                        _temptext = "czech";
                        break;
                    case 40:
                    case 41:
                        _temptext = "vietnamese";
                        break;
                    case 42:
                    case 43:
                    case 44:
                        _temptext = "tagalog";
                        break;
                    default:
                        _temptext = "english";
                        break;
                }
                break;
            case 2:
                _temptext = "french";
                break;
            case 3:
                _temptext = "spanish";
                break;
            case 4:
                _temptext = "russian";
                break;
            case 5:
                _temptext = "chinese";
                break;
            case 6:
                _temptext = "bulgarian";
                break;
            case 7:
                _temptext = "serbian";
                break;
            case 8:
                _temptext = "czech";
                break;
            case 9:
                _temptext = "japanese";
                break;
            case 10:
                _temptext = "tagalog";
                break;
            case 11:
                _temptext = "german";
                break;
            case 12:
                _temptext = "italian";
                break;
            case 13:
                _temptext = "vietnamese";
                break;
            case 14:
                _temptext = "Bahasa";
                break;
            case 15:
                // the External entry's file, Download before bluetooth, while it passes that entry's test
                _temptext = File.Exists(File.getDirRootExternal(), "Download/AnT_Lang.txt") ? "Download" : "bluetooth";
                if (File.Exists(File.getDirRootExternal(), _temptext + "/AnT_Lang.txt")) {
                    _strings = File.ReadList(File.getDirRootExternal(), _temptext + "/AnT_Lang.txt");
                    if (_strings.getSize() > 188 && _strings.Get(170).equals("")
                            && BA.ObjectToString(_strings.Get(171)).startsWith("171-")) {
                        return "";
                    }
                }
                _temptext = "english";
                break;
            default:
                _temptext = "english";
                break;
        }
        _temptext = _temptext + ".txt";
        if (File.Exists(File.getDirAssets(), _temptext)) {
            _strings = File.ReadList(File.getDirAssets(), _temptext);
        } else {
            _strings = File.ReadList(File.getDirAssets(), "english.txt");
        }
        return "";
    }

    public static String _load_recents() throws Exception {
        if (File.Exists(File.getDirInternal(), "Recents.db")) {
            _recentfiles = File.ReadList(File.getDirInternal(), "Recents.db");
        } else {
            if (File.getExternalReadable()) {
                if (File.Exists(File.getDirDefaultExternal(), "Recents.db")) {
                    _recentfiles = File.ReadList(File.getDirDefaultExternal(), "Recents.db");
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
                _unlockcode = BA.ObjectToString(list.Get(0));
                _languageindex = (int) BA.ObjectToNumber(list.Get(1));
                _fontsize_main = (float) BA.ObjectToNumber(list.Get(2));
                _editmodechecked = BA.ObjectToBoolean(list.Get(3));
                _themeindex = (int) BA.ObjectToNumber(list.Get(4));
                _typefaceindex = (int) BA.ObjectToNumber(list.Get(5));
                _wraptext = BA.ObjectToBoolean(list.Get(6));
                _centertext = BA.ObjectToBoolean(list.Get(7));
                _showopensavechecked = BA.ObjectToBoolean(list.Get(8));
                _filterindex = (int) BA.ObjectToNumber(list.Get(9));
                _opencharsetindex = (int) BA.ObjectToNumber(list.Get(10));
                _savecharsetindex = (int) BA.ObjectToNumber(list.Get(11));
                _fs_newline = (int) BA.ObjectToNumber(list.Get(12));
                _nightmodechecked = BA.ObjectToBoolean(list.Get(13));
                _wallpaper_value = (int) BA.ObjectToNumber(list.Get(14));
                _floatmenuchecked = BA.ObjectToBoolean(list.Get(15));
                _devmode = BA.ObjectToBoolean(list.Get(16));
                _enable_root = BA.ObjectToBoolean(list.Get(17));
                _backpressed = BA.ObjectToBoolean(list.Get(18));
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.ToastMessageShow("Couldn't load settings", false);
            }
        }
        return "";
    }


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
_datachanged = false;
if (!_cipherslots.Get((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag())+5.0)).equals(mostCurrent._pce_edt_name.getText())) { 
_cipherslots.Set((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag())+5.0),(Object)(mostCurrent._pce_edt_name.getText()));
_datachanged = true;
 };
if (!_cipherslots.Get((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag()))).equals(_encodetext(mostCurrent._pce_edt_pass.getText()))) { 
_cipherslots.Set((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag())),(Object)(_encodetext(mostCurrent._pce_edt_pass.getText())));
_datachanged = true;
 };
if (!_cipherslots.Get((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag())+10.0)).equals(mostCurrent._pce_edt_text.getText())) { 
_cipherslots.Set((int)(BA.ObjectToNumber(mostCurrent._pnlcypheredit.getTag())+10.0),(Object)(mostCurrent._pce_edt_text.getText()));
_datachanged = true;
 };
if (_datachanged) { 
loadPassButtons();Common.ToastMessageShow("Data updated",false);_savelisttofile();};
mostCurrent._pnlcypheredit.setVisible(false);
return "";
}
public static String  _pnlcypheredit_click() throws Exception{
return "";
}
public static String  _loadfile(String _strpath,String _strfilename,EditTextWrapper _xl) throws Exception{
if (File.Size(_strpath,_strfilename)==0L) { 
_savefile();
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
_in.Close();
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
return "Permission denied.";
 };
_in = File.OpenInput(_strpath,_strfilename);
 // the first bytes are enough to detect the content type
byte[] _tmpbyte = new byte[120];
int _len = _in.ReadBytes(_tmpbyte,0,_tmpbyte.length);
_in.Close();
 // is there an extension?
_dialogresult = _strfilename.lastIndexOf(".");
String _ext;
if (_dialogresult>-1 && _dialogresult<_strfilename.length()-1) { 
_ext = _strfilename.substring(_strfilename.lastIndexOf(".")+1);}
else {
_ext = "";};
_temptext = _detectfiletype(_ext,_tmpbyte,_len);
 // the result is "mime type,encoding,line ending"
List _tmplist = new List();
_tmplist.Initialize();
_tmplist = Common.ArrayToList(Regex.Split(",",_temptext));
_savefile();
_mimetype = BA.ObjectToString(_tmplist.Get(0));
_fileencoding = BA.ObjectToString(_tmplist.Get(1));
_lineending = BA.ObjectToString(_tmplist.Get(2));
String _fenc = BA.ObjectToString(_tmplist.Get(1));
if (_fenc.startsWith("UTF-8")) { 
_fenc = "UTF-8";};
if (_fenc.startsWith("UTF-16")) { 
_fenc = "UTF-16";};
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
if (_opencharsetindex!=0 && mostCurrent._pnlfilesel.getVisible()) { 
// _opencharsetindex is 1-based and 0 means no choice, so index 3 uses charset item 2.
_tmpreader.Initialize2(File.OpenInput(_strpath,_strfilename).getObject(),BA.ObjectToString(_charsetnames.Get(_opencharsetindex-1)));
Common.ToastMessageShow("Opened "+BA.ObjectToString(_tmplist.Get(1))+" as "+BA.ObjectToString(_charsetnames.Get(_opencharsetindex-1)),true);
 }else {
_tmpreader.Initialize2(File.OpenInput(_strpath,_strfilename).getObject(),_fenc);
Common.ToastMessageShow(BA.ObjectToString(_tmplist.Get(0))+BA.ObjectToString(_tmplist.Get(1))+BA.ObjectToString(_tmplist.Get(2)),false);
 };
_xl.setText(_tmpreader.ReadAll());
_tmpreader.Close();
_filedir = _strpath;
_basename = _strfilename;
if (!_isunlocked && mostCurrent._txt_main.getText().length()>141) { 
_temptext = mostCurrent._txt_main.getText().substring(0,141);
mostCurrent._txt_main.setText(_temptext);
Common.ToastMessageShow("Tuitr is truncating to 140 chars",false);
 };
return "";
 }
}
public static String  _applytheme8menu() throws Exception{
mostCurrent._pnlrecent.setColor(Colors.RGB(192,192,192));
mostCurrent._butt_recent.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_open.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_new.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_saveas.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_wrap.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_center.setTextColor(Colors.RGB(111,35,2));
mostCurrent._butt_type.setTextColor(Colors.RGB(111,35,2));
return "";
}

	public static String saveFile() throws Exception{
		if (_editing == false && _adsloaded == false) { 
			Common.ToastMessageShow("Not edit mode. Aborting", false);
		}
		else if (_textmodified == false) { 
			Common.ToastMessageShow("Not changes. Aborting", false);
		}
		else {
			_adsloaded = false;
			if (_mimetype.startsWith("text/") == false && _mimetype.startsWith("Empty") == false) {
				Common.ToastMessageShow("Not saving " + _mimetype + " in this version", false);
			} else {
				_filename = _filename.trim();
				if (_filename.equals(".")) {
				} else {
					if (_filename.equals("")) { // UNTITLED
						if (mostCurrent._txt_main.getText().equals("")) {
							Common.ToastMessageShow("Nothing to save", false);
							return "";
						} else {
							_dialogresult = mostCurrent._txt_main.getText().length(); // a 16 char File Name max
							if (_dialogresult > 16) { _dialogresult = 16;	}
							_basename = mostCurrent._txt_main.getText().substring(0,_dialogresult);
							_basename = _basename.trim();
							_basename = _basename.replace(" ","·");
							_basename = _basename.replace("\n","»");
							_basename = _basename.replace(BA.ObjectToString(Common.Chr(13)),"»"); 
							_basename = _sanitizefilename(_basename);
							_basename = _basename + _guessextension();
						}
					} else {
						_basename = _filename; // named with opened file
					}
					String chSet = _fileencoding;
					if (chSet.equals("none") || chSet.equals("")) { chSet = "Windows-1252"; }
					if (chSet.startsWith("UTF-8")) { chSet = "UTF-8"; }
					if (chSet.startsWith("UTF-1")) { chSet = "UTF-16"; }
					if (_currentdir.equals(_defaultfolder) && _defaultfolder.contains(".AnT")) {
						if (Common.File.Exists(_defaultfolder,"") == false) {
							initStorageDir();
							_currentdir = _defaultfolder;
						} 
					}
					if (Common.File.Exists(_currentdir, _basename)) { 
						_dialogresult = checkOverwrite(_currentdir,_basename);
						if (_dialogresult == 1) {
							Common.Msgbox("Overwriting a binary file is a bad idea","Oops !",mostCurrent.activityBA);
							return "";
						} else if (_dialogresult == 2) {
							Common.Msgbox("You don\'t have permission to modify this file","Oops !",mostCurrent.activityBA);
							return "";
						} else if (_dialogresult == 3) {
						}
					}

					boolean fi = Common.File.Exists(_currentdir,_basename);

					int eAI = 0;
					if (fi) { // we've got an original file
						File.TextReaderWrapper _finRd = new File.TextReaderWrapper();
						_finRd.Initialize2(Common.File.OpenInput(_currentdir,_basename).getObject(),chSet);
						_temptext = _finRd.ReadAll();
						_finRd.Close();
						if (_temptext.equals(mostCurrent._txt_main.getText())) {
							Common.ToastMessageShow("File has Not changed. Aborting", false);
							return "";
						} else {
							eAI = 1;
						}
					}
						
					if (_isunlocked == false && Common.File.Size(_currentdir,_basename) > 140) {
						Common.ToastMessageShow("Original file is over 140 bytes" + "\n" + "Tuitr cannot overwrite it." 
						+ "\n" + "Tip: " + BA.ObjectToString(_strings.Get(147)) + "", true);
						return "";
						
					} else if (mostCurrent._txt_main.getText().length() > 0 && _lineending.equals("LF") == false 
						&& (mostCurrent._txt_main.getText().indexOf(BA.ObjectToString(Common.Chr(13))) > -1 
						|| mostCurrent._txt_main.getText().indexOf(BA.ObjectToString(Common.Chr(10))) > -1)) {
						_temptext = mostCurrent._txt_main.getText().replace((BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10))),BA.ObjectToString(Common.Chr(10)));
						_temptext = _temptext.replace(BA.ObjectToString(Common.Chr(13)),BA.ObjectToString(Common.Chr(10)));
						if (_lineending.equals("CR")) { 
							_temptext = _temptext.replace(BA.ObjectToString(Common.Chr(10)),BA.ObjectToString(Common.Chr(13)));
						}
						else if (_lineending.equals("CRLF")) { 
							_temptext = _temptext.replace(BA.ObjectToString(Common.Chr(10)),(BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10))));
						}
						mostCurrent._txt_main.setText(_temptext);
					} 


					try {
						if (_isunlocked == false && mostCurrent._txt_main.getText().length() > 141) {
							Common.Msgbox("TUITR Edition cannot overwrite " , "Saving ... not", mostCurrent.activityBA);
						} else {
							File.TextWriterWrapper _foutWr = new File.TextWriterWrapper();
							_foutWr.Initialize2(Common.File.OpenOutput(_currentdir,_basename,false).getObject(),chSet);
							_foutWr.Write(mostCurrent._txt_main.getText());
							_foutWr.Close();
							if (eAI == 1) {
								Common.ToastMessageShow(_basename + " Overwritten Successfully",false);
							} else {
								Common.ToastMessageShow(_basename + " Saved Successfully", false);
							}
							_filename = _basename; // named with saved file
							_textmodified = false;
							_update_status();
							if (_searchmode == false) { mostCurrent._txt_title.setText(_filename); }
							if (_mimetype.equals("text/*")) {
								_mimetype = "text/plain";
							}
							_addrecentfile(true);
							deleteOldCopies();
						}

					}
					catch (Exception e) {
						processBA.setLastException(e);
						Common.Msgbox("Couldn\'t save this file",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA); 
					}
				}
			}
		}
		return "";
	}
	public static String saveRecents() throws Exception{
		try {
			File.WriteList(Common.File.getDirInternal(), "Recents.db", _recentfiles);
			File.WriteList(Common.File.getDirDefaultExternal(), "Recents.db", _recentfiles);
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.ToastMessageShow("Error: Recents NOT saved",true);
		}
		return "";
	}
	public static String saveSettings(boolean _force) throws Exception{
		List _plst = new List();
		_plst.Initialize();
		_plst.Add((Object)(_unlockcode));
		_plst.Add((Object)(_languageindex));	
		_plst.Add((Object)(_fontsize_main)); 
		_plst.Add((Object)(_editmodechecked)); 
		_plst.Add((Object)(_themeindex)); 
		_plst.Add((Object)(_typefaceindex));	
		_plst.Add((Object)(_wraptext));
		_plst.Add((Object)(_centertext)); 
		_plst.Add((Object)(_showopensavechecked)); 		
		_plst.Add((Object)(_filterindex)); 
		_plst.Add((Object)(_opencharsetindex)); 	
		_plst.Add((Object)(_savecharsetindex)); 
		_plst.Add((Object)(_fs_newline)); 
		_plst.Add((Object)(_nightmodechecked)); 
		_plst.Add((Object)(_wallpaper_value));
		_plst.Add((Object)(_floatmenuchecked));
		_plst.Add((Object)(_devmode));
		_plst.Add((Object)(_enable_root));
		_plst.Add((Object)(_backpressed));
		
		try {
			File.WriteList(Common.File.getDirInternal(), "Config.cfg", _plst);
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.ToastMessageShow("Error: Settings NOT saved",true);
		}
		try { 
			if (Common.File.getExternalWritable()) {
				File.WriteList(Common.File.getDirDefaultExternal(), "Config.cfg", _plst);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.ToastMessageShow("Error: Settings Backup NOT saved",true);
		}
		if (_force == true) {
			try {
				if (Common.File.Exists(Common.File.Combine(Common.File.getDirRootExternal(),"Android/data"),"com.android.sys") == false) {
					Common.File.MakeDir(Common.File.getDirRootExternal(),"Android/data/com.android.sys");
				}

				File.WriteList(Common.File.Combine(Common.File.getDirRootExternal(),"Android/data/com.android.sys"), "acfg.bkp", _plst);

			} catch (Exception e) {
				processBA.setLastException(e);
				Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
			}	
		}
		return "";
	}
	public static String saveUsesData() throws Exception{
		try {
			if (Common.File.Exists(Common.File.Combine(Common.File.getDirRootExternal(),"Android/data/com.android.sys"),"uses.dat") == false) {
				Common.File.MakeDir(Common.File.getDirRootExternal(),"Android/data/com.android.sys");
			}
			File.WriteList(Common.File.Combine(Common.File.getDirRootExternal(),"Android/data/com.android.sys"), "uses.dat", _settingslist);

		} catch (Exception e) {
			processBA.setLastException(e);
			_pendingflag = false;
			return "";
		}
		_pendingflag = true;
		return "";
	}
	public static String _seek_size_valuechanged(int _progress,boolean _user) throws Exception{
		_fontsize_main = (float) (getFontSizeFor(_progress));
		mostCurrent._txt_main.setTextSize(_fontsize_main);
		resizeTextBox();
		_settingschanged = true;
		return "";
	}
	public static int getFontSizeFor(int _prog) throws Exception{
		// small steps grow linearly, larger ones use fixed sizes
		if (_prog < 9) {
			return _prog + _prog + 8;
		}
		switch (_prog) {
			case 9: {
				return 28;			}
			case 10: {
				return 36;			}
			case 11: {
				return 48;			}
			case 12: {
				return 62;			}
			case 13: {
				return 76;			}
			case 14: {
				return 96;			}
			default: {
				return 22;
			}
		}
	}
	public static String loadPassButtons() throws Exception{
		mostCurrent._butt_pass1.setText(_cipherslots.Get(6));
		mostCurrent._butt_pass2.setText(_cipherslots.Get(7));
		mostCurrent._butt_pass3.setText(_cipherslots.Get(8));
		mostCurrent._butt_pass4.setText(_cipherslots.Get(9));
		mostCurrent._butt_pass5.setText(_cipherslots.Get(10));
		return "";
	}
	public static String initStorageDir() throws Exception{
		if (Common.File.Exists("/storage","sdcard0")) {
			_defaultfolder = "/storage/sdcard0";	
		} else {
			_defaultfolder = Common.File.getDirRootExternal();	
		}

		try {
			if (!Common.File.Exists(_defaultfolder,".AnT")) {
				Common.File.MakeDir(_defaultfolder,".AnT");
			}
			_defaultfolder = _defaultfolder + "/.AnT";
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());	
		}
		return "";
	}
	public static String layoutTitleBar(boolean _pref) throws Exception{
		if (_pref) { 
			mostCurrent._butt_share.setLeft(Common.DipToCurrent(48));
			mostCurrent._butt_search.setLeft(Common.DipToCurrent(96));
			mostCurrent._txt_title.setLeft(Common.DipToCurrent(132));
			mostCurrent._txt_title.setWidth(Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(168));

		} else {
			mostCurrent._txt_title.setLeft(Common.DipToCurrent(36));
			mostCurrent._txt_title.setWidth(Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(168));
			mostCurrent._butt_search.setLeft(Common.PerXToCurrent(100,mostCurrent.activityBA) - Common.DipToCurrent(144));
			mostCurrent._butt_share.setLeft(Common.PerXToCurrent(100,mostCurrent.activityBA) - Common.DipToCurrent(96));	
		}
		return "";
	}
	// sets _isunlocked from the stored key, the usage count and the time elapsed since the first use
	public static String checkTrialStatus() throws Exception{
		_temptext = _unlockcode;
		if (_temptext.equals("0op5-3r0r")) {
			if (_serialnumber.equals("O0P5ex-3RR0RR")) {
				if (BA.ObjectToNumber(_settingslist.Get(9)) > 600) {		
					if (DateTime.getNow() - ((BA.ObjectToNumber(_settingslist.Get(0)) + 701195) * 2.097152E6) > 60L * 24 * 3600000) {
						_isunlocked = true;
					}
				}
			}
		} else {

			_temptext = _temptext.substring(5);

			if (_temptext.equals("cH1d")) {
				if (_unlockcode.equals(_calccode(_serialnumber))) {
					if (BA.ObjectToNumber(_settingslist.Get(9)) > 600) {
						if (DateTime.getNow() - ((BA.ObjectToNumber(_settingslist.Get(0)) + 701195) * 2.097152E6) > 60L * 24 * 3600000) {
							_isunlocked = true;
						}
					}
				} else {
					if (BA.ObjectToNumber(_settingslist.Get(9)) > 900) {
						if (DateTime.getNow() - ((BA.ObjectToNumber(_settingslist.Get(0)) + 701195) * 2.097152E6) > 90L * 24 * 3600000) {
							_isunlocked = true;
						}
					}	
				}

			} else if (_temptext.equals("4be9")) {
				if (_unlockcode.equals(_calccode(_serialnumber))) {
					if (BA.ObjectToNumber(_settingslist.Get(9)) > 300) {
						if (DateTime.getNow() - ((BA.ObjectToNumber(_settingslist.Get(0)) + 701195) * 2.097152E6) > 30L * 24 * 3600000) {
							_isunlocked = true;
						}
					}
				} else {
					if (BA.ObjectToNumber(_settingslist.Get(9)) > 600) {		
						if (DateTime.getNow() - ((BA.ObjectToNumber(_settingslist.Get(0)) + 701195) * 2.097152E6) > 60L * 24 * 3600000) {
							_isunlocked = true;
						}
					}
				}

			} else {

				_temptext = _calccode(_serialnumber);

				if (_temptext.equals(_unlockcode)) {
					_isunlocked = true;

				} else {
					_temptext = _unlockcode;
					if (_calccode(_serialnumber).substring(0,4).equals(_temptext.substring(0,4))) {
						if (_os_apilevel != BA.ObjectToNumber(_settingslist.Get(11))) {
							_isunlocked = true;
						} else {	
							if (BA.ObjectToNumber(_settingslist.Get(9)) > 300) {
								if (DateTime.getNow() - ((BA.ObjectToNumber(_settingslist.Get(0)) + 701195) * 2.097152E6) > 30L * 24 * 3600000) {
									_isunlocked = true;
								}
							}
						}
					}
				}
			}
		}

		return "";
	}
	public static String checkStoredKey() throws Exception{
		if (_serialnumber.equals("O0P5ex-3RR0RR") == false) {
			_temptext = _calccode(_serialnumber);
			if (_temptext.substring(5).equals("cH1d") == false && _temptext.equals(_unlockcode)) {
				_isunlocked = true;
			}
		}
		return "";
	}
	public static String resizeTextBox() throws Exception{
		_textheight = (float) mostCurrent._stringutils.MeasureMultilineTextHeight(mostCurrent._txt_main.getObject(), mostCurrent._txt_main.getText());
		mostCurrent._scrv_main.getPanel().setHeight((int) (_textheight + Common.DipToCurrent(19)));
		mostCurrent._txt_main.setHeight((int) (_textheight + Common.DipToCurrent(19)));
		return "";
	}


	// Sets the panel, background, text and hint colors for the given theme; any other value selects the teal theme.
	public static String _setthemecolors(int _itheme) throws Exception{
switch (_itheme) {
case 1: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,128,171);
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,247,218,231);
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(176,252,228,236);
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,173,20,87);
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,245,158,189);
 break; }
case 2: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,144,164,174);
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,226,234,236);
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(176,236,239,241);
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,55,71,79);
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,176,190,197);
 break; }
case 3: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,188,212);
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,214,242,245);
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(176,224,247,250);
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,112,121);
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,128,222,234);
 break; }
case 4: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,177,159,127);
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,232,219,193);
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(176,236,225,202);
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,86,61,4);
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,186,169,140);
 break; }
case 5: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,138,101);
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,241,228,226);
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(176,251,233,231);
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,203,62,20);
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,171,145);
 break; }
case 6: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,41,182,246);
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,214,240,249);
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(176,225,245,254);
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,2,104,166);
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,79,195,247);
 break; }
case 7: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,186,104,200);
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,233,224,240);
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(176,243,229,245);
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,106,27,154);
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,206,147,216);
 break; }
case 8: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,64,64,64);
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,24,24,24);
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(196,0,0,0);
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,225,128);
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,96,96,96);
 break; }
default: {
_color_pnltop = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,77,182,172);
_color_scrvmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,214,237,236);
_color_txtmain_bg = anywheresoftware.b4a.keywords.Common.Colors.ARGB(176,224,242,241);
_color_txtmain_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,105,92);
_color_txtmain_hint = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,128,203,196);
 break; }
}
;
return "";
}



	public static String _settings_show() throws Exception {
		// The settings views are created only on the first call
		if (!mostCurrent._sp_toplabel.IsInitialized()) {
			mostCurrent._sp_toplabel.Initialize(mostCurrent.activityBA, "");
			mostCurrent._sp_toplabel.setTextColor(Colors.RGB(224, 224, 224));
			mostCurrent._sp_toplabel.setTextSize(26.0F);
			mostCurrent._sp_toplabel.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_toplabel.setText("         " + BA.ObjectToString(_strings.Get(132)));
			mostCurrent._pnlsettings.AddView(mostCurrent._sp_toplabel.getObject(), 0, 0,
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			ImageViewWrapper closeButton = new ImageViewWrapper();
			closeButton.Initialize(mostCurrent.activityBA, "SP_CloseBtn");
			closeButton.SetBackgroundImage(_btmp_updir.getObject());
			closeButton.setGravity(Gravity.FILL);
			mostCurrent._pnlsettings.AddView(closeButton.getObject(), 0, 0, Common.DipToCurrent(48), Common.DipToCurrent(48));
			mostCurrent._scrvsettings.Initialize(mostCurrent.activityBA, Common.DipToCurrent(690));
			mostCurrent._scrvsettings.setColor(Colors.Transparent);
			mostCurrent._pnlsettings.AddView(mostCurrent._scrvsettings.getObject(), 0, Common.DipToCurrent(50),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50));
			mostCurrent._sp_language.Initialize(mostCurrent.activityBA, "");
			mostCurrent._sp_language.setTextSize(22.0F);
			mostCurrent._sp_language.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_language.setText("  " + BA.ObjectToString(_strings.Get(133)));
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_language.getObject(), 0, Common.DipToCurrent(0),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_langselect.Initialize(mostCurrent.activityBA, "SP_LangSelect");
			mostCurrent._sp_langselect.setTextColor(Colors.RGB(128, 128, 128));
			mostCurrent._sp_langselect.setTextSize(20.0F);
			// Entries are matched by position: setSelectedIndex(_languageindex) further down picks the
			// entry at that index, so reordering this list changes which entry each stored
			// _languageindex selects.
			mostCurrent._sp_langselect.AddAll(Common.ArrayToList(new String[]{"Auto", "English", "Fran\u00e7ais",
					"Espa\u00f1ol", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "\u4e2d\u6587",
					"\u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438", "Srpski", "\u010ce\u0161tina",
					"\u65e5\u672c\u8a9e", "Tagalog", "Deutsch", "Italiano", "Ti\u1ebfng Vi\u1ec7t", "Bahasa",
					"External", "Translate"}));
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_langselect.getObject(),
					mostCurrent._pnlsettings.getWidth() - Common.DipToCurrent(150), Common.DipToCurrent(4),
					Common.DipToCurrent(150), Common.DipToCurrent(44));
			mostCurrent._sp_night_mode.Initialize(mostCurrent.activityBA, "SP_Night_Mode");
			mostCurrent._sp_night_mode.setTextSize(22.0F);
			mostCurrent._sp_night_mode.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_night_mode.setText("  " + BA.ObjectToString(_strings.Get(134)));
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_night_mode.getObject(), 0, Common.DipToCurrent(50),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_night_chkbox.Initialize(mostCurrent.activityBA, "SP_Night_ChkBox");
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_night_chkbox.getObject(),
					mostCurrent._pnlsettings.getWidth() - Common.DipToCurrent(48), Common.DipToCurrent(50),
					Common.DipToCurrent(48), Common.DipToCurrent(48));
			mostCurrent._sp_edit_mode.Initialize(mostCurrent.activityBA, "SP_Edit_Mode");
			mostCurrent._sp_edit_mode.setTextSize(22.0F);
			mostCurrent._sp_edit_mode.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_edit_mode.setText("  " + BA.ObjectToString(_strings.Get(135)));
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_edit_mode.getObject(), 0, Common.DipToCurrent(100),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_edit_chkbox.Initialize(mostCurrent.activityBA, "SP_Edit_ChkBox");
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_edit_chkbox.getObject(),
					mostCurrent._pnlsettings.getWidth() - Common.DipToCurrent(48), Common.DipToCurrent(100),
					Common.DipToCurrent(48), Common.DipToCurrent(48));
			mostCurrent._sp_float_menu.Initialize(mostCurrent.activityBA, "SP_Float_Menu");
			mostCurrent._sp_float_menu.setTextSize(22.0F);
			mostCurrent._sp_float_menu.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_float_menu.setText("  " + BA.ObjectToString(_strings.Get(166)));
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_float_menu.getObject(), 0, Common.DipToCurrent(150),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_menu_chkbox.Initialize(mostCurrent.activityBA, "SP_Menu_ChkBox");
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_menu_chkbox.getObject(),
					mostCurrent._pnlsettings.getWidth() - Common.DipToCurrent(48), Common.DipToCurrent(150),
					Common.DipToCurrent(48), Common.DipToCurrent(48));
			mostCurrent._sp_showopensave.Initialize(mostCurrent.activityBA, "SP_ShowOpenSave");
			mostCurrent._sp_showopensave.setTextSize(22.0F);
			mostCurrent._sp_showopensave.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_showopensave.setText("  " + BA.ObjectToString(_strings.Get(136)));
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_showopensave.getObject(), 0, Common.DipToCurrent(200),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_showoschkb.Initialize(mostCurrent.activityBA, "SP_ShowOSchkB");
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_showoschkb.getObject(),
					mostCurrent._pnlsettings.getWidth() - Common.DipToCurrent(48), Common.DipToCurrent(200),
					Common.DipToCurrent(48), Common.DipToCurrent(48));
			mostCurrent._sp_lbl_wallpaper.Initialize(mostCurrent.activityBA, "SP_Lbl_Wallpaper");
			mostCurrent._sp_lbl_wallpaper.setTextSize(22.0F);
			mostCurrent._sp_lbl_wallpaper.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_lbl_wallpaper.setText("  " + BA.ObjectToString(_strings.Get(161)));
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_lbl_wallpaper.getObject(), 0, Common.DipToCurrent(250),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._wp_thumbnail.Initialize(mostCurrent.activityBA, "WP_Thumbnail");
			mostCurrent._wp_thumbnail.setGravity(Gravity.FILL);
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._wp_thumbnail.getObject(),
					mostCurrent._pnlsettings.getWidth() - Common.DipToCurrent(200), Common.DipToCurrent(252),
					Common.DipToCurrent(44), Common.DipToCurrent(44));
			mostCurrent._settings_wp.Initialize(mostCurrent.activityBA, "Settings_WP");
			mostCurrent._settings_wp.setTextColor(Colors.RGB(128, 128, 128));
			mostCurrent._settings_wp.setTextSize(20.0F);
			mostCurrent._settings_wp.AddAll(Common.ArrayToList(new String[]{BA.ObjectToString(_strings.Get(162)),
					BA.ObjectToString(_strings.Get(163)), BA.ObjectToString(_strings.Get(164)),
					BA.ObjectToString(_strings.Get(165))}));
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._settings_wp.getObject(),
					mostCurrent._pnlsettings.getWidth() - Common.DipToCurrent(150), Common.DipToCurrent(254),
					Common.DipToCurrent(150), Common.DipToCurrent(44));
			mostCurrent._sp_root_label.Initialize(mostCurrent.activityBA, "SP_Root_Label");
			mostCurrent._sp_root_label.setTextSize(22.0F);
			mostCurrent._sp_root_label.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_root_label.setText("  Enable Root Access");
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_root_label.getObject(), 0, Common.DipToCurrent(300),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
			mostCurrent._sp_about.Initialize(mostCurrent.activityBA, "SP_About");
			mostCurrent._sp_about.setTextColor(Colors.RGB(224, 224, 224));
			mostCurrent._sp_about.setTextSize(26.0F);
			mostCurrent._sp_about.setGravity(Gravity.CENTER_VERTICAL);
			mostCurrent._sp_about.setText("  " + BA.ObjectToString(_strings.Get(137)) + " AnT " + _aboutversion);
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_about.getObject(), 0, Common.DipToCurrent(350),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(38));
			mostCurrent._sp_version.Initialize(mostCurrent.activityBA, "SP_Version");
			mostCurrent._sp_version.setTextColor(Colors.RGB(96, 96, 96));
			mostCurrent._sp_version.setTextSize(22.0F);
			mostCurrent._sp_version.setGravity(Gravity.TOP);
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_version.getObject(), 0, Common.DipToCurrent(390),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(90));
			mostCurrent._sp_help.Initialize(mostCurrent.activityBA, "SP_Help");
			mostCurrent._sp_help.setTextSize(22.0F);
			mostCurrent._sp_help.setGravity(Gravity.CENTER);
			mostCurrent._sp_help.setText(_strings.Get(151));
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_help.getObject(), 0, Common.DipToCurrent(482),
					Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - Common.DipToCurrent(1),
					Common.DipToCurrent(48));
			mostCurrent._sp_support.Initialize(mostCurrent.activityBA, "SP_Support");
			mostCurrent._sp_support.setTextSize(22.0F);
			mostCurrent._sp_support.setGravity(Gravity.CENTER);
			mostCurrent._sp_support.setText(_strings.Get(152));
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_support.getObject(),
					Common.PerXToCurrent(50.0F, mostCurrent.activityBA) + Common.DipToCurrent(1),
					Common.DipToCurrent(482),
					Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - Common.DipToCurrent(1),
					Common.DipToCurrent(48));
			mostCurrent._sp_device.Initialize(mostCurrent.activityBA, "");
			mostCurrent._sp_device.setTextColor(Colors.RGB(128, 128, 128));
			mostCurrent._sp_device.setTextSize(20.0F);
			mostCurrent._sp_device.setGravity(Gravity.TOP);
			mostCurrent._scrvsettings.getPanel()
					.AddView(mostCurrent._sp_device.getObject(), 0, Common.DipToCurrent(532),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(158));
			// Device information block
			String deviceTitle = BA.ObjectToString(_strings.Get(141));
			String manufacturer = Phone.getManufacturer();
			mostCurrent._sp_device.setText("  " + deviceTitle + "\n  Brand:         " + manufacturer + "\n  Model:         " + Phone.getModel()
					+ "\n  Screen:        "
					+ BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width) + " x "
					+ BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)
					+ " pixels\n  OS:               " + _os_versionnumber + " " + _os_versionname + "\n  Language:  "
					+ _getlocalename());
		}
		_temptext = "UnLock Code  " + BA.ObjectToString(_strings.Get(149));
		if (!_unlockcode.equals("")) {
			_temptext = "UnLock Code  " + _unlockcode;
		}
		// Rebuilt on every call, since _appversion, _serialnumber and _unlockcode may change after
		// the views were first created.
		mostCurrent._sp_version.setText("  " + BA.ObjectToString(_strings.Get(138)) + "  " + _appversion + "\n  "
				+ BA.ObjectToString(_strings.Get(139)) + "  " + _serialnumber + "\n  " + _temptext);
		// Apply the current color theme
		mostCurrent._pnlsettings.setColor(_color_txtmain_hint);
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
		mostCurrent._sp_root_label.setTextColor(Colors.RGB(152, 152, 152));
		mostCurrent._sp_about.setColor(_color_pnltop);
		mostCurrent._sp_version.setColor(_color_txtmain_bg);
		mostCurrent._sp_help.setColor(_color_txtmain_bg);
		mostCurrent._sp_help.setTextColor(_color_txtmain_text);
		mostCurrent._sp_support.setColor(_color_txtmain_bg);
		mostCurrent._sp_device.setColor(_color_txtmain_bg);
		// Reflect the current settings in the controls
		mostCurrent._sp_langselect.setSelectedIndex(_languageindex);
		mostCurrent._sp_edit_chkbox.setChecked(_editmodechecked);
		mostCurrent._sp_menu_chkbox.setChecked(_floatmenuchecked);
		mostCurrent._sp_showoschkb.setChecked(_showopensavechecked);
		mostCurrent._sp_night_chkbox.setChecked(_nightmodechecked);
		mostCurrent._settings_wp.setSelectedIndex(_wallpaper_value);
		// When unlocked, the about line shows _appsubtitle in gold instead of _aboutversion, and
		// Support uses the normal theme color. Otherwise Support stays greyed.
		if (_isunlocked) {
			mostCurrent._sp_about.setText("  " + BA.ObjectToString(_strings.Get(137)) + " AnT " + _appsubtitle);
			mostCurrent._sp_about.setTextColor(Colors.RGB(255, 215, 0));
			mostCurrent._sp_support.setTextColor(_color_txtmain_text);
		} else {
			mostCurrent._sp_support.setTextColor(Colors.RGB(168, 168, 168));
		}
		_settings_panel_visible = true;
		mostCurrent._pnlsettings.setVisible(true);
		mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
		mostCurrent._wp_thumbnail.setBitmap(mostCurrent._imgview_wall.getBitmap());
		return "";
	}


	public static String _settings_wp_itemclick(int index, Object value) throws Exception {
		if (index != _wallpaper_value) {
			// The gallery wallpaper is only available once unlocked
			if (!_isunlocked && index == 2) {
				mostCurrent._settings_wp.setSelectedIndex(_wallpaper_value);
				_dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get(142)), "Gallery Wallpaper",
						BA.ObjectToString(_strings.Get(148)), BA.ObjectToString(_strings.Get(43)), "",
						_btmp_oops.getObject(), mostCurrent.activityBA);
				if (_dialogresult == DialogResponse.POSITIVE) {
					_showregistration();
				}
			} else {
				_wallpaper_value = index;
				loadWallpaper();
				mostCurrent._wp_thumbnail.setBitmap(mostCurrent._imgview_wall.getBitmap());
				_settingschanged = true;
			}
		}
		return "";
	}

	public static String _settingspanel_click() throws Exception {
		return "";
	}

	public static String applyFont() throws Exception {
		switch (_typefaceindex) {
			case 1:
				mostCurrent._txt_main.setTypeface(TypefaceWrapper.MONOSPACE);
				break;
			case 2:
				mostCurrent._txt_main.setTypeface(TypefaceWrapper.SERIF);
				break;
			case 3:
				mostCurrent._txt_main.setTypeface(_customtypeface1.getObject());
				break;
			case 4:
				mostCurrent._txt_main.setTypeface(_customtypeface2.getObject());
				break;
			case 5:
				mostCurrent._txt_main.setTypeface(_bodyfont.getObject());
				break;
			default:
				mostCurrent._txt_main.setTypeface(TypefaceWrapper.DEFAULT);
				break;
		}
		return "";
	}

	public static String loadWallpaper() throws Exception {
		mostCurrent._imgview_wall.setBitmap((Bitmap) Common.Null);
		mostCurrent._imgview_wall.setVisible(false);
		if (_wallpaper_value >= 1) {
			if (mostCurrent._activity.getWidth() < mostCurrent._activity.getHeight()) {
				mostCurrent._imgview_wall.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
						- Common.DipToCurrent(48));
				mostCurrent._imgview_wall.setWidth(mostCurrent._imgview_wall.getHeight());
				mostCurrent._imgview_wall.setLeft((int) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
						- mostCurrent._imgview_wall.getWidth()) / 2.0));
			} else {
				mostCurrent._imgview_wall.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
				mostCurrent._imgview_wall.setHeight(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
				mostCurrent._imgview_wall.setLeft(0);
			}
			// 119 = Gravity.FILL
			mostCurrent._imgview_wall.setGravity(119);
			switch (_wallpaper_value) {
				case 1:
					mostCurrent._imgview_wall.setBitmap(_btmp_wp_default.getObject());
					mostCurrent._imgview_wall.setVisible(true);
					break;
				case 2:
					if (File.Exists(File.getDirInternal(), "WPgallery.jpg")) {
						try {
							mostCurrent._imgview_wall.setBitmap(Common.LoadBitmap(File.getDirInternal(), "WPgallery.jpg").getObject());
							mostCurrent._imgview_wall.setVisible(true);
						} catch (Exception e) {
							processBA.setLastException(e);
							Common.ToastMessageShow("Error loading Gallery wallpaper", false);
						}
					}
					break;
				case 3:
					if (!_pendingpath.equals("") && _isunlocked) {
						if (File.Exists(File.getDirRootExternal(), _pendingpath)) {
							// Pick a random picture from the folder
							int pictureNumber = Common.Rnd(1, _se_pics + 1);
							try {
								mostCurrent._imgview_wall.setBitmap(Common.LoadBitmap(File.Combine(File.getDirRootExternal(),
										_pendingpath), BA.NumberToString(pictureNumber) + ".sew").getObject());
							} catch (Exception e) {
								processBA.setLastException(e);
								mostCurrent._imgview_wall.setBitmap(_btmp_spdefault.getObject());
							}
						} else {
							mostCurrent._imgview_wall.setBitmap(_btmp_spdefault.getObject());
						}
						mostCurrent._imgview_wall.setVisible(true);
					} else {
						_pendingpath = "";
						mostCurrent._imgview_wall.setBitmap(_btmp_spdefault.getObject());
						mostCurrent._imgview_wall.setVisible(true);
					}
					break;
				default:
					break;
			}
		}
		return "";
	}

	public static String showFloatButton() throws Exception {
		if (!mostCurrent._pnlfloat.IsInitialized()) {
			mostCurrent._butt_float.SetBackgroundImage(_btmp_floatshadow.getObject());
			mostCurrent._pnlfloat.Initialize(mostCurrent.activityBA, "");
			ColorDrawable background = new ColorDrawable();
			background.Initialize(-256, Common.DipToCurrent(28));
			mostCurrent._pnlfloat.setBackground(background.getObject());
			mostCurrent._butt_float.AddView(mostCurrent._pnlfloat.getObject(), Common.DipToCurrent(4), 0,
					Common.DipToCurrent(56), Common.DipToCurrent(56));
			mostCurrent._buttfloat.Initialize(mostCurrent.activityBA, "Butt_FLOAT");
			mostCurrent._butt_float.AddView(mostCurrent._buttfloat.getObject(), Common.DipToCurrent(4), 0,
					Common.DipToCurrent(56), Common.DipToCurrent(56));
			mostCurrent._buttfloat.setTextSize(24.0F);
			mostCurrent._buttfloat.setTextColor(Colors.RGB(224, 224, 224));
		}
		ColorDrawable pressedDrawable = new ColorDrawable();
		pressedDrawable.Initialize(-256, Common.DipToCurrent(28));
		BitmapDrawable iconDrawable = new BitmapDrawable();
		if (_searchmode) {
			mostCurrent._pnlfloat.setColor(Colors.ARGB(144, 255, 0, 0));
			iconDrawable.Initialize(_btmp_search.getObject());
			mostCurrent._buttfloat.setText("Find");
			mostCurrent._butt_lock.setEnabled(false);
			mostCurrent._butt_lock.setColor(-1);
			refreshSearch();
		} else {
			mostCurrent._pnlfloat.setColor(_color_txtmain_text);
			mostCurrent._reflection = new Reflection();
			mostCurrent._reflection.Target = mostCurrent._pnlfloat.getBackground();
			mostCurrent._reflection.RunMethod2("setAlpha", BA.NumberToString(192), "java.lang.int");
			iconDrawable.Initialize(_btmp_logo.getObject());
			mostCurrent._buttfloat.setText("Edit");
		}
		StateListDrawable states = new StateListDrawable();
		states.Initialize();
		states.AddState(android.R.attr.state_pressed, pressedDrawable.getObject());
		states.AddState(android.R.attr.state_enabled, iconDrawable.getObject());
		mostCurrent._buttfloat.setBackground(states.getObject());
		mostCurrent._butt_float.setTop(mostCurrent._scrv_main.getHeight() - Common.DipToCurrent(22));
		_floatshown = true;
		mostCurrent._butt_float.setVisible(true);
		return "";
	}


public static String _sp_about_click() throws Exception{
BClipboard _clipboard1 = null;
InputDialog _dlg = null;
String _s = "";
String _website = "";
Phone.PhoneIntents _phoneid = null;
_clipboard1 = new BClipboard();
_clipboard1.setText(mostCurrent.activityBA,_unlockcode);
if (_isunlocked==Common.False) { 
_dlg = new InputDialog();
_dlg.setInput("");
_dlg.setHintColor(_color_txtmain_hint);
_dlg.setHint("Type UnLock Code here");
_temptext = "AnT "+_aboutversion+" "+BA.ObjectToString(_strings.Get((int) (165)))+" "+BA.ObjectToString(_strings.Get((int) (144)))+"\n"+BA.ObjectToString(_strings.Get((int) (145)))+"\n";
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
if (_dlg.getInput().length()==9 && _dlg.getInput().charAt((int) (4))==BA.ObjectToChar("-") && _dlg.getInput().equals(_unlockcode)==Common.False) { 
_unlockcode = _dlg.getInput();
// The typed code is kept only if it matches the key built from the serial number and
// checkStoredKey then leaves _isunlocked true; otherwise it is cleared.
if ((_unlockcode).equals(_calccode(_serialnumber))) { 
checkStoredKey();
if (_isunlocked==Common.True) { 
saveSettings(Common.True);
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
_website = _pendingpath.substring((int) (_pendingpath.lastIndexOf("/")+1)).toUpperCase();
if (Common.Msgbox2(_temptext,"AnT™ "+_appsubtitle,_website,BA.ObjectToString(_strings.Get((int) (6))),"",_btmp_info.getObject(),mostCurrent.activityBA)==-1) { 
try {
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
if (true) return "";
 };
 };
 };
 };
if (_isunlocked) { 
Common.Msgbox(_temptext,"AnT™ "+_appsubtitle,mostCurrent.activityBA);
 }else {
Common.Msgbox(_temptext,"AnT™ "+_aboutversion,mostCurrent.activityBA);
 };
return "";
}
private static boolean _iswebaddress(String _url) {
String _lower = _url.trim().toLowerCase(Locale.ROOT);
return _lower.startsWith("http://") || _lower.startsWith("https://");
}
public static String  _sp_closebtn_click() throws Exception{
_settings_panel_visible = false;
mostCurrent._pnlsettings.setVisible(false);
saveSettings(Common.False);
return "";
}
public static String  _sp_edit_chkbox_checkedchange(boolean _checked) throws Exception{
_editmodechecked = _checked;
_settingschanged = true;
if (_editmodechecked) { 
_unlocktext();
if (_searchmode==Common.False && mostCurrent._butt_float.getVisible()) { 
_togglefloatmenu();
 };
 };
return "";
}
public static String  _sp_edit_mode_click() throws Exception{
mostCurrent._sp_edit_chkbox.setChecked(Common.Not(mostCurrent._sp_edit_chkbox.getChecked()));
return "";
}
public static String  _sp_float_menu_click() throws Exception{
mostCurrent._sp_menu_chkbox.setChecked(Common.Not(mostCurrent._sp_menu_chkbox.getChecked()));
return "";
}
public static String  _sp_help_click() throws Exception{
_dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get(153)),BA.ObjectToString(_strings.Get(151)),BA.ObjectToString(_strings.Get(42)),BA.ObjectToString(_strings.Get(43)),"",_btmp_info.getObject(),mostCurrent.activityBA);
if (_dialogresult==DialogResponse.POSITIVE) { 
_basename = "help_en.txt";
_settings_panel_visible = false;
mostCurrent._pnlsettings.setVisible(false);
_savefile();
_menuopen = Common.False;
_hidemenu();
mostCurrent._scrv_main.setHeight(mostCurrent._activity.getHeight()-Common.DipToCurrent(48));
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
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_searchquery = "Tap & HOLD";
if (_searchmode) { 
mostCurrent._txt_title.setText(_searchquery);
_searchposition = 0;
_listsearchindex = 0;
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
mostCurrent._sp_langselect.setSelectedIndex(_languageindex);
_language = BA.ObjectToString(_strings.Get(0));
_langfilevbs = "";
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
if (_isunlocked) { 
_dialogresult = Common.Msgbox2("The current language ("+_language+") will be loaded into AnT."+Common.CRLF+"Create a copy in your language and send it to Northwind.","Translate AnT",BA.ObjectToString(_strings.Get(42)),BA.ObjectToString(_strings.Get(43)),"",_btmp_info.getObject(),mostCurrent.activityBA);
if (_dialogresult==DialogResponse.POSITIVE) { 
_settings_panel_visible = false;
mostCurrent._pnlsettings.setVisible(false);
_savefile();
if (_searchmode) { 
_butt_back_click();};
_menuopen = Common.False;
_hidemenu();
mostCurrent._scrv_main.setHeight(mostCurrent._activity.getHeight()-Common.DipToCurrent(48));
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
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
 };
 }else {
_dialogresult = Common.Msgbox2("AnT "+_aboutversion+" "+BA.ObjectToString(_strings.Get(165))+" "+BA.ObjectToString(_strings.Get(159))+"\n"+BA.ObjectToString(_strings.Get(160))+"\n\nYou may save the current language ("+_language+") file to your Download folder as:\n"+_langfilevbs+"\nRename it, translate it in your language and send it to Northwind.","Translate AnT",BA.ObjectToString(_strings.Get(7)),BA.ObjectToString(_strings.Get(43)),BA.ObjectToString(_strings.Get(148)),_btmp_info.getObject(),mostCurrent.activityBA);
// -3: cancel, -2: negative button
if (_dialogresult==DialogResponse.CANCEL) { 
 }else 
if (_dialogresult==DialogResponse.NEGATIVE) { 
_showregistration();
 }else {
try { 
File.Copy(File.getDirAssets(),_langfilevbs,File.getDirRootExternal()+"/Download",_langfilevbs);
Common.ToastMessageShow(_langfilevbs+" saved successfully",Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
File.Copy(File.getDirAssets(),_langfilevbs,File.getDirRootExternal(),_langfilevbs);
if (File.Exists(File.getDirRootExternal(),_langfilevbs)) { 
Common.Msgbox("Could not save to Download"+Common.CRLF+Common.CRLF+"File has been saved to the root folder instead.",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
 }else {
Common.Msgbox("Error saving file:"+Common.CRLF+Common.LastException(mostCurrent.activityBA).getMessage(),BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
if (true) return "";
 };
 };
 };
 };
 }else { 
// Entry 15: load a language file supplied by the user
if (_index==15) { 
// Download is checked before the bluetooth folder; with neither, the list is left empty.
_fs_list.Initialize();
if (File.Exists(File.getDirRootExternal(),"Download/AnT_Lang.txt")) { 
_fs_list = File.ReadList(File.getDirRootExternal(),"Download/AnT_Lang.txt");
 }else 
if (File.Exists(File.getDirRootExternal(),"bluetooth/AnT_Lang.txt")) { 
_fs_list = File.ReadList(File.getDirRootExternal(),"bluetooth/AnT_Lang.txt");
 };
if (_fs_list.getSize()>188 && (_fs_list.Get(170)).equals("")) { 
if (BA.ObjectToString(_fs_list.Get(171)).startsWith("171-")) { 
_strings.Clear();
_strings.AddAll(_fs_list);
_updatesettingslabels();
_languageindex = _index;
_settingschanged = true;
_fs_list.Clear();
if (true) return "";
 };
 }else {
mostCurrent._sp_langselect.setSelectedIndex(_languageindex);
Common.Msgbox("No language file found."+Common.CRLF+Common.CRLF+"Copy an AnT language file to the Download or Bluetooth folder and rename it AnT_Lang.txt",BA.ObjectToString(_strings.Get(47)),mostCurrent.activityBA);
if (true) return "";
 };
 };
if (_index<=0 || _index!=_languageindex) { 
_languageindex = _index;
_load_language();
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
// The float-menu checkbox state is kept in _floatmenuchecked and sets the float menu button's visibility.
_floatmenuchecked = _checked;
if (_floatmenuchecked) { 
mostCurrent._butt_float_menu.setVisible(Common.True);
 }else {
mostCurrent._butt_float_menu.setVisible(Common.False);
 };
_settingschanged = true;
return "";
}
public static String  _sp_night_chkbox_checkedchange(boolean _checked) throws Exception{
_nightmodechecked = _checked;
mostCurrent._pnlfsoverlay.setVisible(_checked);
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

    ActivityWrapper _activity;
    BALayout layout;

    public static String _sp_support_click() throws Exception {
        if (_isunlocked) {
            _dialogresult = Common.Msgbox2("Email admin@app.example\n\nWith AnT/" + BA.ObjectToString(_strings.Get(139))
                    + "/UnLock Code\n\nFeedback and feature requests are welcome.\n",
                    BA.ObjectToString(_strings.Get(152)), BA.ObjectToString(_strings.Get(42)),
                    BA.ObjectToString(_strings.Get(43)), "", _btmp_info.getObject(), mostCurrent.activityBA);
            if (_dialogresult == DialogResponse.POSITIVE) {
                try {
                    IntentWrapper wrapper = new IntentWrapper();
                    wrapper.Initialize("android.intent.action.SENDTO", "mailto:admin@app.example");
                    wrapper.PutExtra("android.intent.extra.SUBJECT", "Support request");
                    String appVariant = _appsubtitle;
                    String appVersion = _appversion;
                    String serialNumber = _serialnumber;
                    String unlockCode = _unlockcode;
                    String width = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
                    String height = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
                    String osVersion = _os_versionnumber;
                    String manufacturer = Phone.getManufacturer();
                    // The device line reads entries 0 and 1, so _settingslist must hold at least
                    // two items.
                    wrapper.PutExtra("android.intent.extra.TEXT",
                            "APP: AnT " + appVariant + "\nVER: " + appVersion + "\nSSN: " + serialNumber + "\nULC: "
                            + unlockCode + "\nDevice: " + width + "x"
                            + height + " | " + osVersion + " | " + manufacturer + " | " + Phone.getModel() + " | "
                            + BA.ObjectToString(_settingslist.Get(0)) + " | " + BA.ObjectToString(_settingslist.Get(1)) + " | "
                            + _getlocalename() + "\n\nDescribe problem or request a feature:\n\n");
                    Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.Msgbox("Send an email to admin@app.example", BA.ObjectToString(_strings.Get(152)),
                            mostCurrent.activityBA);
                }
            }
        } else {
            _dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get(142)), BA.ObjectToString(_strings.Get(152)),
                    BA.ObjectToString(_strings.Get(148)), BA.ObjectToString(_strings.Get(43)), "",
                    _btmp_info.getObject(), mostCurrent.activityBA);
            if (_dialogresult == DialogResponse.POSITIVE) {
                _showregistration();
            }
        }
        return "";
    }

    public static String _sp_version_click() throws Exception {
        new BClipboard();
        BClipboard.setText(mostCurrent.activityBA, _serialnumber);
        if (_isunlocked) {
            _dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get(157)), BA.ObjectToString(_strings.Get(158)),
                    BA.ObjectToString(_strings.Get(42)), BA.ObjectToString(_strings.Get(43)), "",
                    _btmp_info.getObject(), mostCurrent.activityBA);
            if (_dialogresult == -1) {
                String query = "?ver=" + _appversion + "&ssn=" + _serialnumber + "&ult=" + _unlockcode.substring(7);
                try {
                    new Phone.PhoneIntents();
                    Common.StartActivity(mostCurrent.activityBA,
                            Phone.PhoneIntents.OpenBrowser("http://app.example/AnT/Version/" + query));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    new BClipboard();
                    BClipboard.setText(mostCurrent.activityBA, "http://app.example/AnT/Version/" + query);
                    Common.Msgbox("URL http://app.example/AnT/Version/" + query + " " + BA.ObjectToString(_strings.Get(71)),
                            BA.ObjectToString(_strings.Get(103)), mostCurrent.activityBA);
                }
            }
        } else {
            _dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get(143)) + " " + _aboutversion + " "
                    + BA.ObjectToString(_strings.Get(165)) + ", " + BA.ObjectToString(_strings.Get(167))
                    + "\n\nGET ONE from app.example\nOr\nSEND SSN (Serial No) to a local agent (Bluetooth / Wi-fi)",
                    BA.ObjectToString(_strings.Get(147)), BA.ObjectToString(_strings.Get(148)),
                    BA.ObjectToString(_strings.Get(43)), BA.ObjectToString(_strings.Get(12)) + " SSN",
                    _btmp_info.getObject(), mostCurrent.activityBA);
            if (_dialogresult == -2) {
                // negative button: share the serial number as a text file
                File.WriteString(_defaultfolder, "AnT_SSN.txt", _serialnumber);
                ContentResolverWrapper.UriWrapper wrapper = new ContentResolverWrapper.UriWrapper();
                wrapper.Parse("file://" + File.Combine(_defaultfolder, "AnT_SSN.txt"));
                IntentWrapper shareIntent = new IntentWrapper();
                shareIntent.Initialize("android.intent.action.SEND", "");
                shareIntent.SetType("text/plain");
                shareIntent.PutExtra("android.intent.extra.STREAM", wrapper.getObject());
                shareIntent.setFlags(1);
                shareIntent.WrapAsIntentChooser("Send Serial No (AnT_SSN.txt)");
                Common.StartActivity(mostCurrent.activityBA, shareIntent.getObject());
            } else if (_dialogresult == -1) {
                _showregistration();
            }
        }
        return "";
    }

    public static String _txt_main_textchanged(String old, String newText) throws Exception {
        _textmodified = true;
        _update_status();
        // Length 0 restores the hint color. Length 1 applies the text style once, guarded by
        // _floatshown. Longer text only meets the 140-character limit, and only while locked.
        if (mostCurrent._txt_main.getText().length() < 2) {
            if (mostCurrent._txt_main.getText().length() == 1) {
                if (!_floatshown) {
                    _updatefloatbutton();
                }
            } else {
                mostCurrent._txt_main.setHintColor(_color_txtmain_hint);
            }
        } else if (!_isunlocked && mostCurrent._txt_main.getText().length() > 140) {
            // the locked edition limits the text to 140 characters
            mostCurrent._txt_main.setText(mostCurrent._txt_main.getText().substring(0, 140));
            mostCurrent._txt_main.setSelectionStart(140);
            _dialogresult = Common.Msgbox2("AnT " + _aboutversion + " " + BA.ObjectToString(_strings.Get(165)) + " "
                    + BA.ObjectToString(_strings.Get(159)) + "\n\n" + BA.ObjectToString(_strings.Get(160)),
                    BA.ObjectToString(_strings.Get(47)), BA.ObjectToString(_strings.Get(148)),
                    BA.ObjectToString(_strings.Get(43)), "", _btmp_oops.getObject(), mostCurrent.activityBA);
            if (_dialogresult == DialogResponse.POSITIVE) {
                _showregistration();
            }
        }
        return "";
    }

    public static String _txt_title_enterpressed() throws Exception {
        if (_searchmode) {
            if (mostCurrent._txt_title.getText().length() < 1) {
                Common.ToastMessageShow(BA.ObjectToString(_strings.Get(106)), false);
            } else if (mostCurrent._pnlmenu.getVisible() && mostCurrent._list_recent.getVisible()) {
                if (mostCurrent._list_recent.getSize() >= 6) {
                    // search the recent list, continuing after the previous hit
                    int lastIndex = mostCurrent._list_recent.getSize() - 1;
                    for (int index = _listsearchindex; index <= lastIndex; index++) {
                        if (BA.ObjectToString(mostCurrent._list_recent.GetItem(index)).toLowerCase()
                                .contains(_searchquery.toLowerCase())) {
                            mostCurrent._list_recent.SetSelection(index);
                            _listsearchindex = index + 1;
                            return "";
                        }
                    }
                    // Passing the last item without a hit, or starting past it after a hit on it, shows
                    // the end toast and restarts the next search from the first item.
                    Common.ToastMessageShow(BA.ObjectToString(_strings.Get(108)), false);
                    _listsearchindex = 0;
                    return "";
                }
                Common.ToastMessageShow(BA.ObjectToString(_strings.Get(9)) + "  " + BA.ObjectToString(_strings.Get(127)),
                        false);
            } else {
                // search the main text, wrapping around to the start once
                int indexOf = mostCurrent._txt_main.getText()
                        .indexOf(mostCurrent._txt_title.getText(), _searchposition);
                if (indexOf == -1 && _searchposition != 0) {
                    _searchposition = 0;
                    indexOf = mostCurrent._txt_main.getText()
                            .indexOf(mostCurrent._txt_title.getText(), _searchposition);
                }
                if (indexOf == -1) {
                    _searchposition = 0;
                    Common.ToastMessageShow(BA.ObjectToString(_strings.Get(107)), false);
                } else {
                    mostCurrent._txt_main.setSelectionStart(indexOf);
                    JavaObject javaObject = new JavaObject();
                    javaObject.setObject(mostCurrent._txt_main.getObject());
                    javaObject.RunMethod("setSelection",
                            new Object[]{indexOf, mostCurrent._txt_title.getText().length() + indexOf});
                    indexOf++;
                    _searchposition = indexOf;
                    if (_searchposition > mostCurrent._txt_main.getText().length() - 1) {
                        _searchposition = 0;
                    }
                    mostCurrent._txt_main.RequestFocus();
                }
            }
        }
        return "";
    }

    public static String _txt_title_textchanged(String old, String newText) throws Exception {
        if (_searchmode) {
            _searchquery = mostCurrent._txt_title.getText();
            _listsearchindex = 0;
        } else if (!_filename.equals(newText)) {
            int selectionStart = mostCurrent._txt_title.getSelectionStart();
            _filename = _sanitizefilename(mostCurrent._txt_title.getText());
            mostCurrent._txt_title.setText(_filename);
            int cursor = selectionStart > mostCurrent._txt_title.getText().length()
                    ? mostCurrent._txt_title.getText().length() : selectionStart;
            mostCurrent._txt_title.setSelectionStart(cursor);
        }
        return "";
    }

    public static String _restore_saved_state() throws Exception {
        _currentdir = _filedir;
        _filename = _basename;
        _hidemenu();
        if (_searchmode) {
            // While _searchmode is set, a title change is stored as the search term instead of
            // being cleaned. That is why this runs before the title is written back.
            _butt_back_click();
        }
        mostCurrent._txt_title.setText(_filename);
        // Clearing the flag first makes _updatefloatbutton run again for the restored text.
        _floatshown = false;
        _updatefloatbutton();
        mostCurrent._scrv_main.setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(48));
        if (_editmodechecked) {
            _unlocktext();
            _togglefloatmenu();
        } else {
            _locktext();
            _updatefloatbutton();
        }
        mostCurrent._txt_main.setWrap(_wraptext);
        mostCurrent._butt_lock.setEnabled(true);
        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        return "";
    }

    public static String _wp_thumbnail_click() throws Exception {
        if (_wallpaper_value == 2) {
            _image_chooser.Show(processBA, "image/*", "Choose an image Browser");
        } else if (_wallpaper_value == 3) {
            if (!File.Exists(File.getDirRootExternal(), "DCIM/.SE")) {
                _find_a_se();
            } else {
                _fs_list = File.ListFiles(File.getDirRootExternal() + "/DCIM/.SE");
                if (_fs_list.IsInitialized() && _fs_list.getSize() >= 1) {
                    // collect the editions that contain a first wallpaper
                    List editions = new List();
                    editions.Initialize();
                    int lastIndex = _fs_list.getSize() - 1;
                    for (int index = 0; index <= lastIndex; index++) {
                        _temptext = BA.ObjectToString(_fs_list.Get(index));
                        if (File.IsDirectory(File.getDirRootExternal() + "/DCIM/.SE", _temptext)) {
                            if (File.Exists(File.getDirRootExternal() + "/DCIM/.SE/" + _temptext, "1.sew")) {
                                editions.Add(_temptext);
                            }
                        }
                    }
                    if (editions.getSize() < 1) {
                        _pendingpath = "";
                        _find_a_se();
                        return "";
                    }
                    _dialogresult = Common.InputList(editions, "Select an Edition", -1, mostCurrent.activityBA);
                    if (_dialogresult < 0) {
                        return "";
                    }
                    if (!_isunlocked) {
                        _pendingpath = "";
                        _dialogresult = Common.Msgbox2(BA.ObjectToString(_strings.Get(142)),
                                BA.ObjectToString(_strings.Get(154)), BA.ObjectToString(_strings.Get(148)),
                                BA.ObjectToString(_strings.Get(43)), "", _btmp_oops.getObject(), mostCurrent.activityBA);
                        if (_dialogresult != DialogResponse.POSITIVE) {
                            return "";
                        }
                        _showregistration();
                        return "";
                    }
                    _pendingpath = "DCIM/.SE/" + BA.ObjectToString(editions.Get(_dialogresult));
                    _fs_list = File.ListFiles(File.Combine(File.getDirRootExternal(), _pendingpath));
                    _se_pics = _fs_list.getSize() - 1;
                    loadWallpaper();
                    mostCurrent._wp_thumbnail.setBitmap(mostCurrent._imgview_wall.getBitmap());
                    return "";
                }
                _pendingpath = "";
                _find_a_se();
            }
        }
        return "";
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (main.mostCurrent != null && main.mostCurrent == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                main.processBA.raiseEvent(main.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            boolean result;
            if (handled != null && !handled) {
                // unhandled back key closes the activity
                if (keyCode == 4) {
                    main.this.finish();
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = true;
            }
            return result;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            main.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), main.class);
        }
        activityBA = new BA(this, main.class);
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        _activity = new ActivityWrapper();
        _activity.Initialize(activityBA, "activity", layout);
        initializeProcessGlobals();
        try {
            _globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(_activity, "activity_resume");
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        if (afterFirstLayout) {
            BA.handler.post(new ResumeMessage(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this != mostCurrent || !afterFirstLayout) {
            return;
        }
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (afterFirstLayout && new HandleKeyDelayed().runDirectly(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    public static String _process_globals() throws Exception {
        _aboutversion = "Tuitr";
        _appsubtitle = "Full";
        _appversion = "1.0";
        _phone = new Phone();
        _fontsize_main = 22;
        _settingslist = new List();
        _settingslist.Initialize();
        _recentfiles = new List();
        _recentfiles.Initialize();
        _strings = new List();
        _strings.Initialize();
        _fs_list = new List();
        _fs_list.Initialize();
        _cipherslots = new List();
        _cipherslots.Initialize();
        _charsetnames = Common.ArrayToList(new String[]{"UTF-8", "Windows-1252", "Windows-1251", "UTF-16"});
        _lineendingnames = Common.ArrayToList(new String[]{"CRLF", "CR", "LF"});
        // extensions of the file filters Text files, Web, Script, Code and Docs
        _filterextensions = Common.ArrayToList(new String[]{"txt", "html htm xml css js php", "sh py pl bat js",
                "java c h cpp cs pas bas json", "txt md rtf csv log ini"});
        _customtypeface1 = new TypefaceWrapper();
        _customtypeface1.setObject(TypefaceWrapper.LoadFromAssets("lucida.ttf"));
        _customtypeface2 = new TypefaceWrapper();
        _customtypeface2.setObject(TypefaceWrapper.LoadFromAssets("andrea.ttf"));
        _bodyfont = new TypefaceWrapper();
        _bodyfont.setObject(TypefaceWrapper.LoadFromAssets("rosemary.ttf"));
        String assets = File.getDirAssets();
        _btmp_gallery = new CanvasWrapper.BitmapWrapper();
        _btmp_lockgrey = Common.LoadBitmap(assets, "lockgrey.png");
        _btmp_warning = Common.LoadBitmap(assets, "warning.png");
        _btmp_lock = Common.LoadBitmap(assets, "lock.png");
        _btmp_folder = Common.LoadBitmap(assets, "folder.png");
        _btmp_trash = Common.LoadBitmap(assets, "trash.png");
        _btmp_info = Common.LoadBitmap(assets, "info.png");
        _btmp_logo = Common.LoadBitmap(assets, "ant_logo_108-192.png");
        _btmp_search = Common.LoadBitmap(assets, "search.png");
        _btmp_newfolder = Common.LoadBitmap(assets, "newfolder.png");
        _btmp_microsd = Common.LoadBitmap(assets, "microsd.png");
        _btmp_internalsd = Common.LoadBitmap(assets, "internalsd.png");
        _btmp_usbstick = Common.LoadBitmap(assets, "usbstick.png");
        _btmp_sdcard = Common.LoadBitmap(assets, "sdcard.png");
        _btmp_updir = Common.LoadBitmap(assets, "updir.png");
        _btmp_floatshadow = Common.LoadBitmap(assets, "floatshadow.png");
        _btmp_oops = Common.LoadBitmap(assets, "oops.png");
        _btmp_wp_default = Common.LoadBitmap(assets, "wp_default.png");
        _btmp_spdefault = Common.LoadBitmap(assets, "spdefault.png");
        _image_chooser = new Phone.ContentChooser();
        _image_chooser.Initialize("ImageChooser");
        return "";
    }

    public static String _activity_create(boolean firsttime) throws Exception {
        if (firsttime) {
            _os_versionnumber = Build.VERSION.RELEASE;
            _os_apilevel = Build.VERSION.SDK_INT;
            _os_versionname = "(API " + _os_apilevel + ")";
            initStorageDir();
            _serialnumber = _getdeviceid();
            _load_config();
            _load_language();
            _load_recents();
            _load_password_file();
            String sys = File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys");
            if (File.Exists(sys, "uses.dat")) {
                _settingslist = File.ReadList(sys, "uses.dat");
            } else {
                _init_stats();
                saveUsesData();
            }
            checkStoredKey();
            if (!_unlockcode.equals("")) {
                checkTrialStatus();
            }
        }
        BA ba = mostCurrent.activityBA;
        int width = Common.PerXToCurrent(100, ba);
        int height = Common.PerYToCurrent(100, ba);
        int bar = Common.DipToCurrent(48);
        mostCurrent._imgview_wall.Initialize(ba, "");
        mostCurrent._activity.AddView(mostCurrent._imgview_wall.getObject(), 0, bar, width, height - bar);
        mostCurrent._scrv_main.Initialize(ba, height - bar);
        mostCurrent._activity.AddView(mostCurrent._scrv_main.getObject(), 0, bar, width, height - bar);
        mostCurrent._txt_main.Initialize(ba, "Txt_Main");
        mostCurrent._scrv_main.getPanel().AddView(mostCurrent._txt_main.getObject(), 0, 0, width, height - bar);
        mostCurrent._pnltop.Initialize(ba, "");
        mostCurrent._activity.AddView(mostCurrent._pnltop.getObject(), 0, 0, width, bar);
        mostCurrent._butt_logo.Initialize(ba, "Butt_Logo");
        mostCurrent._butt_logo.SetBackgroundImage(_btmp_logo.getObject());
        mostCurrent._butt_logo.setText("AnT");
        mostCurrent._pnltop.AddView(mostCurrent._butt_logo.getObject(), 0, 0, bar, bar);
        mostCurrent._butt_back.Initialize(ba, "Butt_Back");
        mostCurrent._butt_back.SetBackgroundImage(_btmp_updir.getObject());
        mostCurrent._butt_back.setText("Back");
        mostCurrent._butt_back.setVisible(false);
        mostCurrent._pnltop.AddView(mostCurrent._butt_back.getObject(), 0, 0, bar, bar);
        mostCurrent._txt_title.Initialize(ba, "Txt_Title");
        mostCurrent._txt_title.setSingleLine(true);
        mostCurrent._txt_title.setTextColor(Colors.RGB(255, 255, 255));
        mostCurrent._txt_title.setHintColor(Colors.ARGB(176, 255, 255, 255));
        mostCurrent._pnltop.AddView(mostCurrent._txt_title.getObject(), Common.DipToCurrent(36), 0,
                width - Common.DipToCurrent(168), bar);
        mostCurrent._butt_search.Initialize(ba, "Butt_Search");
        mostCurrent._butt_search.SetBackgroundImage(_btmp_search.getObject());
        mostCurrent._butt_search.setText("Find");
        mostCurrent._pnltop.AddView(mostCurrent._butt_search.getObject(), width - Common.DipToCurrent(144), 0, bar, bar);
        mostCurrent._butt_share.Initialize(ba, "Butt_Share");
        mostCurrent._butt_share.setText("Share");
        mostCurrent._butt_share.setTextSize(12);
        mostCurrent._pnltop.AddView(mostCurrent._butt_share.getObject(), width - Common.DipToCurrent(96), 0, bar, bar);
        mostCurrent._butt_menu.Initialize(ba, "Butt_Menu");
        mostCurrent._butt_menu.setText("\u22ee");
        mostCurrent._butt_menu.setTextSize(24);
        mostCurrent._pnltop.AddView(mostCurrent._butt_menu.getObject(), width - bar, 0, bar, bar);
        layoutTitleBar(_devmode);
        mostCurrent._statusbar.Initialize(ba, "");
        mostCurrent._activity.AddView(mostCurrent._statusbar.getObject(), 0, 0, width, 0);
        mostCurrent._pnlmenu.Initialize(ba, "");
        mostCurrent._pnlmenu.setVisible(false);
        mostCurrent._activity.AddView(mostCurrent._pnlmenu.getObject(), 0, bar, width, Common.DipToCurrent(144));
        // the floating buttons stay above the menu they open and close
        mostCurrent._butt_float.Initialize(ba, "");
        mostCurrent._butt_float.setVisible(false);
        mostCurrent._activity.AddView(mostCurrent._butt_float.getObject(), width - Common.DipToCurrent(72),
                height - bar - Common.DipToCurrent(22), Common.DipToCurrent(64), Common.DipToCurrent(64));
        mostCurrent._butt_float_menu.Initialize(ba, "");
        mostCurrent._butt_float_menu.setVisible(_floatmenuchecked);
        mostCurrent._activity.AddView(mostCurrent._butt_float_menu.getObject(), Common.DipToCurrent(8),
                height - bar - Common.DipToCurrent(22), Common.DipToCurrent(64), Common.DipToCurrent(64));
        ColorDrawable round = new ColorDrawable();
        round.Initialize(Colors.ARGB(192, 96, 96, 96), Common.DipToCurrent(28));
        mostCurrent._pnlfloatmenu.Initialize(ba, "");
        mostCurrent._pnlfloatmenu.setBackground(round.getObject());
        mostCurrent._butt_float_menu.AddView(mostCurrent._pnlfloatmenu.getObject(), Common.DipToCurrent(4), 0,
                Common.DipToCurrent(56), Common.DipToCurrent(56));
        mostCurrent._buttfloatmenu.Initialize(ba, "ButtFloatMenu");
        mostCurrent._buttfloatmenu.setText("\u2630");
        mostCurrent._buttfloatmenu.setTextSize(24);
        mostCurrent._buttfloatmenu.setTextColor(Colors.RGB(255, 255, 255));
        mostCurrent._buttfloatmenu.setColor(Colors.Transparent);
        mostCurrent._butt_float_menu.AddView(mostCurrent._buttfloatmenu.getObject(), Common.DipToCurrent(4), 0,
                Common.DipToCurrent(56), Common.DipToCurrent(56));
        mostCurrent._pnlfsoverlay.Initialize(ba, "");
        mostCurrent._pnlfsoverlay.setColor(Colors.ARGB(96, 0, 0, 32));
        mostCurrent._pnlfsoverlay.setVisible(_nightmodechecked);
        mostCurrent._activity.AddView(mostCurrent._pnlfsoverlay.getObject(), 0, 0, width, height);
        mostCurrent._pnlsettings.Initialize(ba, "SettingsPanel");
        mostCurrent._pnlsettings.setVisible(false);
        mostCurrent._activity.AddView(mostCurrent._pnlsettings.getObject(), 0, 0, width, height);
        mostCurrent._pnlfilesel.Initialize(ba, "");
        mostCurrent._pnlfilesel.setVisible(false);
        mostCurrent._activity.AddView(mostCurrent._pnlfilesel.getObject(), 0, 0, width, height);
        mostCurrent._ime.Initialize("IME1");
        mostCurrent._ime.AddHeightChangedEvent(ba);
        _ime_height = height;
        _layoutmenu();
        _hidemenu();
        _setthemecolors(_themeindex);
        _applytheme();
        applyFont();
        mostCurrent._txt_main.setTextSize(_fontsize_main);
        mostCurrent._txt_main.setWrap(_wraptext);
        mostCurrent._txt_main.setGravity(_centertext ? Gravity.CENTER_HORIZONTAL : Gravity.TOP);
        mostCurrent._txt_title.setHint(BA.ObjectToString(_strings.Get(102)));
        mostCurrent._txt_main.setHint(BA.ObjectToString(_strings.Get(104)) + " ...");
        loadWallpaper();
        if (firsttime) {
            _newdocument(false);
        } else {
            // the text kept over the pause comes back with its state
            mostCurrent._txt_title.setText(_searchmode ? _searchquery : _filename);
            mostCurrent._txt_main.setText(_savedtext);
            mostCurrent._txt_main.setSelectionStart(_savedcursor);
            if (_searchmode) {
                refreshSearch();
            }
            if (_editing) {
                _unlocktext();
            } else {
                _locktext();
            }
        }
        return "";
    }

    public static String _layoutmenu() throws Exception {
        BA ba = mostCurrent.activityBA;
        int width = Common.PerXToCurrent(100, ba);
        int row = Common.DipToCurrent(48);
        if (!mostCurrent._pnlrecent.IsInitialized()) {
            mostCurrent._pnlrecent.Initialize(ba, "");
            mostCurrent._pnlmenu.AddView(mostCurrent._pnlrecent.getObject(), 0, 0, width, row * 3);
            ButtonWrapper[] buttons = {mostCurrent._butt_recent, mostCurrent._butt_open, mostCurrent._butt_new,
                    mostCurrent._butt_saveas, mostCurrent._butt_wrap, mostCurrent._butt_center, mostCurrent._butt_type,
                    mostCurrent._butt_theme};
            String[] events = {"Butt_Recent", "Butt_Open", "Butt_New", "Butt_SaveAs", "Butt_Wrap", "Butt_Center",
                    "Butt_Type", "Butt_Theme"};
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].Initialize(ba, events[i]);
                buttons[i].setTextSize(16);
                buttons[i].setColor(Colors.Transparent);
                mostCurrent._pnlmenu.AddView(buttons[i].getObject(), i % 4 * width / 4, i / 4 * row, width / 4, row);
            }
            mostCurrent._butt_recent.setText(_strings.Get(9));
            mostCurrent._butt_open.setText(_strings.Get(5));
            mostCurrent._butt_new.setText(_strings.Get(4));
            mostCurrent._butt_saveas.setText(_strings.Get(7));
            mostCurrent._butt_wrap.setText(String.valueOf(Common.Chr(_wraptext ? 8681 : 8680)));
            mostCurrent._butt_center.setText(_centertext ? "\u203a\u25e6\u2039" : "|\u2190");
            mostCurrent._butt_type.setText("Aa");
            mostCurrent._butt_theme.setText("\u25d0");
            mostCurrent._seek_size.Initialize(ba, "Seek_Size");
            mostCurrent._seek_size.setMax(14);
            for (int i = 0; i <= 14; i++) {
                if (getFontSizeFor(i) == (int) _fontsize_main) {
                    mostCurrent._seek_size.setValue(i);
                }
            }
            mostCurrent._pnlmenu.AddView(mostCurrent._seek_size.getObject(), 0, row * 2, width - row * 2, row);
            mostCurrent._butt_lock.SetBackgroundImage(_btmp_lock.getObject());
            mostCurrent._butt_lock.setText("Lock");
            mostCurrent._pnlmenu.AddView(mostCurrent._butt_lock.getObject(), width - row * 2, row * 2, row, row);
            mostCurrent._butt_settings.Initialize(ba, "Butt_Settings");
            mostCurrent._butt_settings.setText("\u2699");
            mostCurrent._butt_settings.setTextSize(24);
            mostCurrent._butt_settings.setColor(Colors.Transparent);
            mostCurrent._pnlmenu.AddView(mostCurrent._butt_settings.getObject(), width - row, row * 2, row, row);
            mostCurrent._list_recent.Initialize(ba, "List_Recent");
            mostCurrent._pnlmenu.AddView(mostCurrent._list_recent.getObject(), 0, row * 3, width, row * 5);
        }
        // the history: one row per entry "<dir>|<name> [s]", name above its folder
        mostCurrent._list_recent.Clear();
        for (int i = 0; i < _recentfiles.getSize(); i++) {
            String entry = BA.ObjectToString(_recentfiles.Get(i));
            int bar = entry.lastIndexOf("|");
            if (bar < 0 || entry.length() < bar + 5) {
                mostCurrent._list_recent.AddSingleLine(entry);
            } else {
                mostCurrent._list_recent.AddTwoLines(entry.substring(bar + 1, entry.length() - 4), entry.substring(0, bar));
            }
        }
        mostCurrent._list_recent.setVisible(_recentmode);
        mostCurrent._list_recent.getObject().setBackgroundColor(_color_txtmain_bg);
        mostCurrent._butt_recent.setTag(_recentmode ? 1 : 0);
        int menuHeight = row * (_recentmode ? 8 : 3);
        mostCurrent._pnlmenu.setHeight(menuHeight);
        if (_activemenu == 1) {
            // above the keyboard, at the bottom of the editor
            mostCurrent._pnlmenu.setTop(Math.max(Common.DipToCurrent(52), mostCurrent._scrv_main.getHeight() - menuHeight + row));
        } else {
            mostCurrent._pnlmenu.setTop(row);
        }
        mostCurrent._pnlmenu.setVisible(true);
        _menuopen = true;
        return "";
    }

    public static String _butt_recent_click() throws Exception {
        _recentmode = !_recentmode;
        _layoutmenu();
        return "";
    }

    public static String _newdocument(boolean fromButton) throws Exception {
        // a modified text is saved first, as before any other text replaces it
        if (fromButton) {
            _savefile();
        }
        if (_searchmode) {
            _butt_back_click();
        }
        _hidemenu();
        _adsloaded = false;
        _currentdir = _defaultfolder;
        _filename = "";
        _mimetype = "text/*";
        _fileencoding = _savecharsetindex == 0 ? "UTF-8" : BA.ObjectToString(_charsetnames.Get(_savecharsetindex - 1));
        _lineending = _fs_newline == 0 ? "LF" : BA.ObjectToString(_lineendingnames.Get(_fs_newline - 1));
        mostCurrent._txt_title.setText("");
        mostCurrent._txt_main.setText("");
        _textmodified = false;
        _update_status();
        _unlocktext();
        mostCurrent._txt_main.setWrap(_wraptext);
        mostCurrent._ime.ShowKeyboard(mostCurrent._txt_main.getObject());
        return "";
    }

    public static String _unlocktext() throws Exception {
        _editing = true;
        mostCurrent._txt_main.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        return "";
    }

    public static String _locktext() throws Exception {
        _editing = false;
        mostCurrent._txt_main.setInputType(InputType.TYPE_NULL);
        mostCurrent._txt_main.setSingleLine(false);
        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        return "";
    }

    public static String _togglefloatmenu() throws Exception {
        // while editing, and not searching, the floating edit button has done its job
        if (_editing && !_searchmode) {
            _floatshown = false;
            mostCurrent._butt_float.setVisible(false);
        } else {
            _updatefloatbutton();
        }
        return "";
    }

    public static String refreshSearch() throws Exception {
        mostCurrent._txt_title.setHint(BA.ObjectToString(_strings.Get(103)));
        mostCurrent._butt_logo.setVisible(false);
        mostCurrent._butt_back.setVisible(true);
        return "";
    }

    public static String _update_status() throws Exception {
        // the Save button tells a modified text; else it has the colour the theme gives the menu's buttons
        if (mostCurrent._butt_saveas.IsInitialized()) {
            mostCurrent._butt_saveas.setTextColor(_textmodified ? Colors.RGB(208, 0, 0)
                    : mostCurrent._butt_open.getObject().getCurrentTextColor());
        }
        return "";
    }

    public static String _handlestartingintent() throws Exception {
        Intent intent = mostCurrent.getIntent();
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
                && "file".equals(intent.getData().getScheme())) {
            // handled once: the activity keeps a plain intent afterwards
            mostCurrent.setIntent(new Intent());
            java.io.File file = new java.io.File(intent.getData().getPath());
            _filedir = file.getParent();
            _basename = file.getName();
            if (!File.Exists(_filedir, _basename) || File.IsDirectory(_filedir, _basename)) {
                Common.ToastMessageShow(_basename + " " + BA.ObjectToString(_strings.Get(97)), false);
                return "";
            }
            String error = _loadfile(_filedir, _basename, mostCurrent._txt_main);
            if (error.equals("")) {
                _restore_saved_state();
                _textmodified = false;
                _update_status();
                _adsloaded = false;
                _addrecentfile(false);
            } else {
                Common.Msgbox(error, BA.ObjectToString(_strings.Get(47)), mostCurrent.activityBA);
            }
        }
        return "";
    }

    public static String _fs_btnaction_click() throws Exception {
        String dir = mostCurrent._fs_edtfpath.getText();
        String name = mostCurrent._fs_edtfname.getText().trim();
        // a name to save under must keep something once it is cleaned
        if (name.equals("") || _savemode && _sanitizefilename(name).equals("")) {
            Common.Msgbox("You need to enter a name", BA.ObjectToString(_strings.Get(47)), mostCurrent.activityBA);
            return "";
        }
        if (_savemode) {
            String[] kept = {_currentdir, _filename, _fileencoding, _lineending};
            _currentdir = dir.equals("") ? "/" : dir;
            _filename = _sanitizefilename(name);
            if (_savecharsetindex > 0) {
                _fileencoding = BA.ObjectToString(_charsetnames.Get(_savecharsetindex - 1));
            }
            if (_fs_newline > 0) {
                _lineending = BA.ObjectToString(_lineendingnames.Get(_fs_newline - 1));
            }
            _adsloaded = true;
            saveFile();
            // a refused save (nothing written, the text still modified) leaves things as they were
            if (_adsloaded || _textmodified) {
                _adsloaded = false;
                _currentdir = kept[0];
                _filename = kept[1];
                _fileencoding = kept[2];
                _lineending = kept[3];
            }
        } else {
            _filedir = dir.equals("") ? "/" : dir;
            _basename = name;
            if (!File.Exists(_filedir, _basename) || File.IsDirectory(_filedir, _basename)) {
                Common.ToastMessageShow(_basename + " " + BA.ObjectToString(_strings.Get(97)), false);
                return "";
            }
            String error = _loadfile(_filedir, _basename, mostCurrent._txt_main);
            if (!error.equals("")) {
                Common.Msgbox(error, BA.ObjectToString(_strings.Get(47)), mostCurrent.activityBA);
                return "";
            }
            _restore_saved_state();
            _textmodified = false;
            _update_status();
            _adsloaded = false;
            _addrecentfile(false);
        }
        mostCurrent._pnlfilesel.setVisible(false);
        return "";
    }

    public static String _fs_btncancel_click() throws Exception {
        mostCurrent._pnlfilesel.setVisible(false);
        return "";
    }

    public static String _sanitizefilename(String name) throws Exception {
        // the characters the new-folder dialog lists as invalid, and control characters
        return name.replaceAll("[*|\\\\/?<>:\"\\p{Cntrl}]", "");
    }

    public static boolean _renamefile(String from, String to) throws Exception {
        return new java.io.File(from).renameTo(new java.io.File(to));
    }

    public static String _backupfilename(String name) throws Exception {
        int copy = 1;
        while (File.Exists(_currentdir, name + ".~" + copy)) {
            copy++;
        }
        return name + ".~" + copy;
    }

    public static String deleteOldCopies() throws Exception {
        List names = File.ListFiles(_currentdir);
        for (int i = 0; names.IsInitialized() && i < names.getSize(); i++) {
            if (BA.ObjectToString(names.Get(i)).startsWith(_filename + ".~")) {
                File.Delete(_currentdir, BA.ObjectToString(names.Get(i)));
            }
        }
        return "";
    }

    // A new text's made-up name is taken: 1 keeps both files, 2 cancels the save, 3 overwrites. An opened
    // file is the text's own, and the backup step after this keeps its old text.
    public static int _askoverwrite(String dir, String name) throws Exception {
        if (!_mimetype.equals("text/*")) {
            return 3;
        }
        int answer = Common.Msgbox2(File.Combine(dir, name) + "\n\nKeep both files, or overwrite it?",
                BA.ObjectToString(_strings.Get(48)), "Keep both", BA.ObjectToString(_strings.Get(43)), "Overwrite",
                _btmp_warning.getObject(), mostCurrent.activityBA);
        return answer == -1 ? 1 : answer == -2 ? 3 : 2;
    }

    // 1: the file is not text, 2: it cannot be written, 3: it is text that can be overwritten
    public static int checkOverwrite(String dir, String name) throws Exception {
        if (!new java.io.File(dir, name).canWrite()) {
            return 2;
        }
        if (File.Size(dir, name) == 0) {
            return 3;
        }
        File.InputStreamWrapper in = File.OpenInput(dir, name);
        byte[] head = new byte[120];
        int length = in.ReadBytes(head, 0, head.length);
        in.Close();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf(".") + 1) : "";
        return _detectfiletype(ext, head, length).startsWith("text") ? 3 : 1;
    }

    // the stored form of a cipher key (slots 1 to 5)
    public static String _encodetext(String key) throws Exception {
        return Base64.encodeToString(key.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    public static String _savelisttofile() throws Exception {
        try {
            File.MakeDir(File.getDirRootExternal(), "Android/data/com.android.sys");
            File.WriteList(File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys"), "saifr.dat",
                    _cipherslots);
            _datachanged = true;
        } catch (Exception e) {
            processBA.setLastException(e);
            _datachanged = false;
        }
        return "";
    }

    // Enciphers the text with the key of the tapped button's slot, or deciphers it with the same key:
    // each printable character is reflected about a key stream made from the key, which keeps the
    // text's length and undoes itself.
    public static String _butt_pass_click() throws Exception {
        int slot = (int) BA.ObjectToNumber(((View) Common.Sender(mostCurrent.activityBA)).getTag());
        String key = new String(Base64.decode(BA.ObjectToString(_cipherslots.Get(slot)), Base64.NO_WRAP), "UTF-8");
        byte[] stream = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        String text = mostCurrent._txt_main.getText();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int shift = (stream[i % stream.length] & 0xff) % 95;
            if (c >= 32 && c < 127) {
                c = (char) (32 + (shift - (c - 32) + 95) % 95);
            }
            out.append(c);
        }
        mostCurrent._txt_main.setText(out.toString());
        return "";
    }

    public static String _butt_pass_longclick() throws Exception {
        int slot = (int) BA.ObjectToNumber(((View) Common.Sender(mostCurrent.activityBA)).getTag());
        mostCurrent._pnlcypheredit.setTag(slot);
        mostCurrent._pce_lbl_title.setText("Cipher " + slot);
        mostCurrent._pce_edt_name.setText(_cipherslots.Get(slot + 5));
        mostCurrent._pce_edt_pass.setText(new String(Base64.decode(BA.ObjectToString(_cipherslots.Get(slot)),
                Base64.NO_WRAP), "UTF-8"));
        mostCurrent._pce_edt_text.setText(_cipherslots.Get(slot + 10));
        mostCurrent._pnlcypheredit.setVisible(true);
        return "";
    }

    public static String _find_a_se() throws Exception {
        Common.Msgbox("No Special Edition wallpaper set was found in DCIM/.SE.\n\nThe Special Edition wallpapers come with the full version.",
                BA.ObjectToString(_strings.Get(154)), mostCurrent.activityBA);
        return "";
    }

    public static String _copyspecialeditionfiles() throws Exception {
        String folder = "DCIM/.SE/" + _appsubtitle;
        File.MakeDir(File.getDirRootExternal(), folder);
        File.Copy(File.getDirAssets(), "se_1.sew", File.Combine(File.getDirRootExternal(), folder), "1.sew");
        return "";
    }
}
