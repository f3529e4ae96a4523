package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	public static int dialogResult = 0;
	public static String tempText = "";
	public static int _os_apilevel = 0;
	public static String serialNumber = "";
	public static String unlockCode = "";
	public static boolean isUnlocked = false;
	public static List settingsList = null;
	public static boolean pendingFlag = false;
	public static String currentDir = "";
	public static String fileName = "";
	public static String baseName = "";
	public static float sizeScale = 0f;
	public static String mimeType = "";
	public static String fileEncoding = "";
	public static String lineEnding = "";
	public static boolean cipherActive = false;
	public static boolean busyFlag = false;
	public static boolean editModeChecked = false;
	public static boolean dirty = false;
	public static boolean showOpenSaveChecked = false;
	public static boolean backLocked = false;
	public static List recentFiles = null;
	public static float _fontsize_main = 0f;
	public static boolean wrapText = false;
	public static boolean autoLock = false;
	public static int columnCount = 0;
	public static String defaultFolder = "";
	public static int themeIndex = 0;
	public static boolean flagB = false;
	public static int _wallpaper_value = 0;
	public static boolean devMode = false;
	public static boolean _enable_root = false;
	public static boolean backPressed = false;
	public static int fontIndex = 0;
	public static List strings = null;
	public static int filterIndex = 0;
	public static int bookmarkIndex = 0;
	public static int charsetIndex = 0;
	public static int _fs_newline = 0;
	public static List cipherSlots = null;
	public static boolean adsLoaded = false;
	public static String saveFile() throws Exception{
		if (busyFlag == false && adsLoaded == false) { 
			Common.ToastMessageShow("Not edit mode. Aborting", false);
		}
		else if (cipherActive == false) { 
			Common.ToastMessageShow("Not changes. Aborting", false);
		}
		else {
			adsLoaded = false;
			if (mimeType.startsWith("text/") == false && mimeType.startsWith("Empty") == false) {
				Common.ToastMessageShow("Not saving " + mimeType + " in this version", false);
			} else {
				fileName = fileName.trim();
				if (fileName.equals(".")) {
				} else {
					if (fileName.equals("")) { // UNTITLED
						if (mostCurrent._txt_main.getText().equals("")) {
							Common.ToastMessageShow("Nothing to save", false);
							return "";
						} else {
							dialogResult = mostCurrent._txt_main.getText().length(); // a 16 char File Name max
							if (dialogResult > 16) { dialogResult = 16;	}
							baseName = mostCurrent._txt_main.getText().substring(0,dialogResult);
							baseName = baseName.trim();
							baseName = baseName.replace(" ","·");
							baseName = baseName.replace("\n","»");
							baseName = baseName.replace(BA.ObjectToString(Common.Chr(13)),"»"); 
							baseName = sanitizeFileName(baseName);
							baseName = baseName + getTextFileExtension();
						}
					} else {
						baseName = fileName; // named with opened file
					}
					String chSet = fileEncoding;
					if (chSet.equals("none") || chSet.equals("")) { chSet = "Windows-1252"; }
					if (chSet.startsWith("UTF-8")) { chSet = "UTF-8"; }
					if (chSet.startsWith("UTF-1")) { chSet = "UTF-16"; }
					if (currentDir.equals(defaultFolder) && defaultFolder.contains(".AnT")) {
						if (Common.File.Exists(defaultFolder,"") == false) {
							initStorageDir();
							currentDir = defaultFolder;
						} 
					}
					if (Common.File.Exists(currentDir, baseName)) { 
						dialogResult = detectFileType(currentDir,baseName);
						if (dialogResult == 1) {
							Common.Msgbox("Overwriting a binary file is a bad idea","Oops !",mostCurrent.activityBA);
							return "";
						} else if (dialogResult == 2) {
							Common.Msgbox("You don\'t have permission to modify this file","Oops !",mostCurrent.activityBA);
							return "";
						} else if (dialogResult == 3) {
						}
					}

					boolean fi = Common.File.Exists(currentDir,baseName);

					int eAI = 0;
					if (fi) { // we've got an original file
						File.TextReaderWrapper _finRd = new File.TextReaderWrapper();
						_finRd.Initialize2(Common.File.OpenInput(currentDir,baseName).getObject(),chSet);
						tempText = _finRd.ReadAll();
						_finRd.Close();
						if (tempText.equals(mostCurrent._txt_main.getText())) {
							Common.ToastMessageShow("File has Not changed. Aborting", false);
							return "";
						} else {
							eAI = 1;
						}
					}
						
					if (isUnlocked == false && Common.File.Size(currentDir,baseName) > 140) {
						Common.ToastMessageShow("Original file is over 140 bytes" + "\n" + "Tuitr cannot overwrite it." 
						+ "\n" + "Tip: " + BA.ObjectToString(strings.Get(147)) + "", true);
						return "";
						
					} else if (mostCurrent._txt_main.getText().length() > 0 && lineEnding.equals("LF") == false 
						&& (mostCurrent._txt_main.getText().indexOf(BA.ObjectToString(Common.Chr(13))) > -1 
						|| mostCurrent._txt_main.getText().indexOf(BA.ObjectToString(Common.Chr(10))) > -1)) {
						tempText = mostCurrent._txt_main.getText().replace((BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10))),BA.ObjectToString(Common.Chr(10)));
						tempText = tempText.replace(BA.ObjectToString(Common.Chr(13)),BA.ObjectToString(Common.Chr(10)));
						if (lineEnding.equals("CR")) { 
							tempText = tempText.replace(BA.ObjectToString(Common.Chr(10)),BA.ObjectToString(Common.Chr(13)));
						}
						else if (lineEnding.equals("CRLF")) { 
							tempText = tempText.replace(BA.ObjectToString(Common.Chr(10)),(BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10))));
						}
						mostCurrent._txt_main.setText(tempText);
					} 


					try {
						if (isUnlocked == false && mostCurrent._txt_main.getText().length() > 141) {
							Common.Msgbox("TUITR Edition cannot overwrite " , "Saving ... not", mostCurrent.activityBA);
						} else {
							File.TextWriterWrapper _foutWr = new File.TextWriterWrapper();
							_foutWr.Initialize2(Common.File.OpenOutput(currentDir,baseName,false).getObject(),chSet);
							_foutWr.Write(mostCurrent._txt_main.getText());
							_foutWr.Close();
							if (eAI == 1) {
								Common.ToastMessageShow(baseName + " Overwritten Successfully",false);
							} else {
								Common.ToastMessageShow(baseName + " Saved Successfully", false);
							}
							fileName = baseName; // named with saved file
							if (backLocked == false) { mostCurrent._txt_title.setText(fileName); }
							if (mimeType.equals("text/*")) {
								mimeType = "text/plain";
							}
							addRecentFile(true);
							deleteOldCopies();
						}

					}
					catch (Exception e) {
						processBA.setLastException(e);
						Common.Msgbox("Couldn\'t save this file",BA.ObjectToString(strings.Get(47)),mostCurrent.activityBA); 
					}
				}
			}
		}
		return "";
	}
	public static String saveRecents() throws Exception{
		try {
			File.WriteList(Common.File.getDirInternal(), "Recents.db", recentFiles);
			File.WriteList(Common.File.getDirDefaultExternal(), "Recents.db", recentFiles);
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.ToastMessageShow("Error: Recents NOT saved",true);
		}
		return "";
	}
	public static String saveSettings(boolean _force) throws Exception{
		List _plst = new List();
		_plst.Initialize();
		_plst.Add((Object)(unlockCode));
		_plst.Add((Object)(fontIndex));	
		_plst.Add((Object)(_fontsize_main)); 
		_plst.Add((Object)(editModeChecked)); 
		_plst.Add((Object)(themeIndex)); 
		_plst.Add((Object)(columnCount));	
		_plst.Add((Object)(wrapText));
		_plst.Add((Object)(autoLock)); 
		_plst.Add((Object)(showOpenSaveChecked)); 		
		_plst.Add((Object)(filterIndex)); 
		_plst.Add((Object)(bookmarkIndex)); 	
		_plst.Add((Object)(charsetIndex)); 
		_plst.Add((Object)(_fs_newline)); 
		_plst.Add((Object)(flagB)); 
		_plst.Add((Object)(_wallpaper_value));
		_plst.Add((Object)(dirty));
		_plst.Add((Object)(devMode));
		_plst.Add((Object)(_enable_root));
		_plst.Add((Object)(backPressed));
		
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
			File.WriteList(Common.File.Combine(Common.File.getDirRootExternal(),"Android/data/com.android.sys"), "uses.dat", settingsList);

		} catch (Exception e) {
			processBA.setLastException(e);
			pendingFlag = false;
			return "";
		}
		pendingFlag = true;
		return "";
	}
	public static String _seek_size_valuechanged(int _progress,boolean _user) throws Exception{
		_fontsize_main = (float) (getFontSizeFor(_progress));
		mostCurrent._txt_main.setTextSize(_fontsize_main);
		resizeTextBox();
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
		mostCurrent._butt_pass1.setText(cipherSlots.Get(6));
		mostCurrent._butt_pass2.setText(cipherSlots.Get(7));
		mostCurrent._butt_pass3.setText(cipherSlots.Get(8));
		mostCurrent._butt_pass4.setText(cipherSlots.Get(9));
		mostCurrent._butt_pass5.setText(cipherSlots.Get(10));
		return "";
	}
	public static String initStorageDir() throws Exception{
		if (Common.File.Exists("/storage","sdcard0")) {
			defaultFolder = "/storage/sdcard0";	
		} else {
			defaultFolder = Common.File.getDirRootExternal();	
		}

		try {
			if (!Common.File.Exists(defaultFolder,".AnT")) {
				Common.File.MakeDir(defaultFolder,".AnT");
			}
			defaultFolder = defaultFolder + "/.AnT";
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
	// sets isUnlocked from the stored key, the usage count and the time elapsed since the first use
	public static String checkTrialStatus() throws Exception{
		tempText = unlockCode;
		if (tempText.equals("0op5-3r0r")) {
			if (serialNumber.equals("O0P5ex-3RR0RR")) {
				if (BA.ObjectToNumber(settingsList.Get(9)) > 600) {		
					if (DateTime.getNow() - ((BA.ObjectToNumber(settingsList.Get(0)) + 701195) * 2.097152E6) > 60L * 24 * 3600000) {
						isUnlocked = true;
					}
				}
			}
		} else {

			tempText = tempText.substring(5);

			if (tempText.equals("cH1d")) {
				if (unlockCode.equals(buildActivationKey(serialNumber))) {
					if (BA.ObjectToNumber(settingsList.Get(9)) > 600) {
						if (DateTime.getNow() - ((BA.ObjectToNumber(settingsList.Get(0)) + 701195) * 2.097152E6) > 60L * 24 * 3600000) {
							isUnlocked = true;
						}
					}
				} else {
					if (BA.ObjectToNumber(settingsList.Get(9)) > 900) {
						if (DateTime.getNow() - ((BA.ObjectToNumber(settingsList.Get(0)) + 701195) * 2.097152E6) > 90L * 24 * 3600000) {
							isUnlocked = true;
						}
					}	
				}

			} else if (tempText.equals("4be9")) {
				if (unlockCode.equals(buildActivationKey(serialNumber))) {
					if (BA.ObjectToNumber(settingsList.Get(9)) > 300) {
						if (DateTime.getNow() - ((BA.ObjectToNumber(settingsList.Get(0)) + 701195) * 2.097152E6) > 30L * 24 * 3600000) {
							isUnlocked = true;
						}
					}
				} else {
					if (BA.ObjectToNumber(settingsList.Get(9)) > 600) {		
						if (DateTime.getNow() - ((BA.ObjectToNumber(settingsList.Get(0)) + 701195) * 2.097152E6) > 60L * 24 * 3600000) {
							isUnlocked = true;
						}
					}
				}

			} else {

				tempText = buildActivationKey(serialNumber);

				if (tempText.equals(unlockCode)) {
					isUnlocked = true;

				} else {
					tempText = unlockCode;
					if (buildActivationKey(serialNumber).substring(0,4).equals(tempText.substring(0,4))) {
						if (_os_apilevel != BA.ObjectToNumber(settingsList.Get(11))) {
							isUnlocked = true;
						} else {	
							if (BA.ObjectToNumber(settingsList.Get(9)) > 300) {
								if (DateTime.getNow() - ((BA.ObjectToNumber(settingsList.Get(0)) + 701195) * 2.097152E6) > 30L * 24 * 3600000) {
									isUnlocked = true;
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
		if (serialNumber.equals("O0P5ex-3RR0RR") == false) {
			tempText = buildActivationKey(serialNumber);
			if (tempText.substring(5).equals("cH1d") == false && tempText.equals(unlockCode)) {
				isUnlocked = true;
			}
		}
		return "";
	}
	public static String resizeTextBox() throws Exception{
		sizeScale = (float) mostCurrent.stringUtils.MeasureMultilineTextHeight(mostCurrent._txt_main.getObject(), mostCurrent._txt_main.getText());
		mostCurrent._scrv_main.getPanel().setHeight((int) (sizeScale + Common.DipToCurrent(19)));
		mostCurrent._txt_main.setHeight((int) (sizeScale + Common.DipToCurrent(19)));
		return "";
	}
}
