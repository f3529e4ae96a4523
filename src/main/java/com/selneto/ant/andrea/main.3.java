package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
    public static int dialogResult = 0;
    public static boolean dataChanged=false;
    public static int _os_apilevel=0;
    public static boolean isUnlocked=false;
    public static String fileName="";
    public static String mimeType="";
    public static String fileEncoding="";
    public static String lineEnding="";
    public static boolean dirty=false;
    public static int activeMenu=0;
    public static boolean hintShown=false;
    public static boolean backLocked=false;
    public static int floatMenuOffset=0;
    public static boolean settingsChanged=false;
    public static String defaultFolder="";
    public static int _color_txtmain_hint=0;
    public static boolean devMode = false;
    public static List strings= null;
    public static List cipherSlots = null;
    public static boolean isTimerRunning=false;
    public static TypefaceWrapper bodyFont=null;
    public static CanvasWrapper.BitmapWrapper _btmp_lockgrey=null;
    public static CanvasWrapper.BitmapWrapper _btmp_lock=null;
	
	public static String _butt_lock_click() throws Exception{
		// Slot 0 is read just below, so an empty slot list is filled first.
		if(mostCurrent.cipherSlots.getSize()<1 )ensurePasswordFile();
		// Once isTimerRunning is set, the password is not asked again on later taps.
		if(isTimerRunning==false){
		    // Slot 0 matching the cipher of an empty input means no main password is set. The
		    // panel then opens without a prompt and shows the long-press hint.
		    if (mostCurrent.cipherSlots.Get(0).equals(mostCurrent.buildDeviceCipher(""))){
		        mostCurrent.isTimerRunning=true;
		        Common.ToastMessageShow("Tap & Hold Lock Icon to set a Password", true);
		    }
		    else{if(checkMainPassword()==false) return "";mostCurrent.isTimerRunning=true;}
		}
		
	mostCurrent.searchText.HideKeyboard(mostCurrent.activityBA);
	mostCurrent.hideSearchPanel();
    
    // The panels are built only on the first call. Later calls skip to the visibility toggle.
    if(mostCurrent.cypherPanel.IsInitialized()==false){

         mostCurrent.cypherPanel.Initialize(mostCurrent.activityBA, "PanelCypher");
         mostCurrent.cypherPanel.setColor(Colors.ARGB(234, 236, 244, 246));
         // The panel is centred horizontally, and its 268dip height ends at the activity's bottom
         // edge. On a 360dip-wide screen, left = (360 - 200) / 2 = 80dip.
         mostCurrent._activity.AddView(mostCurrent.cypherPanel.getObject(), (int)((mostCurrent._activity.getWidth()-Common.DipToCurrent((int)(200)))/2d), mostCurrent._activity.getHeight()- Common.DipToCurrent((int)(40f+228)), Common.DipToCurrent((int)(200)), Common.DipToCurrent((int)(268)));

         LabelWrapper LabelW1A = new LabelWrapper();
         LabelW1A.Initialize(mostCurrent.activityBA, "lbl_Cypher");
         LabelW1A.setTypeface(bodyFont.getObject());
         LabelW1A.setTextSize(18f);
         LabelW1A.setTextColor(Colors.ARGB(255, 55, 71, 79));
         LabelW1A.setGravity(Gravity.CENTER_HORIZONTAL);
		 LabelW1A.setText("Scipher\u2122 with");
         mostCurrent.cypherPanel.AddView(LabelW1A.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(2)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(52f-26)));

         mostCurrent._butt_pass1.Initialize(mostCurrent.activityBA, "Butt_Pass");
         // Below API 21 a larger text size is used.
         if(_os_apilevel<21)mostCurrent._butt_pass1.setTextSize(24f);
         else mostCurrent._butt_pass1.setTextSize(22f);
         mostCurrent._butt_pass1.setTextColor(Colors.ARGB(244, 172, 32, 32));
         // All five buttons share the "Butt_Pass" event name, so the tag (1 to 5) is what tells
         // them apart.
         mostCurrent._butt_pass1.setTag(1);
         // The buttons sit at tops 28, 75, 122, 169 and 216 with a height of 49. That is a 47dip
         // step, so neighbours overlap by 2dip.
         mostCurrent.cypherPanel.AddView(mostCurrent._butt_pass1.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(28)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(97f-48)));

         mostCurrent._butt_pass2.Initialize(mostCurrent.activityBA, "Butt_Pass");
         if(_os_apilevel<21)mostCurrent._butt_pass2.setTextSize(22f);
         else mostCurrent._butt_pass2.setTextSize(20f);
         mostCurrent._butt_pass2.setTextColor(Colors.RGB(0, 131, 143));
         mostCurrent._butt_pass2.setTag(2);
         mostCurrent.cypherPanel.AddView(mostCurrent._butt_pass2.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(75)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(97f-48)));

         mostCurrent._butt_pass3.Initialize(mostCurrent.activityBA, "Butt_Pass");
         if(_os_apilevel<21)mostCurrent._butt_pass3.setTextSize(22f);
         else mostCurrent._butt_pass3.setTextSize(20f);
         mostCurrent._butt_pass3.setTextColor(Colors.RGB(186, 44, 200));
         mostCurrent._butt_pass3.setTag(3);
         mostCurrent.cypherPanel.AddView(mostCurrent._butt_pass3.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(122)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(97f-48)));

         mostCurrent._butt_pass4.Initialize(mostCurrent.activityBA, "Butt_Pass");
         if(_os_apilevel<21)mostCurrent._butt_pass4.setTextSize(22f);
         else mostCurrent._butt_pass4.setTextSize(20f);
         mostCurrent._butt_pass4.setTextColor(Colors.RGB(36, 146, 36));
         mostCurrent._butt_pass4.setTag(4);
         mostCurrent.cypherPanel.AddView(mostCurrent._butt_pass4.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(169)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(97f-48)));

         mostCurrent._butt_pass5.Initialize(mostCurrent.activityBA, "Butt_Pass");
         if(_os_apilevel<21)mostCurrent._butt_pass5.setTextSize(22f);
         else mostCurrent._butt_pass5.setTextSize(20f);
         mostCurrent._butt_pass5.setTextColor(Colors.RGB(255, 92, 170));
         mostCurrent._butt_pass5.setTag(5);
         mostCurrent.cypherPanel.AddView(mostCurrent._butt_pass5.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(216)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(97f-48)));
         
         // The edit panel gets the same position and size as cypherPanel, so it covers it exactly
         // when shown inside dimPanel.
         PanelWrapper pce1 = new PanelWrapper();
         pce1.Initialize(mostCurrent.activityBA, "PnlCypherEdit");
         pce1.setColor(Colors.RGB(226, 234, 236));
                  
         	mostCurrent.cypherTitle.Initialize(mostCurrent.activityBA, "");
		    mostCurrent.cypherTitle.setTypeface(bodyFont.getObject());
		    mostCurrent.cypherTitle.setTextSize(18f);
		    mostCurrent.cypherTitle.setTextColor(Colors.RGB(55, 71, 79));
		    mostCurrent.cypherTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            pce1.AddView(mostCurrent.cypherTitle.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(2)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(52f-26)));
            
            mostCurrent._pce_edt_name.Initialize(mostCurrent.activityBA, "");
            mostCurrent._pce_edt_name.setSingleLine(true);
            pce1.AddView(mostCurrent._pce_edt_name.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(38)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(46)));
       
            LabelWrapper LabelW1 = new LabelWrapper();
            LabelW1.Initialize(mostCurrent.activityBA, "");
            LabelW1.setTextColor(Colors.RGB(128, 128, 128));
		    LabelW1.setText(" Name:");
            pce1.AddView(LabelW1.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(28)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(24)));
                        
            mostCurrent._pce_edt_pass.Initialize(mostCurrent.activityBA, "");
            mostCurrent._pce_edt_pass.setSingleLine(true);
            pce1.AddView(mostCurrent._pce_edt_pass.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(108)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(46)));
            
            LabelWrapper LabelW5 = new LabelWrapper();
            LabelW5.Initialize(mostCurrent.activityBA, "");
            LabelW5.setTextColor(Colors.RGB(128, 128, 128));
		    LabelW5.setText(" Cipher Key:");
            pce1.AddView(LabelW5.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(98)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(24)));
            
            mostCurrent._pce_edt_text.Initialize(mostCurrent.activityBA, "");
            mostCurrent._pce_edt_text.setTextSize(13f);
            mostCurrent._pce_edt_text.setSingleLine(true);
            pce1.AddView(mostCurrent._pce_edt_text.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(178)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(46)));
            
            LabelWrapper LabelW9 = new LabelWrapper();
            LabelW9.Initialize(mostCurrent.activityBA, "");
            LabelW9.setTextColor(Colors.RGB(128, 128, 128));
		    LabelW9.setText(" Comment:");
            // 32 + 98 + 46 - 8 = 168dip, just above the comment field at 178.
            pce1.AddView(LabelW9.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(32+98+46-8)), Common.DipToCurrent((int)(192)), Common.DipToCurrent((int)(24)));
            
            mostCurrent._pce_butt_cancel.Initialize(mostCurrent.activityBA, "PCE_butt_Cancel");
            mostCurrent._pce_butt_cancel.setText(((Object)(mostCurrent.strings.Get((int)(43)))));
            pce1.AddView(mostCurrent._pce_butt_cancel.getObject(), Common.DipToCurrent((int)(4)), Common.DipToCurrent((int)(6+192+22)), Common.DipToCurrent((int)(47+47)), Common.DipToCurrent((int)(46)));

            mostCurrent._pce_butt_ok.Initialize(mostCurrent.activityBA, "PCE_butt_OK");
            mostCurrent._pce_butt_ok.setText(((Object)(mostCurrent.strings.Get((int)(42)))));
            // Cancel spans 4 to 98dip. OK starts at 6 + 94 + 2 = 102dip, leaving a 4dip gap.
            pce1.AddView(mostCurrent._pce_butt_ok.getObject(), Common.DipToCurrent((int)(6+94+2)), Common.DipToCurrent((int)(6+192+22)), Common.DipToCurrent((int)(47+47)), Common.DipToCurrent((int)(46)));
          // Only API 11 to 20 get the smaller button text.
          if(_os_apilevel>10 && _os_apilevel<21){
              mostCurrent._pce_butt_cancel.setTextSize(14f);
              mostCurrent._pce_butt_ok.setTextSize(14f);
         }
            
         mostCurrent.dimPanel.setColor(Colors.ARGB(176, 0, 0, 0));
         mostCurrent.dimPanel.AddView(pce1.getObject(), (int)((mostCurrent._activity.getWidth()-Common.DipToCurrent((int)(200)))/2d), mostCurrent._activity.getHeight()- Common.DipToCurrent((int)(40f+228)), Common.DipToCurrent((int)(200)), Common.DipToCurrent((int)(268)));
         // dimPanel fills the whole activity and is added after cypherPanel, so it draws on top of
         // it.
         mostCurrent._activity.AddView(mostCurrent.dimPanel.getObject(), 0,0, Common.PerXToCurrent((float) (100),mostCurrent.activityBA), Common.PerYToCurrent((float) (100),mostCurrent.activityBA));         
          // older Android versions place the caption labels higher
          if(_os_apilevel<11){
              LabelW1.setTop(Common.DipToCurrent((int)(20)));
              LabelW5.setTop(Common.DipToCurrent((int)(90)));
              LabelW9.setTop(Common.DipToCurrent((int)(160)));
          }
         // The panel starts hidden so that the toggle below shows it on the first tap.
         mostCurrent.cypherPanel.setVisible(false);   
    }
	  // The button captions are reloaded on every call, before the panel is shown or hidden.
	  loadPassButtons();
	  // A visible panel is closed together with dimPanel. A hidden one is shown without dimPanel.
	  if(mostCurrent.cypherPanel.getVisible()){
	    mostCurrent.dimPanel.setVisible(false);
	    mostCurrent.cypherPanel.setVisible(false);
	  }
	  else mostCurrent.cypherPanel.setVisible(true);
	  return "";
	}


	public static String _butt_lock_longclick() throws Exception{
		if(mostCurrent.cipherSlots.getSize()<1 )ensurePasswordFile();
		if(isTimerRunning==false){
		    // Unlike a normal tap, a long press with no password set does not set isTimerRunning.
		    if (mostCurrent.cipherSlots.Get(0).equals(mostCurrent.buildDeviceCipher(""))) {}
		    else{if(checkMainPassword()==false) return "";mostCurrent.isTimerRunning=true;}
		}
		
		InputDialog id1= new InputDialog();
		id1.setInput("");
		id1.setHintColor(_color_txtmain_hint);
		id1.setHint("NEW password here");
		
		mostCurrent.dialogResult = id1.Show("Current password Reminder:\n"+BA.ObjectToString(cipherSlots.Get(19))+"\n\nEnter a NEW password and tap "+BA.ObjectToString(strings.Get(53)), "MAIN Password Settings", BA.ObjectToString(strings.Get(53)), BA.ObjectToString(strings.Get(43)), "TIMEOUT", mostCurrent.activityBA, _btmp_lockgrey.getObject());
		// -3: cancelled, -2: "TIMEOUT" button, -1: positive button
		if(mostCurrent.dialogResult!=-3){
		if(mostCurrent.dialogResult==-2){
			InputDialog.TimeDialog td1 = new InputDialog.TimeDialog();
			// Slot 16 holds the timeout in milliseconds. For example, 90000 gives 1 minute (ttmp1)
			// and 90 % 60 = 30 seconds (ttmp2).
			int ttmp1=(int) (BA.ObjectToNumber(cipherSlots.Get(16))/60000d);
			int ttmp2=(int) (BA.ObjectToNumber(cipherSlots.Get(16))/1000d%60d);
			td1.SetTime(ttmp1, ttmp2, true);
		 	mostCurrent.dialogResult = td1.Show("Time to lock after AnT is paused\n                  MINUTES        SECONDS", "MAIN Password Timeout" , BA.ObjectToString(strings.Get(42)) , BA.ObjectToString(strings.Get(43)), "", mostCurrent.activityBA, _btmp_lock.getObject());
	       if (mostCurrent.dialogResult==-1) {
	    	   mostCurrent.dialogResult=(int)(td1.getTimeTicks()+62167507200000L);
	    	   // Zero is stored as is and never raised to the minimum below.
	    	   if(mostCurrent.dialogResult==0){
	    		  cipherSlots.Set(16, mostCurrent.dialogResult);
	    		  saveListToFile();
	    	   }  //no timeout
	    	   else{
		    	   // Any nonzero timeout under 60000 is raised to 60000.
		    	   if(mostCurrent.dialogResult<60000)mostCurrent.dialogResult=60000;  
		    	   mostCurrent.dialogResult=(int) (mostCurrent.dialogResult/60d);  
		    	   if(mostCurrent.dialogResult!=BA.ObjectToNumber(cipherSlots.Get(16))){
		    		  cipherSlots.Set(16, mostCurrent.dialogResult);
		    		  saveListToFile();
			    	   Common.ToastMessageShow("Timeout updated", false);
		    	   }
	    	   }
	       }	
		}
		else{
		// This branch only runs when the new input ciphers differently from the stored one. The
		// previous cipher and reminder are copied to slots 20 and 21 before slot 0 is overwritten.
		if(!mostCurrent.buildDeviceCipher(id1.getInput()).equals(BA.ObjectToString(cipherSlots.Get(0)))){ 
	    	  //change
			cipherSlots.Set(20, cipherSlots.Get(0));
			cipherSlots.Set(21, cipherSlots.Get(19));
	    	mostCurrent.cipherSlots.Set(0, mostCurrent.buildDeviceCipher(id1.getInput()));
	    	Common.ToastMessageShow("Password changed", false);
	    	
	    	// dataChanged is read as the result of the save. One retry is made before warning that
	    	// the password exists only in memory.
	    	saveListToFile();
	    	if(!dataChanged){
	    		saveListToFile();
	    		if(!dataChanged) Common.Msgbox("Couln't save password file. Your Password will be lost when AnT is STOPPED or your device is RESTARTED :(", "Oops !", mostCurrent.activityBA);
	    	}
		}
		else id1.setInput(BA.ObjectToString(cipherSlots.Get(19)));
		id1.setHintColor(_color_txtmain_hint);
		id1.setHint("Reminder here");
		mostCurrent.dialogResult = id1.Show("Enter some text to remind of the MAIN password and tap CHANGE\n\nWARNING! DO NOT FORGET your password, it cannot be recovered in AnT!", "MAIN Password reminder", "CHANGE", BA.ObjectToString(strings.Get(43)), "", mostCurrent.activityBA, _btmp_lock.getObject());
		// The reminder is saved only on the positive button and only when the text actually
		// differs.
		if(mostCurrent.dialogResult==-1) if(!cipherSlots.Get(19).equals(id1.getInput())){
			  cipherSlots.Set(19, id1.getInput());
			  saveListToFile();
			  Common.ToastMessageShow("Reminder changed", false);
		  }
		}
		}
    return "";
	}
	
	public static String _butt_logo_click() throws Exception{
		// Tapping the button of the menu that is already active while the hint shows closes the
		// search panel. Otherwise this menu becomes active.
		if(hintShown && activeMenu==0){
		hideSearchPanel();
		}
        else{activeMenu=0;layoutMenu();}
        return "";
	}

	public static String _butt_logo_longclick() throws Exception{
		// devMode is toggled by a long press on either the logo or the menu button.
		// settingsChanged marks the change for later saving.
		main.devMode=Common.Not(main.devMode);
		layoutTitleBar(main.devMode);
		settingsChanged=true;
		return "";
	}

	public static String _butt_menu_click() throws Exception{
		if(hintShown && activeMenu==2){
			hideSearchPanel();
		}
	    else{activeMenu=2;layoutMenu();}
	    return "";
	}

	public static String _butt_menu_longclick() throws Exception{
		main.devMode=Common.Not(main.devMode);
		layoutTitleBar(main.devMode);
		settingsChanged=true;
		return "";
	}

	
	public static String _butt_new_click() throws Exception{
		newDocument(true);
		return "";
	}

	public static String _butt_new_longclick() throws Exception{
	   	// The logo is copied only when it is not already in defaultFolder, so an existing file is
	   	// never overwritten.
	   	if(!File.Exists(defaultFolder, "AnT_Logo.png")){
	   		File.Copy(File.getDirAssets(), "ant_logo_108-192.png", defaultFolder, "AnT_Logo.png");
	   	}
	   	newDocument(true);
        mostCurrent._txt_main.setText(File.GetText(File.getDirAssets(), "template.html"));
        // The cursor is moved only when isUnlocked is set.
        if(isUnlocked)mostCurrent._txt_main.setSelectionStart(950); 
        fileName="Untitled.html";
        // While backLocked is set, the title field keeps its current text.
        if(!backLocked){
        	mostCurrent._txt_title.setText(fileName);
        }
	    mimeType="text/html";
	    fileEncoding="UTF-8";
	    lineEnding="LF";
        // When dirty, the float menu is lifted 64dip. Its top becomes the scroll view height -
        // 22dip - 64dip.
        if(dirty==true) {
	    	 floatMenuOffset=Common.DipToCurrent((int)(64));
	    	 mostCurrent._butt_float_menu.setTop(mostCurrent._scrv_main.getHeight()-Common.DipToCurrent((int)(40f-18))-floatMenuOffset);
	      } 
	    
		return "";
	}

	public static String _butt_open_click() throws Exception{
		// String 5 is passed as the file selector's caption.
		_fs_show(false, BA.ObjectToString(mostCurrent.strings.Get((int)(5))));
		return "";
	}
}
