package com.selneto.ant.andrea;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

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
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	public static int _selindex = 0;
	public static int _os_apilevel = 0;
	public static String _currentdir = "";
	public static String _filename = "";
	public static String _basename = "";
	public static boolean _animating = false;
	public static String _defaultfolder = "";
	public static int _themeindex = 0;
	public static int _color_pnltop = 0;
	public static List _strings = null;
	public static int _filterindex = 0;
	public static int _bookmarkindex = 0;
	public static int _charsetindex = 0;
	public static int _fs_newline = 0;
	public static CanvasWrapper.BitmapWrapper _btmp_search = null;
	public static CanvasWrapper.BitmapWrapper _btmp_newfolder = null;
	public static CanvasWrapper.BitmapWrapper _btmp_sdcard = null;
	public static CanvasWrapper.BitmapWrapper _btmp_updir = null;
	public static int _ime_height = 0;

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
// _animating holds the add-file flag. Later it selects the pink action colour, the newline list
// and a visible new-folder button.
_animating = _addfile;
// Views are created and laid out only on the first call. Everything after this block, including
// colours, texts, spinner contents and widths, is reapplied on every call.
if (mostCurrent._fs_pnltop.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._fs_pnltop.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_edtfpath.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_edtfpath.setTextSize((float) (20));
mostCurrent._fs_edtfpath.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fs_edtfpath.setWrap(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fs_edtfpath.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (224),(int) (224),(int) (224)));
mostCurrent._fs_edtfpath.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (176),(int) (224),(int) (224),(int) (224)));
mostCurrent._fs_edtfpath.setHint("Device Root");
// Below API 11 the path field is disabled instead.
if (_os_apilevel<11) { 
mostCurrent._fs_edtfpath.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
 // no soft keyboard for the path field
mostCurrent._fs_edtfpath.setInputType((int) (0));
 };
