/*
 * Holds int constants that the rest of the program refers to by name instead of by number. Every
 * field is a public static final int set from a literal, so each is a compile-time constant that
 * Java copies into every class that uses it. A changed value therefore reaches a caller only after
 * that caller is recompiled. Related names sit on runs of consecutive or evenly spaced numbers,
 * but the declaration order here often differs from numeric order, and nothing in Java depends on
 * that order. The class keeps no state and has no methods.
 */
package com.dalsario.binge;

/**
 * The class is final and declares no constructor, so the implicit public no-argument constructor
 * exists, but an instance would carry nothing; the fields are read statically, as R$id.name.
 * Because every field is a constant variable, each one can also serve as a case label in a switch.
 * Two such labels in one switch must not share a value, so a new or edited constant should not
 * repeat a number that is already declared.
 */
public final class R$id {
  /**
   * Every value in this class lies between 2131099655 (return_scan_result) and 2131102067
   * (set_textView1), a span of 2412. All of them are positive and fit in an int, with 2147483647 -
   * 2131102067 = 16,381,580 of headroom above the largest value. The four resto_deals names here
   * run consecutively, from rootLayout at 2131099788 to topShowImv at 2131099791.
   */
  public static final int resto_deals_rootLayout = 2131099788;
  public static final int resto_deals_matchView = 2131099789;
  public static final int resto_deals_topShowBg = 2131099790;
  public static final int resto_deals_topShowImv = 2131099791;
  public static final int resto_deals_validlayout = 2131099804;
  public static final int resto_deals_validtv = 2131099805;
  /**
   * The numbers of the resto_nodeals group do not follow declaration order: blackBgTop is
   * 2131099873, blacklayoutct 2131099874, blackBgct 2131099875 and blackBgBom 2131099876. Code
   * that depends on these numbers should use the names, not their order in this file.
   */
  public static final int resto_nodeals_blackBgTop = 2131099873;
  public static final int resto_nodeals_blackBgct = 2131099875;
  public static final int resto_nodeals_blacklayoutct = 2131099874;
  public static final int resto_nodeals_blackBgBom = 2131099876;
  public static final int resto_deals_blackBgTop = 2131099807;
  /**
   * blackTopView (2131099806) sits one below blackBgTop (2131099807), even though it is declared
   * after it; blackBgBom follows at 2131099809.
   */
  public static final int resto_deals_blackTopView = 2131099806;
  public static final int resto_deals_blackBgBom = 2131099809;
  public static final int resto_deals_list = 2131099810;
  /**
   * The sales_detail pair (2131099812, 2131099813) and the sales_main pair (2131099880,
   * 2131099881) each place blur directly before shareview. The same blur-then-shareview pairing
   * appears later in restofragmen_blur and restofragmen_shareview, and in saycheese_blur and
   * saycheese_shareview.
   */
  public static final int sales_detail_blur = 2131099812;
  public static final int sales_detail_shareview = 2131099813;
  public static final int resto_deals_rightCircleBg = 2131099879;
  public static final int sales_main_blur = 2131099880;
  public static final int sales_main_shareview = 2131099881;
  /**
   * The resto_findus names fill the 14 consecutive numbers from 2131101506 to 2131101519. Within
   * that run, infoView (2131101509) comes before phone_btn (2131101510) even though it is declared
   * after it. Each image name sits right after its BgView partner; for example, addressImvBgView
   * is 2131101513 and addressImv is 2131101514.
   */
  public static final int resto_findus_layout_parentbg = 2131101506;
  public static final int resto_findus_mapBg = 2131101507;
  public static final int resto_findus_mapview = 2131101508;
  public static final int resto_findus_phone_btn = 2131101510;
  public static final int resto_findus_infoView = 2131101509;
  public static final int resto_findus_NameImvBgView = 2131101511;
  public static final int resto_findus_name_tv = 2131101512;
  public static final int resto_findus_addressImvBgView = 2131101513;
  public static final int resto_findus_addressImv = 2131101514;
  public static final int resto_findus_address_tv = 2131101515;
  public static final int resto_findus_phoneImvBgView = 2131101516;
  public static final int resto_findus_phoneImv = 2131101517;
  public static final int resto_findus_phone_tv = 2131101518;
  public static final int resto_findus_timeTv = 2131101519;
  /**
   * These five names cover 2131101553 to 2131101557: postCommentView and postBtn come first, then
   * foodMenu_switchView, then the two fullMode buttons.
   */
  public static final int resto_foodMenu_switchView = 2131101555;
  public static final int resto_bom_postCommentView = 2131101553;
  public static final int resto_bom_postBtn = 2131101554;
  public static final int resto_fullMode_menuBtn = 2131101556;
  public static final int resto_fullMode_foodBtn = 2131101557;
  /**
   * The three restofragment_post names are consecutive (2131101583 to 2131101585). The slideview
   * names interleave with them numerically: topBtnMenu 2131101579, shareBtn 2131101580, postBtn
   * 2131101581 and postMenuView 2131101582 come just before, and shareMenuView 2131101586 comes
   * just after.
   */
  public static final int restofragment_postfood = 2131101583;
  public static final int restofragment_postrestopic = 2131101584;
  public static final int restofragment_postsaycheese = 2131101585;
  public static final int resto_slideview_topBtnMenu = 2131101579;
  public static final int resto_slideview_postMenuView = 2131101582;
  public static final int resto_slideview_shareBtn = 2131101580;
  /**
   * The three shareView names are declared in descending order (2131101603, 2131101602,
   * 2131101601), so content holds the lowest number of the three.
   */
  public static final int shareView_arrow = 2131101603;
  public static final int shareview_button1 = 2131101602;
  public static final int shareview_content = 2131101601;
  public static final int socialShareViewBG = 2131101578;
  public static final int resto_slideview_postBtn = 2131101581;
  public static final int resto_slideview_shareMenuView = 2131101586;
  /**
   * The three share_linearLayout numbers step by 5: 2131101587, 2131101592 and 2131101597.
   * sinaShare, at 2131101590, falls between the first and second of them.
   */
  public static final int share_linearLayout1 = 2131101587;
  public static final int share_linearLayout2 = 2131101592;
  public static final int share_linearLayout3 = 2131101597;
  public static final int sinaShare = 2131101590;
  public static final int restofragmen_blur = 2131101565;
  public static final int restofragmen_shareview = 2131101566;
  public static final int resto_main_reloadView = 2131101567;
  public static final int resto_like_listView = 2131101570;
  /**
   * Together with set_year_editText1 and the setpage_textView names declared further down, these
   * form one run: year edit 2131102040, setpage_textView1 2131102041, month edit 2131102042,
   * setpage_textView2 2131102043, day edit 2131102044. Each edit field is therefore followed by a
   * text name one number above it, except the day field.
   */
  public static final int set_month_editText2 = 2131102042;
  public static final int set_day_editText3 = 2131102044;
  public static final int set_imageView2 = 2131102065;
  public static final int set_imageView6 = 2131102066;
  public static final int set_textView1 = 2131102067;
  /**
   * rhs_gift_indextPage_mainView at 2131101640 opens the rhs block. The top, nav and bottom names
   * climb from 2131101645 to 2131101655. rhs_center_naviBgView, declared later, takes 2131101649,
   * which is the number between rhs_top_binge (2131101648) and rhs_nav_firstBtn (2131101650).
   */
  public static final int rhs_gift_indextPage_mainView = 2131101640;
  public static final int rhs_top_section = 2131101645;
  public static final int rhs_top_tagcontainer = 2131101646;
  public static final int rhs_top_imv_avar = 2131101647;
  public static final int rhs_top_binge = 2131101648;
  public static final int rhs_nav_firstBtn = 2131101650;
  public static final int rhs_nav_secondBtn = 2131101651;
  public static final int rhs_nav_thirdBtn = 2131101652;
  public static final int rhs_bottom_dosomething = 2131101653;
  public static final int rhs_bottom_dosomeFont = 2131101654;
  public static final int rhs_bottom_slideBtn = 2131101655;
  public static final int rhs_search_utilView = 2131101658;
  public static final int rhs_top_search = 2131101659;
  public static final int rhs_top_search_layoutbg = 2131101660;
  public static final int rhs_top_search_editext = 2131101661;
  public static final int rhs_top_clearsearch_image = 2131101662;
  /**
   * The reload, memory and refresh-animation names continue without a gap from 2131101663 to
   * 2131101667. The four showEvent_Dialog names carry on from there to 2131101671.
   */
  public static final int rhs_home_reloadView = 2131101663;
  public static final int rhs_bottom_MemotyTv = 2131101664;
  public static final int rhsHome_refresh_animiView = 2131101665;
  public static final int rhsHome_refresh_animiImv = 2131101666;
  public static final int rhsHome_refresh_animiTv = 2131101667;
  public static final int rhsHome_showEvent_Dialog_bgImv = 2131101668;
  public static final int rhsHome_showEvent_Dialog_mainView = 2131101669;
  public static final int rhsHome_showEvent_Dialog_showImv = 2131101670;
  public static final int rhsHome_showEvent_Dialog_closeBtn = 2131101671;
  public static final int rhs_center_naviBgView = 2131101649;
  /**
   * The rhs_grid_item names run 2131100377 to 2131100382; tv_name, declared apart from the rest,
   * supplies the middle value 2131100380. This block sits far below the other rhs numbers, so its
   * names are not ordered by prefix.
   */
  public static final int rhs_grid_item_rootView = 2131100377;
  public static final int rhs_grid_item_imvBg = 2131100378;
  public static final int rhs_grid_item_imv = 2131100379;
  public static final int rhs_grid_item_isofficial = 2131100381;
  public static final int rhs_grid_item_isSpecialImv = 2131100382;
  public static final int rhsear_groupItem_rightDealView = 2131101704;
  public static final int rhs_search_list_child_name = 2131101709;
  public static final int rhs_grid_item_tv_name = 2131100380;
  /**
   * The rhs_search top bar counts from top_searchview at 2131101677 through top_searchButton at
   * 2131101681. The clear image, title, spinner, eatery/eats buttons, refresh view, expandList and
   * empty names carry on to 2131101690, mostly in reverse declaration order.
   */
  public static final int rhs_search_expandList = 2131101688;
  public static final int rhs_search_emptybg = 2131101689;
  public static final int rhs_search_emptyimag = 2131101690;
  public static final int rhs_search_refresh_view = 2131101687;
  public static final int rhs_search_eateryBtn = 2131101685;
  public static final int rhs_search_eatsBtn = 2131101686;
  public static final int rhs_search_spinner = 2131101684;
  public static final int rhs_search_top_titleView = 2131101683;
  public static final int rhs_search_top_clearimage = 2131101682;
  public static final int rhs_search_top_searchview = 2131101677;
  public static final int rhs_search_top_search_button1 = 2131101678;
  public static final int rhs_search_top_searchEdit = 2131101679;
  public static final int rhs_search_top_search_button2 = 2131101680;
  public static final int rhs_search_top_searchButton = 2131101681;
  /**
   * scanqr_frame_canvaView (2131099702) and surfaceView_camera (2131100262) are declared together
   * but lie 560 apart numerically.
   */
  public static final int scanqr_frame_canvaView = 2131099702;
  public static final int surfaceView_camera = 2131100262;
  /**
   * The search filter names (2131101694 to 2131101697) lead into the search list names, which run
   * up to 2131101728 for the mapview. The list item names come in triples of view, Imv and Tv with
   * consecutive numbers. For example, eatpage is 2131101713, eatImv 2131101714 and eatTv
   * 2131101715; map, love and restoPhone follow the same pattern.
   */
  public static final int rhs_search_filterView = 2131101694;
  public static final int rhs_search_filter_multiple = 2131101695;
  public static final int rhs_search_filter_distance = 2131101696;
  public static final int rhs_search_filter_likemum = 2131101697;
  public static final int rhs_search_list_item_imvbg = 2131101698;
  public static final int rhs_search_list_item_adverBg = 2131101699;
  public static final int rhs_search_list_child_picbg = 2131101700;
  public static final int rhs_search_list_child_pic = 2131101701;
  public static final int rhs_search_list_isofficial = 2131101702;
  public static final int rhs_search_list_child_rating = 2131101703;
  public static final int rhs_search_list_dealImv = 2131101705;
  public static final int rhsear_groupItem_rightUtilView = 2131101707;
  public static final int rhs_search_list_linearInfo = 2131101708;
  public static final int rhs_search_list_child_address = 2131101710;
  public static final int rhs_search_list_distance = 2131101711;
  public static final int rhs_search_list_horiScroll = 2131101712;
  public static final int rhs_search_list_eatpage = 2131101713;
  public static final int rhs_search_list_eatImv = 2131101714;
  public static final int rhs_search_list_eatTv = 2131101715;
  public static final int rhs_search_list_eaterypage = 2131101716;
  public static final int rhs_search_list_eateryImv = 2131101717;
  public static final int rhs_search_list_eateryTv = 2131101718;
  public static final int rhsear_groupItem_lineImv = 2131101706;
  public static final int rhs_search_list_map = 2131101719;
  public static final int rhs_search_list_mapImv = 2131101720;
  public static final int rhs_search_list_mapTv = 2131101721;
  public static final int rhs_search_list_loveView = 2131101722;
  public static final int rhs_search_list_loveImv = 2131101723;
  public static final int rhs_search_list_loveTv = 2131101724;
  public static final int rhs_search_list_restoPhone = 2131101725;
  public static final int rhs_search_list_restoPhoneImv = 2131101726;
  public static final int rhs_search_list_restoPhoneTv = 2131101727;
  public static final int rhs_search_mapview = 2131101728;
  /**
   * mapview_topview (2131101729) is one below mapview_resto_addr (2131101730), even though it is
   * declared after it.
   */
  public static final int rhs_search_mapview_resto_addr = 2131101730;
  public static final int rhs_search_mapview_topview = 2131101729;
  /**
   * The restoType screen names run 2131101604 to 2131101608. The picker names continue at
   * 2131101609 with itemView, 2131101610 with itemNameTv, 2131101611 and 2131101612 with the
   * checkbox pair, and 2131101613 with itemLine, which splits the picker group across two places
   * in the file.
   */
  public static final int restoType_main_toolbar = 2131101604;
  public static final int restoType_top_showView = 2131101605;
  public static final int restoType_top_showTitleTv = 2131101606;
  public static final int restoType_top_showTv = 2131101607;
  public static final int restoType_show_gridView = 2131101608;
  public static final int restoType_picker_checkBoxBg = 2131101611;
  public static final int restoType_picker_checkBoxBtn = 2131101612;
  /**
   * The restoSet time-picker names span 2131100128 to 2131100146 but do not take every number in
   * that span. For example, finishBtn is 2131100132 and dateItemView is 2131100142. Names such as
   * these should therefore not be derived from one another by adding fixed offsets.
   */
  public static final int restoSet_timepicker_topView = 2131100128;
  public static final int restoSet_workTime_titleBtn = 2131100129;
  public static final int restoSet_workDate_titleBtn = 2131100130;
  public static final int restoSet_timepicker_finishBtn = 2131100132;
  public static final int restoSet_timepicker_dateItemView = 2131100142;
  public static final int restoSet_timepicker_dateItemTv = 2131100145;
  public static final int restoSet_timepicker_dateItemLine = 2131100146;
  public static final int resto_bom_cheeseRefreshView = 2131101551;
  public static final int resto_bom_listRefreshView = 2131101558;
  /**
   * The rhs_search animation triple (2131101691 to 2131101693) repeats the rhsHome
   * refresh-animation layout of view, Imv and Tv, but on different numbers, so the two cannot be
   * swapped.
   */
  public static final int rhs_search_animiView = 2131101691;
  public static final int rhs_search_animiImv = 2131101692;
  public static final int rhs_search_animiTv = 2131101693;
  public static final int rhs_whereto_refresh_view = 2131101838;
  public static final int tagTypeTest = 2131099663;
  public static final int saycheese_wall_emptyView = 2131101970;
  public static final int saycheese_wall_list = 2131101968;
  public static final int scroll_food = 2131100520;
  /**
   * terms_Layout_itemListView is 2131099895, one below terms_Layout_item1. The terms constants
   * below follow a stride of 4 from there: terms_Layout_itemN = 2131099896 + 4*(N-1), its delete
   * button is that number plus 1, and its edit field that number plus 2. For example, for N = 7:
   * 2131099896 + 24 = 2131099920 for the layout, 2131099921 for terms_btn_del7 and 2131099922 for
   * terms_edit_termsdata7.
   */
  public static final int terms_Layout_itemListView = 2131099895;
  public static final int saycheese_wall_emptyView_btn = 2131101972;
  public static final int set_showQr_btn = 2131102031;
  public static final int set_avar_btntV = 2131102032;
  public static final int set_sex_myswitchbtn = 2131102038;
  public static final int set_linearLayout1 = 2131102039;
  public static final int set_year_editText1 = 2131102040;
  public static final int setpage_sexImageView = 2131102034;
  public static final int setpage_textView1 = 2131102041;
  public static final int setpage_textView2 = 2131102043;
  public static final int setpage_textViewMark1 = 2131102047;
  public static final int setpage_textViewMark2 = 2131102049;
  public static final int set_linearLayout2 = 2131102045;
  public static final int set_textView3 = 2131102046;
  public static final int set_textView4 = 2131102048;
  public static final int set_textView5 = 2131102050;
  public static final int setpage_wall_layout1 = 2131102013;
  public static final int setpage_wall_layout2 = 2131102016;
  public static final int setpage_wall_layout3 = 2131102019;
  public static final int setpage_wall_layout4 = 2131102022;
  public static final int setpage_phonenumberImageView = 2131102052;
  public static final int setpage_locationImageView = 2131102035;
  public static final int setpage_privacyTextView = 2131102055;
  public static final int setpage_wallPaperTextView = 2131102059;
  public static final int select_btn = 2131099656;
  public static final int send_btn = 2131101479;
  public static final int serif = 2131099671;
  public static final int selected_num = 2131099662;
  public static final int return_scan_result = 2131099655;
  public static final int rightcontainer = 2131099678;
  public static final int rootcontainer = 2131099676;
  /**
   * The ten terms item blocks are declared out of order, item6 first and item1 last among the
   * layouts. The stride still holds for each one; for example, item10 is 2131099896 + 36 =
   * 2131099932, and terms_btn_del10 is 2131099933.
   */
  public static final int terms_Layout_item6 = 2131099916;
  public static final int terms_Layout_item5 = 2131099912;
  public static final int terms_Layout_item4 = 2131099908;
  public static final int terms_Layout_item3 = 2131099904;
  public static final int terms_Layout_item2 = 2131099900;
  public static final int terms_edit_termsdata2 = 2131099902;
  public static final int terms_Layout_item1 = 2131099896;
  public static final int terms_btn_del5 = 2131099913;
  public static final int terms_edit_termsdata4 = 2131099910;
  public static final int terms_btn_del9 = 2131099929;
  public static final int terms_btn_del8 = 2131099925;
  public static final int terms_btn_del4 = 2131099909;
  public static final int terms_btn_del3 = 2131099905;
  public static final int terms_btn_del2 = 2131099901;
  public static final int terms_btn_del = 2131099897;
  public static final int terms_edit_termsdata6 = 2131099918;
  public static final int terms_btn_del7 = 2131099921;
  public static final int terms_btn_del6 = 2131099917;
  public static final int terms_edit_termsdata9 = 2131099930;
  public static final int terms_edit_termsdata8 = 2131099926;
  public static final int terms_addterms_tv = 2131099938;
  public static final int terms_edit_termsdata10 = 2131099934;
  public static final int terms_btn_del10 = 2131099933;
  public static final int terms_Layout_item9 = 2131099928;
  public static final int terms_Layout_item8 = 2131099924;
  /**
   * The add-term names follow the last item block: addTerm_btnView 2131099936, addterms_imv
   * 2131099937, addterms_tv 2131099938.
   */
  public static final int terms_addTerm_btnView = 2131099936;
  public static final int terms_edit_termsdata = 2131099898;
  public static final int terms_addterms_imv = 2131099937;
  public static final int terms_Layout_item10 = 2131099932;
  public static final int terms_Layout_item7 = 2131099920;
  public static final int terms_edit_termsdata7 = 2131099922;
  public static final int terms_edit_termsdata5 = 2131099914;
  public static final int restoType_picker_itemLine = 2131101613;
  public static final int restoType_picker_itemNameTv = 2131101610;
  public static final int restoType_picker_itemView = 2131101609;
  /**
   * The seven restoVeri_child names are consecutive from dishView at 2131101315 to dishAddImv at
   * 2131101321. In numeric order they are dishView, dishBg, dishImv, dishTvBg, dishCountTv,
   * dishTv, dishAddImv, which differs from their declaration order.
   */
  public static final int restoVeri_child_dishAddImv = 2131101321;
  public static final int restoVeri_child_dishBg = 2131101316;
  public static final int restoVeri_child_dishCountTv = 2131101319;
  public static final int restoVeri_child_dishImv = 2131101317;
  public static final int restoVeri_child_dishTv = 2131101320;
  public static final int restoVeri_child_dishTvBg = 2131101318;
  public static final int restoVeri_child_dishView = 2131101315;
  public static final int rhs_gridview = 2131101657;
  /**
   * Among the right_cell names, sendStatusImv is 2131100860, faildmsgView 2131100862 and
   * faildmsgImv 2131100863, so the view name sits directly below its image.
   */
  public static final int right_cell_faildmsgImv = 2131100863;
  public static final int right_cell_faildmsgView = 2131100862;
  public static final int right_cell_sendStatusImv = 2131100860;
  /**
   * sans (2131099670) and serif (2131099671) are adjacent numbers, declared far apart in this
   * file.
   */
  public static final int sans = 2131099670;
  public static final int sayceese_mainBg_btmView = 2131101996;
  /**
   * The six saycheese numbers split by parity of the suffix. Names 1, 3 and 5 take 2131101924,
   * 2131101927 and 2131101930, a step of 3, after saycheesepart1 at 2131101922. Names 2, 4 and 6
   * take 2131101934, 2131101937 and 2131101940, after saycheesepart2 at 2131101932.
   */
  public static final int saycheese1 = 2131101924;
  public static final int saycheese2 = 2131101934;
  public static final int saycheese3 = 2131101927;
  public static final int saycheese4 = 2131101937;
  public static final int saycheese5 = 2131101930;
  public static final int saycheese6 = 2131101940;
  /**
   * Each saycheeseDetail Bg name is exactly one below its partner: RightBg 2131101907 and Right
   * 2131101908, LeftBg 2131101909 and Left 2131101910, BottomGlassBg 2131101911 and BottomGlass
   * 2131101912.
   */
  public static final int saycheeseDetailBottomGlass = 2131101912;
  public static final int saycheeseDetailBottomGlassBg = 2131101911;
  public static final int saycheeseDetailDefaultContent = 2131101906;
  public static final int saycheeseDetailDefaultLike = 2131101903;
  public static final int saycheeseDetailLeft = 2131101910;
  public static final int saycheeseDetailLeftBg = 2131101909;
  public static final int saycheeseDetailPen = 2131101919;
  public static final int saycheeseDetailRight = 2131101908;
  public static final int saycheeseDetailRightBg = 2131101907;
  public static final int saycheeseList_bom_linear = 2131101969;
  public static final int saycheese_Detail_reloadView = 2131102010;
  public static final int saycheese_addr_findus = 2131101995;
  public static final int saycheese_blur = 2131102008;
  public static final int saycheese_bom_lineImv = 2131102002;
  public static final int saycheese_bom_lineLayout = 2131102001;
  public static final int saycheese_bottom_View = 2131102007;
  public static final int saycheese_center_cheeseTitle = 2131101983;
  public static final int saycheese_center_pointView = 2131101979;
  public static final int saycheese_detail_arrow = 2131101918;
  public static final int saycheese_detail_arrowView = 2131101917;
  /**
   * The saycheese_detail comment-panel names run without a break from layoutbg at 2131101896 to
   * saycheeseDetailDefaultContent at 2131101906. The order is topPrat, topGlass, topGlassLine,
   * com_close, likeBtn, com_like, DefaultLike, commentBtn, com_com.
   */
  public static final int saycheese_detail_com_close = 2131101900;
  public static final int saycheese_detail_com_com = 2131101905;
  public static final int saycheese_detail_com_like = 2131101902;
  public static final int saycheese_detail_com_topGlass = 2131101898;
  public static final int saycheese_detail_com_topGlassLine = 2131101899;
  public static final int saycheese_detail_com_topPrat = 2131101897;
  public static final int saycheese_detail_commentBtn = 2131101904;
  public static final int saycheese_detail_layoutbg = 2131101896;
  public static final int saycheese_detail_likeBtn = 2131101901;
  public static final int saycheese_detail_officialImv = 2131102003;
  public static final int saycheese_detail_shadowImv = 2131101975;
  /**
   * emoji_utilBgView (2131101920) sits one below edit_container (2131101921), even though it is
   * declared after it.
   */
  public static final int saycheese_edit_container = 2131101921;
  public static final int saycheese_emoji_utilBgView = 2131101920;
  /**
   * The frame2 names come in triples of frame, saycheese and officialimage on consecutive numbers,
   * each triple 3 above the one before, and parted by suffix parity like the saycheese names.
   * frame2_part1 (2131101942) precedes triples 1, 3 and 5, starting with frame1 at 2131101943.
   * frame2_part2 (2131101952) precedes triples 2, 4 and 6, starting with frame2 at 2131101953.
   */
  public static final int saycheese_frame2_frame1 = 2131101943;
  public static final int saycheese_frame2_frame2 = 2131101953;
  public static final int saycheese_frame2_frame3 = 2131101946;
  public static final int saycheese_frame2_frame4 = 2131101956;
  public static final int saycheese_frame2_frame5 = 2131101949;
  public static final int saycheese_frame2_frame6 = 2131101959;
  public static final int saycheese_frame2_officialimage1 = 2131101945;
  public static final int saycheese_frame2_officialimage2 = 2131101955;
  public static final int saycheese_frame2_officialimage3 = 2131101948;
  public static final int saycheese_frame2_officialimage4 = 2131101958;
  public static final int saycheese_frame2_officialimage5 = 2131101951;
  public static final int saycheese_frame2_officialimage6 = 2131101961;
  public static final int saycheese_frame2_part1 = 2131101942;
  public static final int saycheese_frame2_part2 = 2131101952;
  public static final int saycheese_frame2_saycheese1 = 2131101944;
  public static final int saycheese_frame2_saycheese2 = 2131101954;
  public static final int saycheese_frame2_saycheese3 = 2131101947;
  public static final int saycheese_frame2_saycheese4 = 2131101957;
  public static final int saycheese_frame2_saycheese5 = 2131101950;
  public static final int saycheese_frame2_saycheese6 = 2131101960;
  /**
   * The list and grid names alternate: list_refresh_view 2131101913, my_list 2131101914,
   * grid_refresh_view 2131101915, my_gridlist 2131101916. saycheese_detail_arrowView and
   * saycheese_detail_arrow follow at 2131101917 and 2131101918.
   */
  public static final int saycheese_grid_refresh_view = 2131101915;
  public static final int saycheese_imv_restraute_logo = 2131101986;
  public static final int saycheese_imv_restraute_logoBgView = 2131101985;
  public static final int saycheese_layout_parentbg = 2131101974;
  public static final int saycheese_list_layout_parentbg = 2131101962;
  public static final int saycheese_list_refresh_view = 2131101913;
  public static final int saycheese_my_gridlist = 2131101916;
  public static final int saycheese_my_list = 2131101914;
  /**
   * The restaurant-info names run consecutively from imv_restraute_logoBgView (2131101985) to
   * sayceese_mainBg_btmView (2131101996). Each phone or address image sits one above its BgView
   * and one below its tv: phoneImvBgView 2131101988, phoneImv 2131101989, tv_resraute_phone
   * 2131101990.
   */
  public static final int saycheese_resraute_addressImv = 2131101992;
  public static final int saycheese_resraute_addressImvBgView = 2131101991;
  public static final int saycheese_resraute_phoneImv = 2131101989;
  public static final int saycheese_resraute_phoneImvBgView = 2131101988;
  public static final int saycheese_scrollview = 2131101976;
  public static final int saycheese_shareview = 2131102009;
  /**
   * The three top_light names are consecutive (2131101965 to 2131101967). saycheeseList_bom_linear
   * and saycheese_wall_list come next at 2131101968 and 2131101969, in reverse declaration order.
   */
  public static final int saycheese_top_light1 = 2131101965;
  public static final int saycheese_top_light2 = 2131101966;
  public static final int saycheese_top_light3 = 2131101967;
  public static final int saycheese_tv_btm_resraute_name = 2131101994;
  public static final int saycheese_tv_postDate = 2131101987;
  public static final int saycheese_tv_resraute_address = 2131101993;
  public static final int saycheese_tv_resraute_phone = 2131101990;
  public static final int saycheese_wall_emptyView_fontImv = 2131101971;
  public static final int saycheesepart1 = 2131101922;
  public static final int saycheesepart2 = 2131101932;
  /**
   * The saychessepage names are spelled as they stand. userprofile (2131102004) comes before
   * userImv (2131102005) and userprofile_name (2131102006).
   */
  public static final int saychessepage_userImv = 2131102005;
  public static final int saychessepage_userprofile = 2131102004;
  public static final int saychessepage_userprofile_name = 2131102006;
  public static final int scrollView_setpage = 2131102027;
  /**
   * The searFoodies_main names are the six consecutive numbers 2131100612 to 2131100617. In
   * numeric order they are rootView, toolbar, descriTv, searEdit, searBtnBg, searBtn.
   */
  public static final int searFoodies_main_descriTv = 2131100614;
  public static final int searFoodies_main_rootView = 2131100612;
  public static final int searFoodies_main_searBtn = 2131100617;
  public static final int searFoodies_main_searBtnBg = 2131100616;
  public static final int searFoodies_main_searEdit = 2131100615;
  public static final int searFoodies_main_toolbar = 2131100613;
  /**
   * The verification names share the range of the signup_number names.
   * signup_number_layout_parentbg is 2131101470, text_veri 2131101473, text_veriUtilView
   * 2131101474, send_text_veri 2131101476, seconds_text_veri 2131101478 and send_btn 2131101479.
   */
  public static final int seconds_text_veri = 2131101478;
  public static final int send_text_veri = 2131101476;
  public static final int setpage_birthdayImageView = 2131102033;
  public static final int setpage_bom_userAgree = 2131102064;
  public static final int setpage_layout = 2131102028;
  /**
   * The setpage names form one run from layout_parentbg at 2131102025 to set_imageView6 at
   * 2131102066. That run includes scrollView_setpage (2131102027), set_showQr_btn (2131102031) and
   * the set_ edit and text names, even though their prefixes differ.
   */
  public static final int setpage_layout_parentbg = 2131102025;
  public static final int setpage_locationTv = 2131102037;
  public static final int setpage_phonenumberlayout = 2131102053;
  public static final int setpage_phonenumshow = 2131102054;
  public static final int setpage_photoBgImageView = 2131102030;
  public static final int setpage_photoBgLayout = 2131102029;
  public static final int setpage_privacy_phone = 2131102056;
  public static final int setpage_statusEditText = 2131102051;
  public static final int setpage_statusImageView = 2131102036;
  public static final int setpage_toolbar = 2131102026;
  /**
   * Each wallpaper slot uses three consecutive numbers, setpage_wall_layoutN, setpage_wallN and
   * setpage_wallSelectedN, with layoutN = 2131102013 + 3*(N-1). For N = 3 that gives 2131102019,
   * 2131102020 and 2131102021.
   */
  public static final int setpage_wall1 = 2131102014;
  public static final int setpage_wall2 = 2131102017;
  public static final int setpage_wall3 = 2131102020;
  public static final int setpage_wall4 = 2131102023;
  public static final int setpage_wallAdd = 2131102061;
  public static final int setpage_wallBOM = 2131102062;
  public static final int setpage_wallPaper_explain = 2131102060;
  public static final int setpage_wallSelected1 = 2131102015;
  public static final int setpage_wallSelected2 = 2131102018;
  public static final int setpage_wallSelected3 = 2131102021;
  public static final int setpage_wallSelected4 = 2131102024;
  /**
   * signup_btn (2131100791) lies far from the other signup names. signup_layout_parentbg is
   * 2131101446, and the number_text, chinaTv, textUtilView and keyboardView names follow on
   * 2131101450 to 2131101453.
   */
  public static final int signup_btn = 2131100791;
  public static final int signup_keyboardView = 2131101453;
  public static final int signup_layout_parentbg = 2131101446;
  public static final int signup_number_chinaTv = 2131101451;
  public static final int signup_number_layout_parentbg = 2131101470;
  public static final int signup_number_text = 2131101450;
  public static final int signup_number_textUtilView = 2131101452;
  public static final int signup_number_text_veri = 2131101473;
  public static final int signup_number_text_veriUtilView = 2131101474;
}
