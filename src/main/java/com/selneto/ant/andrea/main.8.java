package com.selneto.ant.andrea;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	public static String _edition = "";
	public static int _result = 0;
	public static String _temptext = "";
	public static Phone _phone = null;
	public static String _serialnumber = "";
	// true while the file dialog is used for saving, false while opening
	public static boolean _savemode = false;
	public static boolean _settingschanged = false;
	public static int _color_txtmain_hint = 0;
	public static List _strings = null;
	public static int _filterindex = 0;
	public static int _opencharsetindex = 0;
	public static int _savecharsetindex = 0;
	public static int _fs_newline = 0;
	public static CanvasWrapper.BitmapWrapper _btmp_warning = null;
	public static CanvasWrapper.BitmapWrapper _btmp_info = null;

	/**
	 * The index updated depends on the dialog mode. Choosing the current item again changes
	 * nothing.
	 */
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

	/**
	 * In open mode the spinner chooses the file filter, and index 0 needs confirmation.
	 */
	public static String _fs_spnfilter_itemclick(int position, Object value) throws Exception{
		if (_savemode) {
			// in save mode the spinner chooses the line terminator
			if (position != _fs_newline) {
				if (position == 2) {
					_result = Common.Msgbox2("The CR line terminator is mostly for MacOS up to 2001.\nFor recent Macs, Linux or android use 'LF' and for Windows use 'CRLF'",
							"Line terminator", BA.ObjectToString(_strings.Get(95)), BA.ObjectToString(_strings.Get(43)),
							"", _btmp_info.getObject(), mostCurrent.activityBA);
					// Only the positive answer (-1) keeps CR. Re-entering with the restored index
					// is ignored by the equality check.
					if (_result != -1) {
						mostCurrent._fs_spnfilter.setSelectedIndex(_fs_newline);
						return "";
					}
				}
				_fs_newline = position;
				_settingschanged = true;
			}
		} else if (position != _filterindex) {
			if (position == 0) {
				_result = Common.Msgbox2(BA.ObjectToString(_strings.Get(93)) + "\n"
						+ BA.ObjectToString(_strings.Get(94)) + " " + BA.ObjectToString(_strings.Get(96)),
						BA.ObjectToString(_strings.Get(48)), BA.ObjectToString(_strings.Get(95)),
						BA.ObjectToString(_strings.Get(43)), BA.ObjectToString(_strings.Get(96)),
						_btmp_warning.getObject(), mostCurrent.activityBA);
				// -3 restores the old filter, -2 switches to filter 1, and -1 accepts filter 0.
				if (_result == -3) {
					mostCurrent._fs_spnfilter.setSelectedIndex(_filterindex);
					return "";
				}
				if (_result == -2) {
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
		// The context comes from processBA, not from the activity.
		return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
				_getprocessba().GetField("context"));
	}

	public static String _getlocalename() throws Exception{
		// This replaces mostCurrent._reflection on every call.
		mostCurrent._reflection = new Reflection();
		mostCurrent._reflection.Target = mostCurrent._reflection.RunStaticMethod("java.util.Locale", "getDefault",
				(Object[]) Common.Null, (String[]) Common.Null);
		return BA.ObjectToString(mostCurrent._reflection.RunMethod("getDisplayName"));
	}

	// Guesses a file extension from the start of the main text.
	public static String _guessextension() throws Exception{
		// Only the first 120 characters are tested, lowercased. "#!" with python wins over the
		// shell guess, and empty text gives ".txt".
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
		// Only the first length bytes of data are examined, so data may be a larger buffer.
		// Example result: "text/html,UTF-8,CRLF".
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
		// A null byte, bytes 1–8, or bytes 11–31 other than CR mark the data as not 8-bit text.
		// Tab, LF, CR and 32–127 add 2 each to asciiscore.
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
				// Above -65 means 0xC0–0xFF unsigned. 0xC0–0xDE score one extra, and 0xF8–0xFF can
				// never appear in UTF-8.
				if (b > -65) {
					if (b < -33) {
						highscore++;
					} else if (b > -33 && b > -9) {
						notutf8 = 1;
					}
				} else {
					// Among 0x80–0xBF, these weights tip the Windows-1251 versus 1252 choice
					// below.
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
		// Any null or control byte skips the 8-bit checks and leaves charset "none", so only the
		// UTF-16 test below can still make it text.
		if (hasnull == 0 && hascontrol == 0) {
			// For pure 7-bit data, decoded stays empty, so the markup test re-reads the bytes as
			// US-ASCII.
			if (highscore == 0) {
				decoded = "";
				charset = "UTF-8 (ascii)";
			} else {
				if (notutf8 == 0) {
					// In UTF-8 a high byte is never followed by an ASCII byte at the start, and
					// never stands alone between two ASCII bytes. Either pattern rules UTF-8 out.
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
						if (decoded.charAt(decoded.length() - 1) == Common.Chr(65533)) {
							decoded = decoded.substring(0, decoded.length() - 1);
							if (decoded.charAt(decoded.length() - 1) == Common.Chr(65533)) {
								decoded = decoded.substring(0, decoded.length() - 1);
								if (decoded.charAt(decoded.length() - 1) == Common.Chr(65533)) {
									decoded = decoded.substring(0, decoded.length() - 1);
								}
							}
						}
						// A replacement character left after trimming means an invalid sequence
						// inside the text, so the 8-bit code pages are tried instead.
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
				// 0x98 is taken as a sign of Windows-1252. Otherwise more high-byte weight than
				// ASCII weight picks Windows-1251. With undefined bytes and 0x98 both present,
				// charset stays "none" and the UTF-16 test runs.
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
		// FF FE and FE FF name the byte order, and "UTF-16" decoding follows either mark. The text
		// is rejected if it contains U+0000, U+0001, U+1000, U+FFFD or U+FFFF.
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
			// The first CR or LF decides, and the value is kept even when charset was reset to
			// "none".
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
			// For 8-bit charsets the first CR or LF byte decides. CR directly followed by LF
			// counts as CRLF.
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
		// Markup signatures win over extension hints. js, pas and sh need ext given without a dot.
		// The HTML tests ignore case; the others do not.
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
			// JPEG, PNG, GIF and WebP return at once. Icon, font, zip and pdf only overwrite the
			// three fields, so a later signature may still replace them.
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
			// WebP needs RIFF at the start and "WEBP" anywhere in the first length bytes.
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
		_result = dialog.Show(_temptext, BA.ObjectToString(_strings.Get(147)), BA.ObjectToString(_strings.Get(148)),
				BA.ObjectToString(_strings.Get(43)), "", mostCurrent.activityBA, _btmp_info.getObject());
		// Cancel does nothing. The key is appended only when exactly 16 characters were entered.
		if (_result != -3) {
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
						+ _edition + regparam));
			} catch (Exception e) {
				// no browser: copy the link to the clipboard and show it
				processBA.setLastException(e);
				new BClipboard();
				BClipboard.setText(mostCurrent.activityBA,
						"http://registration.example/app/index.php?ssn=" + _serialnumber + "&ed=" + _edition + regparam);
				Common.Msgbox("URL http://registration.example/app/index.php?ssn=" + _serialnumber + "&ed=" + _edition + regparam
						+ " " + BA.ObjectToString(_strings.Get(146)), BA.ObjectToString(_strings.Get(147)),
						mostCurrent.activityBA);
			}
		}
		return "";
	}

	public static int _thresholdlevel(int value) throws Exception{
		// 7 or less gives 0, 8–20 gives 3, 21–23 gives 4, 24–54 gives 5, and above 54 gives 6.
		// Levels 1 and 2 are never returned.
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
		File fle = Common.File;
		String fstab = File.ReadString("/system/etc/", "vold.fstab");
		String mountpoint;
		while (true) {
			// An entry counts only if a newline ends it. Its mount point runs from the first "/"
			// to the following "auto". Returns "" when no further entry exists.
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
			// indexOf gives -1 when "auto" is absent, which also fails this test.
			if (autoindex < slash) {
				continue;
			}
			mountpoint = line.substring(slash, autoindex).trim();
			File fle2 = Common.File;
			if (!mountpoint.equals(File.getDirRootExternal())) {
				break;
			}
		}
		return mountpoint;
	}

	// Builds a device code from the model name, the screen size and the android_id.
	public static String _getdeviceid() throws Exception{
		// This overwrites the shared fields _temptext and _result.
		try {
			Phone phone = _phone;
			_temptext = Phone.getModel();
		} catch (Exception e) {
			processBA.setLastException(e);
			_temptext = "???";
		}
		// Padding keeps three characters for the model code. A failed model read gives "???",
		// coded as "www".
		if (_temptext.length() < 3) {
			_temptext = _temptext + "***";
		}
		_temptext = _temptext.trim();
		_temptext = _temptext.toUpperCase();
		String modelcode = "";
		// Letters are mirrored (A to Z, B to Y) and digits reversed (0 to 9). Any other character
		// is x. Example: "SM-G960F" gives "HNb".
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
			// Screen area in units of 76800 pixels. A width of 90 or less gives -1, and a failure
			// gives -3.
			if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width > 90) {
				_result = (int) (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width
						* Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height / 76800.0);
			} else {
				_result = -1;
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			_result = -3;
		}
		// Capping at 716 and adding 283 keeps three digits (280 to 999), which the charAt calls
		// rely on. Example: 1080×1920 gives 27, so "310".
		if (_result > 716) {
			_result = 716;
		}
		_temptext = BA.NumberToString(_result + 283);
		// With "310" and "HNb" the prefix is "0N3bH1".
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
		// A short, repetitive or listed android_id gets a fixed suffix. Otherwise six of its first
		// twelve characters are used. The result is always the prefix, a dash and six characters.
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
}