mostCurrent._fs_edtfpath.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The path cover overlays the first 48dip of the path field, starting at 36dip.
mostCurrent._fs_pathcover.Initialize(mostCurrent.activityBA,"FS_PathCover");
mostCurrent._fs_btnpathup.Initialize(mostCurrent.activityBA,"FS_BtnPathUp");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (204),(int) (255),(int) (204)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(_btmp_updir.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_btnbg = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_btnbg.Initialize();
// Pressed is added before Enabled because a state list uses the first matching entry. A pressed
// button is also enabled, so the reverse order would never show the pressed colour.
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
// Top bar positions at a screen width of 360dip: up button 0–48, path field from 36, new-folder
// button 240–288, SD-card button 288–336. The bar is 360-24 = 336 wide, so the SD-card button sits
// flush right.
mostCurrent._fs_pnltop.AddView((android.view.View)(mostCurrent._fs_edtfpath.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._fs_pnltop.AddView((android.view.View)(mostCurrent._fs_pathcover.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._fs_pnltop.AddView((android.view.View)(mostCurrent._fs_btnpathup.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._fs_pnltop.AddView((android.view.View)(mostCurrent._fs_btnsdcard.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._fs_pnltop.AddView((android.view.View)(mostCurrent._fs_btnnewdir.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._fs_pnlbottom.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_edtfname.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_edtfname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (240),(int) (240)));
 // 524288 = TYPE_TEXT_FLAG_NO_SUGGESTIONS
mostCurrent._fs_edtfname.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._fs_edtfname.getInputType(),524288));
mostCurrent._fs_edtfname.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fs_edtfname.setWrap(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fs_edtfname.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (144),(int) (224),(int) (224),(int) (224)));
mostCurrent._fs_edtfname.setHint(BA.ObjectToString(_strings.Get((int) (79))));
mostCurrent._fs_btnsearch.Initialize(mostCurrent.activityBA,"FS_BtnSearch");
mostCurrent._fs_btnsearch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.NO_GRAVITY);
_bd.Initialize((android.graphics.Bitmap)(_btmp_search.getObject()));
_btnbg.Initialize();
_btnbg.AddState(_btnbg.State_Pressed,(android.graphics.drawable.Drawable)(_cd.getObject()));
_btnbg.AddState(_btnbg.State_Enabled,(android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._fs_btnsearch.setBackground((android.graphics.drawable.Drawable)(_btnbg.getObject()));
mostCurrent._fs_btnaction.Initialize(mostCurrent.activityBA,"FS_BtnAction");
if (_os_apilevel<21) { 
mostCurrent._fs_btnaction.setTextSize((float) (15));
 };
mostCurrent._fs_btnaction.setText(BA.ObjectToCharSequence(_strings.Get((int) (42))));
mostCurrent._fs_btncancel.Initialize(mostCurrent.activityBA,"FS_BtnCancel");
if (_os_apilevel<21) { 
mostCurrent._fs_btncancel.setTextSize((float) (15));
 };
mostCurrent._fs_btncancel.setText(BA.ObjectToCharSequence("CANCEL"));
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (224),(int) (224),(int) (224)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btnbg.Initialize();
_btnbg.AddState(_btnbg.State_Pressed,(android.graphics.drawable.Drawable)(_cd.getObject()));
_btnbg.AddState(_btnbg.State_Enabled,(android.graphics.drawable.Drawable)(_cd2.getObject()));
mostCurrent._fs_btncancel.setBackground((android.graphics.drawable.Drawable)(_btnbg.getObject()));
mostCurrent._fs_spncharset.Initialize(mostCurrent.activityBA,"FS_spnCharSet");
mostCurrent._fs_spncharset.setTextSize((float) (16));
mostCurrent._fs_spnfilter.Initialize(mostCurrent.activityBA,"FS_spnFilter");
mostCurrent._fs_spnfilter.setTextSize((float) (16));
// On API 21 and above the name field spans 8–54dip. Below that it spans 12–52dip. The second row
// of the 96dip bottom panel starts at 54dip.
if (_os_apilevel>20) { 
mostCurrent._fs_edtfname.setTextSize((float) (18));
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_edtfname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (152))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
 }else {
mostCurrent._fs_edtfname.setTextSize((float) (18));
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_edtfname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (152))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
// The search button and filter spinner are placed from the right edge. With 360dip width the panel
// is 336 wide, search spans 208–252, and the filter spans 250–332.
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_btnsearch.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (152))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_spnfilter.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (82)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_btnaction.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_btncancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (116)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
mostCurrent._fs_pnlbottom.AddView((android.view.View)(mostCurrent._fs_spncharset.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (82)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._fs_lvfiles.Initialize(mostCurrent.activityBA,"FS_LvFiles");
_cdfslist = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdfslist.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (240),(int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._fs_lvfiles.setBackground((android.graphics.drawable.Drawable)(_cdfslist.getObject()));
mostCurrent._fs_lvfiles.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
_fsfont = new anywheresoftware.b4a.objects.LabelWrapper();
_fsfont = mostCurrent._fs_lvfiles.getTwoLinesLayout().Label;
_fsfont.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_fsfont.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_fsfont.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
_fsfont.setTextSize((float) (18));
_fsfont = mostCurrent._fs_lvfiles.getTwoLinesLayout().SecondLabel;
_fsfont.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (164),(int) (164),(int) (164)));
_fsfont.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_fsfont.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_fsfont.setTextSize((float) (12));
// Two-line rows are 52dip tall, with the first label at 2–30dip and the second at 30–46dip.
mostCurrent._fs_lvfiles.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)));
mostCurrent._fs_lvfiles.getTwoLinesLayout().Label.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))));
mostCurrent._fs_lvfiles.getTwoLinesLayout().Label.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._fs_lvfiles.getTwoLinesLayout().SecondLabel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
// LEFT and TOP are separate bits, so adding them gives the same value as OR-ing them.
mostCurrent._fs_lvfiles.getTwoLinesLayout().Label.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
// Single-line rows get red text on a transparent background.
_efont = mostCurrent._fs_lvfiles.getSingleLineLayout().Label;
_efont.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_efont.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (202),(int) (26),(int) (55)));
_efont.setTextSize((float) (18));
_fsfont = mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().Label;
_fsfont.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_fsfont.setTextSize((float) (20));
mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_fsfont = mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().SecondLabel;
_fsfont.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (164),(int) (164),(int) (164)));
mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (12));
mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// The image is 48x48dip to match the 48dip row height of this layout.
mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().ImageView.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._fs_lvfiles.getTwoLinesAndBitmap().ImageView.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent._fs_pnlview.Initialize(mostCurrent.activityBA,"");
// The view panel, label and image are created hidden.
mostCurrent._fs_pnlview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fs_lblview.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_lblview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fs_ivview.Initialize(mostCurrent.activityBA,"");
mostCurrent._fs_ivview.setVisible(anywheresoftware.b4a.keywords.Common.False);
 // use the system alert_dark_frame drawable as the panel background
