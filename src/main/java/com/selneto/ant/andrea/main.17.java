package com.selneto.ant.andrea;

import android.app.Activity;
import android.view.MenuItem;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

import java.lang.ref.WeakReference;

/**
 * This activity keeps its state in static fields, so the state outlasts any single instance.
 * mostCurrent is the instance being shown, and processBA raises its events.
 */
public class main extends Activity implements B4AActivity {
    static boolean afterFirstLayout;
    public static main mostCurrent;
    public static BA processBA;
    public static String _edition_name = "";
    public static String _app_variant = "";
    public static String _app_version = "";
    public static int _dialog_result = 0;
    public static String _file_name = "";
    public static Phone _phone = null;
    public static String _os_versionnumber = "";
    public static String _serial_number = "";
    public static String _unlock_code = "";
    public static boolean _is_unlocked = false;
    public static List _device_info = null;
    public static String _current_name = "";
    public static String _title_text = "";
    public static String _saved_name = "";
    public static String _saved_title = "";
    public static boolean _text_changed = false;
    public static boolean _is_locked = false;
    public static boolean _style_applied = false;
    public static boolean _search_mode = false;
    public static int _search_position = 0;
    public static String _search_term = "";
    public static int _list_search_index = 0;
    public static List _fs_list = null;
    public static boolean _word_wrap = false;
    public static String _work_dir = "";
    public static int _color_txtmain_hint = 0;
    public static int _wallpaper_value = 0;
    public static List _lang_strings = null;
    public static Phone.ContentChooser _image_chooser = null;
    public static String _se_folder = "";
    public static int _se_pics = 0;
    public static CanvasWrapper.BitmapWrapper _btmp_info = null;
    public static CanvasWrapper.BitmapWrapper _btmp_oops = null;
    ActivityWrapper _activity;
    BALayout layout;

    public static String _sp_support_click() throws Exception {
        if (_is_unlocked) {
            _dialog_result = Common.Msgbox2("Email admin@app.example\n\nWith AnT/" + BA.ObjectToString(_lang_strings.Get(139))
                    + "/UnLock Code\n\nFeedback and feature requests are welcome.\n",
                    BA.ObjectToString(_lang_strings.Get(152)), BA.ObjectToString(_lang_strings.Get(42)),
                    BA.ObjectToString(_lang_strings.Get(43)), "", _btmp_info.getObject(), mostCurrent.activityBA);
            // -1 is the positive button of Msgbox2.
            if (_dialog_result == -1) {
                try {
                    IntentWrapper wrapper = new IntentWrapper();
                    wrapper.Initialize("android.intent.action.SENDTO", "mailto:admin@app.example");
                    wrapper.PutExtra("android.intent.extra.SUBJECT", "Support request");
                    String appVariant = _app_variant;
                    String appVersion = _app_version;
                    String serialNumber = _serial_number;
                    String unlockCode = _unlock_code;
                    String width = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
                    String height = BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
                    String osVersion = _os_versionnumber;
                    String manufacturer = Phone.getManufacturer();
                    // The device line reads entries 0 and 1, so _device_info must hold at least
                    // two items.
                    wrapper.PutExtra("android.intent.extra.TEXT",
                            "APP: AnT " + appVariant + "\nVER: " + appVersion + "\nSSN: " + serialNumber + "\nULC: "
                            + unlockCode + "\nDevice: " + width + "x"
                            + height + " | " + osVersion + " | " + manufacturer + " | " + Phone.getModel() + " | "
                            + BA.ObjectToString(_device_info.Get(0)) + " | " + BA.ObjectToString(_device_info.Get(1)) + " | "
                            + _storage_info() + "\n\nDescribe problem or request a feature:\n\n");
                    // If no app accepts the mailto intent, the catch shows the address in a
                    // message instead.
                    Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.Msgbox("Send an email to admin@app.example", BA.ObjectToString(_lang_strings.Get(152)),
                            mostCurrent.activityBA);
                }
            }
        } else {
            _dialog_result = Common.Msgbox2(BA.ObjectToString(_lang_strings.Get(142)), BA.ObjectToString(_lang_strings.Get(152)),
                    BA.ObjectToString(_lang_strings.Get(148)), BA.ObjectToString(_lang_strings.Get(43)), "",
                    _btmp_info.getObject(), mostCurrent.activityBA);
            if (_dialog_result == -1) {
                _show_unlock_screen();
            }
        }
        return "";
    }

