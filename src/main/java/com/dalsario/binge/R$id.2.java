/*
 * Holds a flat table of named int identifiers, one public static final field per entry, with no
 * methods and no state that changes at run time. Other code reads these fields to pick an element
 * by number, and because every initializer is a plain literal, javac copies each value into every
 * class that references it. A class compiled against an old value keeps that number until it is
 * recompiled, so a renumbering here reaches callers only through a full rebuild. Fields are listed
 * by name rather than by value, and shared name prefixes group related entries. Values run from
 * 2131099649 (auto_focus) to 2131102118 (changePhone_waitPage_sentBtn).
 */
package com.dalsario.binge;

/**
 * Being final, the class cannot be subclassed, and since it declares no constructor the compiler
 * supplies a public no-argument one; an instance would carry nothing, because every field is
 * static. As constant expressions, these fields can serve as case labels in a switch over an int,
 * which a non-final or computed field could not. Declaration order says nothing about numeric
 * order, so a range check such as "between the first and last field of a group" cannot be read off
 * the listing.
 */
public final class R$id
{
    /**
     * The admin_veriOder entries span 2131099960 to 2131099975 but appear in name order.
     * inputCode_Edit (…969) is listed before inputIcon (…962), so neighbours in the listing need
     * not be neighbours in value.
     */
    public final static int admin_veriOder_inputCode_Edit=2131099969;
    public final static int admin_veriOder_inputIcon=2131099962;
    public final static int admin_veriOder_inputTv=2131099963;
    public final static int admin_veriOder_manualBomView=2131099970;
    public final static int admin_veriOder_manualCancel=2131099973;
    /**
     * Each background entry sits one below its button: manualCancelBg is 2131099972 and
     * manualCancel is 2131099973, and likewise manualOkBg 2131099974 and manualOk 2131099975.
     */
    public final static int admin_veriOder_manualCancelBg=2131099972;
    public final static int admin_veriOder_manualOk=2131099975;
    public final static int admin_veriOder_manualOkBg=2131099974;
    public final static int admin_veriOder_manualView=2131099967;
    public final static int admin_veriOder_manual_defaultTv=2131099968;
    public final static int admin_veriOder_manual_errorInfoTv=2131099971;
    public final static int admin_veriOder_topMenuView=2131099960;
    /**
     * The two adverFull entries are adjacent, with the image at 2131099672 and the close button
     * one higher at 2131099673, the reverse of their listing order.
     */
    public final static int adverFull_adver_closeBtn=2131099673;
    public final static int adverFull_adver_imv=2131099672;
    /**
     * The album entries form runs by page: childPage toolbar 2131100235 and gridv 2131100236;
     * groupPage parentbg, toolbar and gridv at 2131100240 to 2131100242; then groupItem valueView,
     * viewBg, bg, image and name at 2131100243 to 2131100247.
     */
    public final static int album_childPage_gridv=2131100236;
    public final static int album_childPage_toolbar=2131100235;
    public final static int album_groupItem_bg=2131100245;
    public final static int album_groupItem_image=2131100246;
    public final static int album_groupItem_name=2131100247;
    public final static int album_groupItem_valueView=2131100243;
    public final static int album_groupItem_viewBg=2131100244;
    public final static int album_groupPage_gridv=2131100242;
    public final static int album_groupPage_layout_parentbg=2131100240;
    public final static int album_groupPage_toolbar=2131100241;
    public final static int app_welcome_pager_imv=2131100255;
    public final static int app_welcome_pager_title=2131100256;
    public final static int app_welcome_startBtn=2131100257;
    /**
     * auto_focus and bold carry no screen prefix and sit near the bottom of the numeric range.
     * auto_focus, at 2131099649, is the smallest value in the table.
     */
    public final static int auto_focus=2131099649;
    public final static int blankboard_edit_post=2131100359;
    public final static int blockedPage_emptyView=2131100948;
    public final static int blockedPage_emptyView_fontImv=2131100949;
    public final static int blockedPage_layout_bottom=2131100947;
    public final static int blockedPage_layout_left=2131100944;
    public final static int blockedPage_layout_listView=2131100946;
    public final static int blockedPage_layout_right=2131100945;
    public final static int blockedPage_layout_topImvbg=2131100943;
    public final static int blockedPage_rootLayout=2131100942;
    /**
     * blockShare is listed after the blockedPage entries yet holds a far larger value, 2131102068
     * against 2131100942 to 2131100949. Java treats names case-sensitively, so blockShare and any
     * blockedPage name are unrelated fields despite the shared stem.
     */
    public final static int blockShare=2131102068;
    public final static int bold=2131099666;
    public final static int book_icon=2131100598;
    public final static int book_text=2131100599;
    public final static int btmBgImageView_left=2131101997;
    public final static int btmBgImageView_lefttv=2131101998;
    public final static int btmBgImageView_right=2131101999;
    public final static int btmBgImageView_righttv=2131102000;
    public final static int btmInfomationView=2131101984;
    public final static int btn_adminsign=2131100766;
    /**
     * The camera button entries are not consecutive: camera_change is 2131100266 and photoTake
     * 2131100270, with other camera entries such as camera_photobg (…269) between them.
     */
    public final static int btn_camera_change=2131100266;
    public final static int btn_camera_photoTake=2131100270;
    public final static int btn_sure=2131100309;
    /**
     * One numeric run mixes the camera prefixes with the crop prefix. camera_crop_toolbar is
     * 2131100258, crop_imageViewbg 2131100259, crop_imageView 2131100260 and camera_main_rootView
     * 2131100261, so a value's neighbour may carry a different prefix.
     */
    public final static int cameraMain_show_recyclerView=2131100273;
    public final static int cameraPreview=2131099699;
    public final static int camera_album=2131100271;
    public final static int camera_btn_del=2131100279;
    public final static int camera_crop_toolbar=2131100258;
    public final static int camera_imgview_show_bom=2131100277;
    public final static int camera_main_itemAvar=2131100275;
    public final static int camera_main_itemBg=2131100274;
    public final static int camera_main_rootView=2131100261;
    public final static int camera_main_toolbar=2131100263;
    public final static int camera_photobg=2131100269;
    public final static int camera_previewUtilView=2131100264;
    public final static int camera_show_toolbar=2131100276;
    public final static int camera_viewpager=2131100287;
    /**
     * The camerashow bottom strip alternates view and image entries: showLinear is 2131100280,
     * then showView1/showImv1 are …281/…282, showView2/showImv2 …283/…284 and showView3/showImv3
     * …285/…286. The top image and the delete button sit just below at …278 and …279.
     */
    public final static int camerashow_bom_showImv1=2131100282;
    public final static int camerashow_bom_showImv2=2131100284;
    public final static int camerashow_bom_showImv3=2131100286;
    public final static int camerashow_bom_showLinear=2131100280;
    public final static int camerashow_bom_showView1=2131100281;
    public final static int camerashow_bom_showView2=2131100283;
    public final static int camerashow_bom_showView3=2131100285;
    public final static int camerashow_bom_topImv=2131100278;
    public final static int camerashow_imv_show=2131100288;
    public final static int center_wall_bg=2131101963;
    /**
     * The changePhone_waitPage entries occupy 2131102110 to 2131102118, far above the changeTel
     * entries listed beside them (2131100289 to 2131100305). Name proximity therefore implies
     * nothing about value proximity.
     */
    public final static int changePhone_waitPage_defautTv1=2131102111;
    public final static int changePhone_waitPage_reSentDefaultTv2=2131102117;
    public final static int changePhone_waitPage_reSentDefautTv1=2131102115;
    public final static int changePhone_waitPage_reSentTimeTv=2131102116;
    public final static int changePhone_waitPage_sentBtn=2131102118;
    public final static int changePhone_waitPage_timePartView=2131102114;
    public final static int changePhone_waitPage_toolbar=2131102110;
    public final static int changePhone_waitPage_veriCodeEdit=2131102112;
    public final static int changePhone_waitPage_veriCodeUtilView=2131102113;
    /**
     * The changeTel entries fill the consecutive block 2131100289 to 2131100305. The next-number
     * page sits at …297 to …303 and the success page at …304 and …305.
     */
    public final static int changeTel_btn_next=2131100296;
    public final static int changeTel_currentNumTv=2131100293;
    public final static int changeTel_currentNum_DefaultTv=2131100292;
    public final static int changeTel_inputPwd_tv=2131100294;
    public final static int changeTel_layout_parentbg=2131100289;
    public final static int changeTel_newNum_chinaTv=2131100301;
    public final static int changeTel_newNum_defaultTv=2131100299;
    public final static int changeTel_newNum_keyboardView=2131100303;
    public final static int changeTel_newNum_layout_parentbg=2131100297;
    public final static int changeTel_newNum_numberEdit=2131100300;
    public final static int changeTel_newNum_textUtilView=2131100302;
    public final static int changeTel_newNum_toolbar=2131100298;
    public final static int changeTel_pwdEdit=2131100295;
    public final static int changeTel_success_LinearLayout1=2131100305;
    public final static int changeTel_success_toolbar=2131100304;
    public final static int changeTel_toolbar=2131100290;
    public final static int changeTel_topTitle_tv=2131100291;
    /**
     * The changepwd entries span 2131100769 to 2131100789. The getcode page values come first
     * (…769 to …780), followed by the newpwd and submit page values (…781 to …789).
     */
    public final static int changepwd_default_descri_str=2131100771;
    public final static int changepwd_default_layout_parentbg=2131100769;
    public final static int changepwd_default_or=2131100776;
    public final static int changepwd_default_veriCode=2131100787;
    public final static int changepwd_email_editext=2131100778;
    public final static int changepwd_email_imv=2131100779;
    public final static int changepwd_email_view=2131100777;
    public final static int changepwd_getcodeBtn=2131100780;
    public final static int changepwd_getcode_toolbar=2131100770;
    public final static int changepwd_newpwdSecond_editext=2131100786;
    public final static int changepwd_newpwd_editext=2131100784;
    public final static int changepwd_newpwd_layout_parentbg=2131100781;
    public final static int changepwd_phone_chinaTv=2131100775;
    public final static int changepwd_phone_editext=2131100773;
    public final static int changepwd_phone_imv=2131100774;
    public final static int changepwd_phone_view=2131100772;
    public final static int changepwd_submit_btn=2131100789;
    public final static int changepwd_submit_code_editext=2131100788;
    public final static int changepwd_submit_pwdStr=2131100783;
    public final static int changepwd_submit_pwdStrSecond=2131100785;
    public final static int changepwd_submit_toolbar=2131100782;
    public final static int chat_right_time=2131100861;
    public final static int cheesePhotobgImageView=2131101977;
    /**
     * The three cheese_ima point entries are numbered 2131101980, 2131101981 and 2131101982 for
     * onepoint, twopoint and therepoint. Name sorting places therepoint before twopoint in the
     * listing.
     */
    public final static int cheese_ima_onepoint=2131101980;
    public final static int cheese_ima_therepoint=2131101982;
    public final static int cheese_ima_twopoint=2131101981;
    public final static int cheese_viewPager=2131101978;
    public final static int close_add=2131100603;
    public final static int commonGrid_griditem_imv=2131100366;
    public final static int commonGrid_griditem_tv=2131100367;
    public final static int commonGrid_top_layout=2131100365;
    public final static int common_id_copyText=2131100315;
    public final static int common_item_textTv=2131100368;
    /**
     * The common_menu and common_picChoose entries share the block 2131100342 to 2131100355,
     * interleaved by value. For example, picLibraryView is …348 while picChoose_veriLine is …351.
     */
    public final static int common_menu_picCancel=2131100354;
    public final static int common_menu_picCancelBg=2131100353;
    public final static int common_menu_picLibraryBtn=2131100349;
    public final static int common_menu_picLibraryTv=2131100350;
    public final static int common_menu_picLibraryView=2131100348;
    public final static int common_menu_picMainView=2131100344;
    public final static int common_menu_takePhotoBtn=2131100346;
    public final static int common_menu_takePhotoTv=2131100347;
    public final static int common_menu_takePhotoView=2131100345;
    public final static int common_picChoose_bomBgImv=2131100355;
    public final static int common_picChoose_horiLine=2131100352;
    public final static int common_picChoose_menuTop=2131100343;
    public final static int common_picChoose_menuView=2131100342;
    public final static int common_picChoose_veriLine=2131100351;
    public final static int conversation_edit_container=2131100872;
    public final static int conversation_msglist_utilView=2131100871;
    public final static int crop_imageView=2131100260;
    public final static int crop_imageViewbg=2131100259;
    /**
     * The two curtain_imag bottom entries (2131100065, 2131100066) sit directly below
     * dealcurtain_layout_bottom (2131100067), continuing a single numeric run across the two
     * prefixes.
     */
    public final static int curtain_imag_bottomUtilsImv=2131100065;
    public final static int curtain_imag_bottomshadow=2131100066;
    public final static int curtain_imag_shadow=2131100100;
    /**
     * The hour and minute picker entries are consecutive, 2131099748 and 2131099749.
     */
    public final static int customerPicker_numberpicker_hour=2131099748;
    public final static int customerPicker_numberpicker_minute=2131099749;
    public final static int dealcurtain_content_recyclerView=2131100071;
    /**
     * Each day uses three consecutive values, layout then tv then imag, so layout_dayN equals
     * 2131100079 + 3·(N−1). For N = 7 that gives 2131100079 + 18 = 2131100097, matching
     * dealcurtain_layout_day7, and tv_day7 and imag_day7 follow at …098 and …099. The daily
     * entries take …076 to …078 just before day1.
     */
    public final static int dealcurtain_imag_daily=2131100078;
    public final static int dealcurtain_imag_day1=2131100081;
    public final static int dealcurtain_imag_day2=2131100084;
    public final static int dealcurtain_imag_day3=2131100087;
    public final static int dealcurtain_imag_day4=2131100090;
    public final static int dealcurtain_imag_day5=2131100093;
    public final static int dealcurtain_imag_day6=2131100096;
    public final static int dealcurtain_imag_day7=2131100099;
    public final static int dealcurtain_image_curtain=2131100072;
    public final static int dealcurtain_layout_bottom=2131100067;
    public final static int dealcurtain_layout_daily=2131100076;
    public final static int dealcurtain_layout_dates=2131100075;
    public final static int dealcurtain_layout_day1=2131100079;
    public final static int dealcurtain_layout_day2=2131100082;
    public final static int dealcurtain_layout_day3=2131100085;
    public final static int dealcurtain_layout_day4=2131100088;
    public final static int dealcurtain_layout_day5=2131100091;
    public final static int dealcurtain_layout_day6=2131100094;
    public final static int dealcurtain_layout_day7=2131100097;
    public final static int dealcurtain_layout_left=2131100068;
    public final static int dealcurtain_left_image_add=2131100069;
    public final static int dealcurtain_left_image_remove=2131100070;
    public final static int dealcurtain_tv=2131100074;
    public final static int dealcurtain_tv_daily=2131100077;
    public final static int dealcurtain_tv_day1=2131100080;
    public final static int dealcurtain_tv_day2=2131100083;
    public final static int dealcurtain_tv_day3=2131100086;
    public final static int dealcurtain_tv_day4=2131100089;
    public final static int dealcurtain_tv_day5=2131100092;
    public final static int dealcurtain_tv_day6=2131100095;
    public final static int dealcurtain_tv_day7=2131100098;
    /**
     * The dealsHistory entries cover 2131099817 to 2131099842. The main view and its bottom delete
     * bar come first (…817 to …820), then the list (…821), the empty state (…822, …823), and the
     * item parts from mainView (…824) to rightDelBtn (…842).
     */
    public final static int dealsHistory_empty_bgView=2131099822;
    public final static int dealsHistory_empty_imv=2131099823;
    public final static int dealsHistory_item_centerView=2131099833;
    public final static int dealsHistory_item_dealOriPriceTv=2131099836;
    public final static int dealsHistory_item_dealPriceTv=2131099838;
    public final static int dealsHistory_item_dealPriceView=2131099835;
    public final static int dealsHistory_item_dealTitleTv=2131099834;
    public final static int dealsHistory_item_delCheckBg=2131099829;
    public final static int dealsHistory_item_delCheckBox=2131099830;
    public final static int dealsHistory_item_delCheckView=2131099828;
    public final static int dealsHistory_item_leftView=2131099825;
    public final static int dealsHistory_item_mainView=2131099824;
    public final static int dealsHistory_item_priceColon=2131099837;
    public final static int dealsHistory_item_reSaleBtn=2131099832;
    public final static int dealsHistory_item_rightDelBtn=2131099842;
    public final static int dealsHistory_item_rightDelView=2131099841;
    public final static int dealsHistory_item_rightView=2131099831;
    public final static int dealsHistory_item_showDishBg=2131099826;
    public final static int dealsHistory_item_showImv=2131099827;
    public final static int dealsHistory_item_totalCountTv=2131099839;
    public final static int dealsHistory_item_totalPriceTv=2131099840;
    public final static int dealsHistory_listview=2131099821;
    public final static int dealsHistory_mainView=2131099817;
    public final static int dealsHistory_main_bomAllBtn=2131099819;
    public final static int dealsHistory_main_bomDelBtn=2131099820;
    public final static int dealsHistory_main_bomDelView=2131099818;
    public final static int dealsMain_anima_bgLayout=2131099884;
    public final static int dealsMain_anima_imv=2131099885;
    /**
     * deals_Detail_reloadView, with a capital D, is a separate identifier from the deals_detail
     * entries. Its value, 2131099814, lies just below deals_resto_itemNumTv (…815) rather than
     * inside the deals_detail run.
     */
    public final static int deals_Detail_reloadView=2131099814;
    /**
     * Each add slot uses five consecutive values, layout, plate, btn, imv and tv, so slot N starts
     * at 2131099847 + 5·(N−1). Slot 3 therefore starts at …857, matching deals_addLayout3, and its
     * tv is at …861.
     */
    public final static int deals_addBtn1=2131099849;
    public final static int deals_addBtn2=2131099854;
    public final static int deals_addBtn3=2131099859;
    public final static int deals_addImv1=2131099850;
    public final static int deals_addImv2=2131099855;
    public final static int deals_addImv3=2131099860;
    public final static int deals_addLayout1=2131099847;
    public final static int deals_addLayout2=2131099852;
    public final static int deals_addLayout3=2131099857;
    public final static int deals_addPlate1=2131099848;
    public final static int deals_addPlate2=2131099853;
    public final static int deals_addPlate3=2131099858;
    public final static int deals_addTv1=2131099851;
    public final static int deals_addTv2=2131099856;
    public final static int deals_addTv3=2131099861;
    public final static int deals_bomDelLayout=2131099862;
    public final static int deals_bomLayout=2131099846;
    public final static int deals_bomparentLayout=2131099844;
    public final static int deals_btn_edit=2131099883;
    /**
     * The delete slots step by three, layout then tv then btn. delLayout1/delTv1/delBtn1 are
     * 2131099863/…864/…865, and slot 3 runs …869 to …871.
     */
    public final static int deals_delBtn1=2131099865;
    public final static int deals_delBtn2=2131099868;
    public final static int deals_delBtn3=2131099871;
    public final static int deals_delLayout1=2131099863;
    public final static int deals_delLayout2=2131099866;
    public final static int deals_delLayout3=2131099869;
    public final static int deals_delTv1=2131099864;
    public final static int deals_delTv2=2131099867;
    public final static int deals_delTv3=2131099870;
    /**
     * The deals_descr and deals_descri entries share one block from scrollView1 (2131099750) to
     * toolbar (2131099787). Values follow the screen's sections (title, price, use time, sales
     * time) rather than the listing order.
     */
    public final static int deals_descr_bomUtilTv=2131099786;
    public final static int deals_descr_layout_parent=2131099751;
    public final static int deals_descr_priceView=2131099764;
    public final static int deals_descr_salesEndTimeTv=2131099785;
    public final static int deals_descr_salesStartTimeTv=2131099784;
    public final static int deals_descr_salesTimeFliter=2131099783;
    public final static int deals_descr_useEndTimeTv=2131099778;
    public final static int deals_descr_useStartTimeTv=2131099776;
    public final static int deals_descr_useTimecolonTv=2131099777;
    public final static int deals_descr_useTtimeFliter=2131099775;
    public final static int deals_descri_changePicBtn=2131099754;
    public final static int deals_descri_dealEdit=2131099771;
    public final static int deals_descri_dealEditView=2131099769;
    public final static int deals_descri_dealPriceIcon=2131099770;
    public final static int deals_descri_descriEdit=2131099760;
    public final static int deals_descri_descriEditbg=2131099759;
    public final static int deals_descri_descrieditlayout=2131099758;
    public final static int deals_descri_oriPriceEdit=2131099767;
    public final static int deals_descri_oriPriceEditView=2131099765;
    public final static int deals_descri_oriPriceIcon=2131099766;
    public final static int deals_descri_picImv=2131099753;
    public final static int deals_descri_priceHinit=2131099763;
    public final static int deals_descri_priceIcon=2131099762;
    public final static int deals_descri_priceTitleView=2131099761;
    public final static int deals_descri_priceToImv=2131099768;
    public final static int deals_descri_salesTimeHinit=2131099781;
    public final static int deals_descri_salesTimeIcon=2131099780;
    public final static int deals_descri_salesTimeNoti=2131099782;
    public final static int deals_descri_salesTimeTitleView=2131099779;
    public final static int deals_descri_scrollView1=2131099750;
    public final static int deals_descri_showLayout=2131099752;
    public final static int deals_descri_titleHinit=2131099757;
    public final static int deals_descri_titleIcon=2131099756;
    public final static int deals_descri_titleView=2131099755;
    public final static int deals_descri_toolbar=2131099787;
    public final static int deals_descri_useTimeHinit=2131099774;
    public final static int deals_descri_useTimeIcon=2131099773;
    public final static int deals_descri_useTimeTitleView=2131099772;
    /**
     * The deals_detail entries (2131099793 to 2131099803) are interleaved with deals_resto ones.
     * topShowTv is …792 and restmessagelayout …796, sitting inside that run.
     */
    public final static int deals_detail_dealPriceTv=2131099794;
    public final static int deals_detail_oriPriceTv=2131099795;
    public final static int deals_detail_restoAddrIcon=2131099799;
    public final static int deals_detail_restoAddrTv=2131099800;
    public final static int deals_detail_restoAddrView=2131099798;
    public final static int deals_detail_restoNameTv=2131099797;
    public final static int deals_detail_restoPhoneIcon=2131099802;
    public final static int deals_detail_restoPhoneTv=2131099803;
    public final static int deals_detail_restoPhoneView=2131099801;
    public final static int deals_detail_rightCircleBg=2131099793;
    public final static int deals_layout_parentbg=2131099843;
    /**
     * The deals main overlay entries are spread out: bomBulrview is 2131099877, show_detailView
     * …878, delMatchBulrview …882, btn_edit …883, and the dealsMain_anima pair …884 and …885.
     */
    public final static int deals_main_bomBulrview=2131099877;
    public final static int deals_main_delMatchBulrview=2131099882;
    /**
     * The deals_menu current-date pair (2131100101, 2131100102) follows directly after
     * curtain_imag_shadow (…100), which closes the curtain run.
     */
    public final static int deals_menu_currentDateTv=2131100102;
    public final static int deals_menu_currentDateView=2131100101;
    public final static int deals_resto_blackTitle=2131099808;
    public final static int deals_resto_itemDescriTv=2131099816;
    public final static int deals_resto_itemNumTv=2131099815;
    public final static int deals_resto_restmessagelayout=2131099796;
    public final static int deals_resto_topShowTv=2131099792;
    /**
     * The deals_setpage entries run from 2131100162 to 2131100205, from layout_parentbg at the
     * start to userAgree at the end.
     */
    public final static int deals_setpage_addrEditext=2131100171;
    public final static int deals_setpage_addrTv=2131100170;
    public final static int deals_setpage_addrView=2131100169;
    public final static int deals_setpage_cityTv=2131100167;
    public final static int deals_setpage_cityView=2131100166;
    /**
     * Each push description sits one below its switch, and the pairs step by three:
     * pushDescriTv/jpush_switchbtn are …193/…194, then …196/…197, …199/…200 and …202/…203.
     */
    public final static int deals_setpage_jpush_switchbtn=2131100194;
    public final static int deals_setpage_jpush_switchbtn2=2131100197;
    public final static int deals_setpage_jpush_switchbtn3=2131100200;
    public final static int deals_setpage_jpush_switchbtn4=2131100203;
    public final static int deals_setpage_layout_parentbg=2131100162;
    public final static int deals_setpage_locationTv=2131100168;
    public final static int deals_setpage_logout_btn=2131100204;
    public final static int deals_setpage_phoneEditext=2131100174;
    public final static int deals_setpage_phoneTv=2131100173;
    public final static int deals_setpage_phoneView=2131100172;
    public final static int deals_setpage_picDescriTv=2131100189;
    public final static int deals_setpage_picTitleTv=2131100188;
    public final static int deals_setpage_postcodeEditext=2131100177;
    public final static int deals_setpage_postcodeTv=2131100176;
    public final static int deals_setpage_postcodeView=2131100175;
    public final static int deals_setpage_pushDescriTv=2131100193;
    public final static int deals_setpage_pushDescriTv2=2131100196;
    public final static int deals_setpage_pushDescriTv3=2131100199;
    public final static int deals_setpage_pushDescriTv4=2131100202;
    public final static int deals_setpage_pushTitleTv=2131100191;
    public final static int deals_setpage_restmessageTitleTv=2131100165;
    public final static int deals_setpage_scrollview=2131100164;
    public final static int deals_setpage_showQrBtn=2131100186;
    public final static int deals_setpage_showQrBtnView=2131100185;
    public final static int deals_setpage_showQrTitleTv=2131100184;
    public final static int deals_setpage_showQrTv=2131100187;
    public final static int deals_setpage_timeChooserBtn=2131100180;
    public final static int deals_setpage_timeDescriTv=2131100179;
    public final static int deals_setpage_timeView=2131100178;
    public final static int deals_setpage_toolbar=2131100163;
    public final static int deals_setpage_typeChooserBtn=2131100183;
    public final static int deals_setpage_typeDescriTv=2131100182;
    public final static int deals_setpage_typeView=2131100181;
    public final static int deals_setpage_userAgree=2131100205;
    public final static int deals_setpage_wallpaperLayout=2131100190;
    /**
     * The wallpaper slots use four consecutive values each, layout, imv, del and sel, starting
     * after wallpaperMain at 2131100147. Slot N's layout is therefore 2131100148 + 4·(N−1), so
     * slot 3 starts at …156, matching deals_setwall_layout3, and its sel is at …159.
     */
    public final static int deals_setpage_wallpaperMain=2131100147;
    /**
     * The add-button pair (…160, …161) closes the wallpaper run, directly below
     * deals_setpage_layout_parentbg at …162.
     */
    public final static int deals_setwall_addBtnBg=2131100160;
    public final static int deals_setwall_addBtnImv=2131100161;
    public final static int deals_setwall_del1=2131100150;
    public final static int deals_setwall_del2=2131100154;
    public final static int deals_setwall_del3=2131100158;
    public final static int deals_setwall_imv1=2131100149;
    public final static int deals_setwall_imv2=2131100153;
    public final static int deals_setwall_imv3=2131100157;
    public final static int deals_setwall_layout1=2131100148;
    public final static int deals_setwall_layout2=2131100152;
    public final static int deals_setwall_layout3=2131100156;
    public final static int deals_setwall_sel1=2131100151;
    public final static int deals_setwall_sel2=2131100155;
    public final static int deals_setwall_sel3=2131100159;
    public final static int deals_show_detailView=2131099878;
    public final static int deals_topLayout=2131099872;
    /**
     * The dealscontent top entries run from topInfoView at 2131100056 to discountTv at …064. The
     * dish-count view, tv and imv are consecutive at …057 to …059.
     */
    public final static int dealscontent_layout_curtain=2131100073;
    /**
     * dealscontent_layout_curtain, by contrast, is 2131100073, inside the dealcurtain run between
     * image_curtain (…072) and dealcurtain_tv (…074).
     */
    public final static int dealscontent_layout_topInfoView=2131100056;
    public final static int dealscontent_top_dealNameTv=2131100060;
    public final static int dealscontent_top_dealPriceTv=2131100063;
    public final static int dealscontent_top_discountTv=2131100064;
    public final static int dealscontent_top_dishCountImv=2131100059;
    public final static int dealscontent_top_dishCountTv=2131100058;
    public final static int dealscontent_top_dishCountView=2131100057;
    /**
     * oriPriceTv is 2131100062, one below dealPriceTv (…063) even though it is listed last.
     */
    public final static int dealscontent_top_oriPriceTv=2131100062;
}