_alert_dark_frame = (int)(BA.ObjectToNumber(mostCurrent.reflector.GetStaticField("android.R$drawable","alert_dark_frame")));
mostCurrent.reflector.Target = (Object)(mostCurrent.reflector.GetContext(processBA));
mostCurrent.reflector.Target = mostCurrent.reflector.RunMethod("getResources");
mostCurrent._blockpanel.setBackground((android.graphics.drawable.Drawable)(mostCurrent.reflector.RunMethod2("getDrawable",BA.NumberToString(_alert_dark_frame),"java.lang.int")));
// RunMethod and SetOnTouchListener act on whatever the reflector's Target holds, so Target must
// move from context to resources to this panel in exactly this order. Setting the listener before
// this line would attach it to the resources object.
mostCurrent.reflector.Target = (Object)(mostCurrent._blockpanel.getObject());
 // swallow touches so they do not reach the views behind the panel
mostCurrent.reflector.SetOnTouchListener(processBA,"pnl_BlockTouch");

mostCurrent._blockpanel.setHeight(_ime_height);
// All three areas are placed from _ime_height once, at first build. With density 1 and _ime_height
// 600, the bottom panel spans 488–584 and the top panel spans 9–489. The list height is
// _ime_height minus 160dip, so _ime_height must exceed 160dip for the list to get a positive
// height.
mostCurrent._blockpanel.AddView((android.view.View)(mostCurrent._fs_pnlbottom.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (_ime_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)));
mostCurrent._blockpanel.AddView((android.view.View)(mostCurrent._fs_pnltop.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),(int) (_ime_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))));
// The list is added last, so it draws above the top panel. It starts at 57dip, which is the top
// panel's 9dip offset plus the 48dip path bar.
mostCurrent._blockpanel.AddView((android.view.View)(mostCurrent._fs_lvfiles.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (57)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_ime_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))));
 };
// Theme 8 gets opaque grey spinner text. Every other theme gets dark grey at alpha 164.
if (_themeindex==8) { 
mostCurrent._fs_spncharset.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (132),(int) (132),(int) (132)));
mostCurrent._fs_spnfilter.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (132),(int) (132),(int) (132)));
 }else {
mostCurrent._fs_spncharset.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (164),(int) (64),(int) (64),(int) (64)));
mostCurrent._fs_spnfilter.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (164),(int) (64),(int) (64),(int) (64)));
 };
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (204),(int) (255),(int) (204)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The action background is rebuilt on every call because its idle colour depends on the mode: pink
// for add-file, grey otherwise.
if (_animating) { 
_cd2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (220),(int) (220)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
_cd2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (224),(int) (224),(int) (224)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 };
_btnbg = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_btnbg.Initialize();
_btnbg.AddState(_btnbg.State_Pressed,(android.graphics.drawable.Drawable)(_cd1.getObject()));
_btnbg.AddState(_btnbg.State_Enabled,(android.graphics.drawable.Drawable)(_cd2.getObject()));
mostCurrent._fs_btnaction.setBackground((android.graphics.drawable.Drawable)(_btnbg.getObject()));
// The panel colour is read from _color_pnltop on every call, so a theme change shows on the next
// open.
_cd1.Initialize(_color_pnltop,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._fs_pnltop.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
mostCurrent._fs_pnlbottom.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
mostCurrent._fs_edtfpath.setColor(_color_pnltop);
// Below API 11 the name field and spinners also take the panel colour.
if (_os_apilevel<11) { 
mostCurrent._fs_edtfname.setColor(_color_pnltop);
mostCurrent._fs_spnfilter.setColor(_color_pnltop);
mostCurrent._fs_spncharset.setColor(_color_pnltop);
 };
mostCurrent._fs_btnaction.setTextColor(_color_pnltop);
mostCurrent._fs_btncancel.setTextColor(_color_pnltop);

// The storage folder is rebuilt only when the current folder is the default one, its path contains
// ".AnT", and it no longer exists. _currentdir is reassigned after _initstoragedir so it holds
// whatever _defaultfolder is at that point.
if (_currentdir.equals(_defaultfolder) && _defaultfolder.contains(".AnT")) { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_defaultfolder,""))) { 
_initstoragedir();
_currentdir = _defaultfolder;
 };
 };
mostCurrent._fs_edtfpath.setText(BA.ObjectToCharSequence(_currentdir));
// The cursor is placed at the end so the single-line path field scrolls to show the tail of a long
// path.
mostCurrent._fs_edtfpath.setSelectionStart(mostCurrent._fs_edtfpath.getText().length());
mostCurrent._fs_edtfname.setText(BA.ObjectToCharSequence(_filename));
 // without a file name, suggest one from the start of the text