    public static String _sp_version_click() throws Exception {
        new BClipboard();
        // The serial number is copied on every tap, before any dialog and whether or not the app
        // is unlocked.
        BClipboard.setText(mostCurrent.activityBA, _serial_number);
        if (_is_unlocked) {
            _dialog_result = Common.Msgbox2(BA.ObjectToString(_lang_strings.Get(157)), BA.ObjectToString(_lang_strings.Get(158)),
                    BA.ObjectToString(_lang_strings.Get(42)), BA.ObjectToString(_lang_strings.Get(43)), "",
                    _btmp_info.getObject(), mostCurrent.activityBA);
            if (_dialog_result == -1) {
                // The unlock code needs at least seven characters. Only the part after the first
                // seven goes into the query, and a shorter code throws here, before the try.
                String query = "?ver=" + _app_version + "&ssn=" + _serial_number + "&ult=" + _unlock_code.substring(7);
                try {
                    new Phone.PhoneIntents();
                    Common.StartActivity(mostCurrent.activityBA,
                            Phone.PhoneIntents.OpenBrowser("http://app.example/AnT/Version/" + query));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    new BClipboard();
                    // This replaces the serial number copied above with the URL, so the user can
                    // open it by hand.
                    BClipboard.setText(mostCurrent.activityBA, "http://app.example/AnT/Version/" + query);
                    Common.Msgbox("URL http://app.example/AnT/Version/" + query + " " + BA.ObjectToString(_lang_strings.Get(71)),
                            BA.ObjectToString(_lang_strings.Get(103)), mostCurrent.activityBA);
                }
            }
        } else {
            _dialog_result = Common.Msgbox2(BA.ObjectToString(_lang_strings.Get(143)) + " " + _edition_name + " "
                    + BA.ObjectToString(_lang_strings.Get(165)) + ", " + BA.ObjectToString(_lang_strings.Get(167))
                    + "\n\nGET ONE from app.example\nOr\nSEND SSN (Serial No) to a local agent (Bluetooth / Wi-fi)",
                    BA.ObjectToString(_lang_strings.Get(147)), BA.ObjectToString(_lang_strings.Get(148)),
                    BA.ObjectToString(_lang_strings.Get(43)), BA.ObjectToString(_lang_strings.Get(12)) + " SSN",
                    _btmp_info.getObject(), mostCurrent.activityBA);
            // -2 is the third button; -1 (first button) opens the unlock screen.
            if (_dialog_result == -2) {
                // negative button: share the serial number as a text file
                File.WriteString(_work_dir, "AnT_SSN.txt", _serial_number);
                ContentResolverWrapper.UriWrapper wrapper = new ContentResolverWrapper.UriWrapper();
                wrapper.Parse("file://" + File.Combine(_work_dir, "AnT_SSN.txt"));
                IntentWrapper shareIntent = new IntentWrapper();
                shareIntent.Initialize("android.intent.action.SEND", "");
                shareIntent.SetType("text/plain");
                shareIntent.PutExtra("android.intent.extra.STREAM", wrapper.getObject());
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // shared file URI.
                shareIntent.setFlags(1);
                shareIntent.WrapAsIntentChooser("Send Serial No (AnT_SSN.txt)");
                Common.StartActivity(mostCurrent.activityBA, shareIntent.getObject());
            } else if (_dialog_result == -1) {
                _show_unlock_screen();
            }
        }
        return "";
    }

    public static String _txt_main_textchanged(String old, String newText) throws Exception {
        _text_changed = true;
        _update_status();
        // Length 0 restores the hint color. Length 1 applies the text style once, guarded by
        // _style_applied. Longer text only meets the 140-character limit, and only while locked.
        if (mostCurrent._txt_main.getText().length() < 2) {
            if (mostCurrent._txt_main.getText().length() == 1) {
                if (!_style_applied) {
                    _apply_text_style();
                }
            } else {
                mostCurrent._txt_main.setHintColor(_color_txtmain_hint);
            }
        } else if (!_is_unlocked && mostCurrent._txt_main.getText().length() > 140) {
            // the locked edition limits the text to 140 characters
            mostCurrent._txt_main.setText(mostCurrent._txt_main.getText().substring(0, 140));
            // Put the cursor at the end of the cut text. The check is > 140, so text of exactly
            // 140 characters is kept without another cut or dialog.
            mostCurrent._txt_main.setSelectionStart(140);
            _dialog_result = Common.Msgbox2("AnT " + _edition_name + " " + BA.ObjectToString(_lang_strings.Get(165)) + " "
                    + BA.ObjectToString(_lang_strings.Get(159)) + "\n\n" + BA.ObjectToString(_lang_strings.Get(160)),
                    BA.ObjectToString(_lang_strings.Get(47)), BA.ObjectToString(_lang_strings.Get(148)),
                    BA.ObjectToString(_lang_strings.Get(43)), "", _btmp_oops.getObject(), mostCurrent.activityBA);
            if (_dialog_result == -1) {
                _show_unlock_screen();
            }
        }
        return "";
    }

    public static String _txt_title_enterpressed() throws Exception {
        if (_search_mode) {
            if (mostCurrent._txt_title.getText().length() < 1) {
                Common.ToastMessageShow(BA.ObjectToString(_lang_strings.Get(106)), false);
            } else if (mostCurrent._recent_panel.getVisible() && mostCurrent._list_recent.getVisible()) {
                // Lists with fewer than six entries are not searched; they get the toast below
                // instead.
                if (mostCurrent._list_recent.getSize() >= 6) {
                    // search the recent list, continuing after the previous hit
                    int lastIndex = mostCurrent._list_recent.getSize() - 1;
                    // The search resumes at the item after the last hit and ignores case. The main
                    // text search below is case-sensitive and uses the title field directly.
                    for (int index = _list_search_index; index <= lastIndex; index++) {
                        if (BA.ObjectToString(mostCurrent._list_recent.GetItem(index)).toLowerCase()
                                .contains(_search_term.toLowerCase())) {
                            mostCurrent._list_recent.SetSelection(index);
                            _list_search_index = index + 1;
                            return "";
                        }
                        // Reaching the last item without a hit shows the end toast and restarts
                        // the next search from the first item.
                        if (index == mostCurrent._list_recent.getSize() - 1) {
                            Common.ToastMessageShow(BA.ObjectToString(_lang_strings.Get(108)), false);
                            _list_search_index = 0;
                        }
                    }
                    return "";
                }
                Common.ToastMessageShow(BA.ObjectToString(_lang_strings.Get(9)) + "  " + BA.ObjectToString(_lang_strings.Get(127)),
                        false);
            } else {
                // search the main text, wrapping around to the start once
                int indexOf = mostCurrent._txt_main.getText()
                        .indexOf(mostCurrent._txt_title.getText(), _search_position);
                // Retry from the start only once, and only if this search did not already begin at
                // 0. A missing term then ends in a single toast.
                if (indexOf == -1 && _search_position != 0) {
                    _search_position = 0;
                    indexOf = mostCurrent._txt_main.getText()
                            .indexOf(mostCurrent._txt_title.getText(), _search_position);
                }
                if (indexOf == -1) {
                    _search_position = 0;
                    Common.ToastMessageShow(BA.ObjectToString(_lang_strings.Get(107)), false);
                } else {
                    mostCurrent._txt_main.setSelectionStart(indexOf);
                    JavaObject javaObject = new JavaObject();
                    javaObject.setObject(mostCurrent._txt_main.getObject());
                    // Select the whole match. A 3-character term found at 10 selects 10 to 13.
                    javaObject.RunMethod("setSelection",
                            new Object[]{indexOf, mostCurrent._txt_title.getText().length() + indexOf});
                    // The next search starts one character after the start of this match, so
                    // overlapping hits are found too: "aa" in "aaa" matches at 0, then at 1.
                    indexOf++;
                    _search_position = indexOf;
                    // A start past the last character can never match, so it wraps to 0. In a
                    // 10-character text, a next position of 10 becomes 0.
                    if (_search_position > mostCurrent._txt_main.getText().length() - 1) {
                        _search_position = 0;
                    }
                    mostCurrent._txt_main.RequestFocus();
                }
            }
        }
        return "";
    }