if ((_filename).equals("") && mostCurrent._txt_main.getText().length()>0) { 
// At most the first 12 characters are used. Trimming happens before the replacements, so only
// inner spaces and line breaks become markers. "Hello world\nfoo" gives "Hello world\n", then
// "Hello world", then "Hello·world", and the extension is appended after sanitizing. Text made
// only of whitespace leaves just the extension.
_selindex = mostCurrent._txt_main.getText().length();
if (_selindex>12) { 
_selindex = (int) (12);};
_basename = mostCurrent._txt_main.getText().substring((int) (0),_selindex);
_basename = _basename.trim();
_basename = _basename.replace(" ","\u00b7");
// CR and LF both map to », so a CRLF pair yields »».
_basename = _basename.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),"\u00bb");
_basename = _basename.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"\u00bb");
_basename = _sanitizefilename(_basename);
mostCurrent._fs_edtfname.setText(BA.ObjectToCharSequence(_basename+_gettextfileextension()));
 };
// This method runs on every show, so both spinners are emptied first. Otherwise each call would
// append another copy of the items.
mostCurrent._fs_spnfilter.Clear();
mostCurrent._fs_spncharset.Clear();
mostCurrent._fs_spncharset.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_strings.Get((int) (72))),"UTF-8","1252","1251","UTF-16"}));
if (_animating) { 
// The filter spinner holds two different lists. In add-file mode its index is a newline choice,
// with 0 as the entry from _strings(72). Otherwise its index is a file-type filter.
mostCurrent._fs_spnfilter.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_strings.Get((int) (72))),"CRLF","CR","LF"}));
_fs_newline = (int) (0);
mostCurrent._fs_spnfilter.setSelectedIndex((int) (0));
_charsetindex = (int) (0);
mostCurrent._fs_spncharset.setSelectedIndex((int) (0));
// In add-file mode the path field is narrowed to 100%x-144dip so it ends before the new-folder
// button shown below. With 360dip width it spans 36–252.
mostCurrent._fs_edtfpath.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (144))));
mostCurrent._fs_btnnewdir.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._fs_spnfilter.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_strings.Get((int) (73))),BA.ObjectToString(_strings.Get((int) (74))),"Web","Script","Code","Docs"}));
// _filterindex must lie in 0..5 to match the six entries above.
mostCurrent._fs_spnfilter.setSelectedIndex(_filterindex);
_bookmarkindex = (int) (0);
mostCurrent._fs_spncharset.setSelectedIndex((int) (0));
// Without add-file the new-folder button is hidden and the path field is widened to 100%x-96dip.
// With 360dip width it spans 36–300.
mostCurrent._fs_edtfpath.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96))));
mostCurrent._fs_btnnewdir.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The length is measured on the trimmed text, but the cut is taken from _lbltext as given. Text of
// 0 or 1 characters keeps the label the button already has. "Save as file" is 12 long, so it is
// cut to 8 and shows "Save as ".
_selindex = _lbltext.trim().length();
if (_selindex>1) { 
if (_selindex>8) { 
_selindex = (int) (8);};
mostCurrent._fs_btnaction.setText(BA.ObjectToCharSequence(_lbltext.substring((int) (0),_selindex)));
 };
mostCurrent._fs_edtfname.setHint(BA.ObjectToString(_strings.Get((int) (79))));
mostCurrent._fs_btncancel.setText(BA.ObjectToCharSequence(_strings.Get((int) (43))));

// The height is set before the panel becomes visible and the folder is listed.
_fs_setheight();
mostCurrent._blockpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fs_lvfiles.setVisible(anywheresoftware.b4a.keywords.Common.True);
// If the first listing throws, the exception is recorded and the path field is reset before
// retrying. The retry is not guarded, so a second failure propagates out of this method.
try {
_fs_listfolder();
 } 
       catch (Exception e37) {
			processBA.setLastException(e37);
 // fall back to the external storage root
mostCurrent._fs_edtfpath.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()));
_fs_listfolder();
 };
// The cursor goes after the suggested name and extension, and the name field takes focus.
mostCurrent._fs_edtfname.setSelectionStart(mostCurrent._fs_edtfname.getText().length());
mostCurrent._fs_edtfname.RequestFocus();
return "";
}
}