    public static String _txt_title_textchanged(String old, String newText) throws Exception {
        if (_search_mode) {
            _search_term = mostCurrent._txt_title.getText();
            // A new term restarts the recent list search from the first item.
            _list_search_index = 0;
        } else if (!_title_text.equals(newText)) {
            int selectionStart = mostCurrent._txt_title.getSelectionStart();
            _title_text = _clean_title(mostCurrent._txt_title.getText());
            mostCurrent._txt_title.setText(_title_text);
            // Clamp the old cursor to the cleaned text. A cursor at 12 in a title cleaned to 10
            // characters lands at 10.
            int cursor = selectionStart > mostCurrent._txt_title.getText().length()
                    ? mostCurrent._txt_title.getText().length() : selectionStart;
            mostCurrent._txt_title.setSelectionStart(cursor);
        }
        return "";
    }

    public static String _restore_saved_state() throws Exception {
        _current_name = _saved_name;
        _title_text = _saved_title;
        _show_panels(false);
        if (_search_mode) {
            // While _search_mode is set, a title change is stored as the search term instead of
            // being cleaned. That is why this runs before the title is written back.
            _butt_back_click();
        }
        mostCurrent._txt_title.setText(_title_text);
        // Clearing the flag first makes _apply_text_style run again for the restored text.
        _style_applied = false;
        _apply_text_style();
        // The scroll view fills the activity height minus 48 dip.
        mostCurrent._scrv_main.setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(48));
        if (_is_locked) {
            _apply_lock();
            _update_lock_button();
        } else {
            _apply_unlock();
            _update_unlock_button();
        }
        mostCurrent._txt_main.setWrap(_word_wrap);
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
                        _file_name = BA.ObjectToString(_fs_list.Get(index));
                        // An edition is a subfolder of DCIM/.SE that holds a 1.sew file. Other
                        // entries are skipped.
                        if (File.IsDirectory(File.getDirRootExternal() + "/DCIM/.SE", _file_name)) {
                            if (File.Exists(File.getDirRootExternal() + "/DCIM/.SE/" + _file_name, "1.sew")) {
                                editions.Add(_file_name);
                            }
                        }
                    }
                    if (editions.getSize() < 1) {
                        _se_folder = "";
                        _find_a_se();
                        return "";
                    }
                    // A negative result means the list was cancelled; otherwise the result indexes
                    // editions.
                    _dialog_result = Common.InputList(editions, "Select an Edition", -1, mostCurrent.activityBA);
                    if (_dialog_result < 0) {
                        return "";
                    }
                    // When locked, the chosen edition is dropped and only the unlock offer is
                    // shown.
                    if (!_is_unlocked) {
                        _se_folder = "";
                        _dialog_result = Common.Msgbox2(BA.ObjectToString(_lang_strings.Get(142)),
                                BA.ObjectToString(_lang_strings.Get(154)), BA.ObjectToString(_lang_strings.Get(148)),
                                BA.ObjectToString(_lang_strings.Get(43)), "", _btmp_oops.getObject(), mostCurrent.activityBA);
                        if (_dialog_result != -1) {
                            return "";
                        }
                        _show_unlock_screen();
                        return "";
                    }
                    _se_folder = "DCIM/.SE/" + BA.ObjectToString(editions.Get(_dialog_result));
                    _fs_list = File.ListFiles(File.Combine(File.getDirRootExternal(), _se_folder));
                    // This is one less than the number of entries in the edition folder; 5 entries
                    // give 4.
                    _se_pics = _fs_list.getSize() - 1;
                    _load_se_wallpaper();
                    mostCurrent._wp_thumbnail.setBitmap(mostCurrent._imgview_wall.getBitmap());
                    return "";
                }
                _se_folder = "";
                _find_a_se();
            }
        }
        return "";
    }

    /**
     * Posted to raise the resume event later, once the handler gets to it.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // This may run after the activity was replaced or collected. The weak reference does
            // not keep the old instance alive, and the resume event fires only for the instance
            // that is still current.
            if (main.mostCurrent != null && main.mostCurrent == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                main.processBA.raiseEvent(main.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Runs the key event either posted later through run() or at once through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            boolean result;
            // A null result counts as handled and consumes the key. Only an explicit false lets
            // the back key finish the activity.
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
            // The menu item's title is the event sender, and the click is always reported as
            // consumed.
            main.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                if (main.mostCurrent.layout.getWidth() == 0) {
                    // Width stays 0 until the first layout pass. Poll again every 5 ms until it is
                    // known, or until there is no current instance.
                    BA.handler.postDelayed(this, 5L);
                } else {
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    // The flag is set before afterFirstLayout runs, so later runs of this runnable
                    // do nothing and the callback fires only once.
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
