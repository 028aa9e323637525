/*
 * Maps names of screen widgets to fixed int identifiers and holds nothing else: there are no
 * methods, no instances, no mutable state and no call order to respect. Every value has the same
 * upper 16 bits, 0x7f06, so the entries differ only in the low 16 bits, which run from 0x001f to
 * 0x09b2. The order of the declarations does not follow the order of the values, and related
 * widgets of one screen usually hold consecutive numbers even when their lines are far apart. Each
 * field is a static final int set from a literal, so Java treats it as a constant variable:
 * classes that read it copy the number when they are compiled and can use it as a switch case
 * label.
 */
package com.dalsario.binge;

// This file is an excerpt of the R.id resource-constant class. It holds a group of
// view identifier constants, and the rest of the class is in other parts.
public final class R$id {
	/**
	 * Worked conversion: 0x7f06001f is 0x7f000000 (2130706432) plus 0x60000 (393216) plus 0x1f
	 * (31), which gives 2131099679. The top byte 0x7f is below 0x80, so every value in this class
	 * is a positive int. A class already built against an old literal keeps that old number until
	 * it is recompiled.
	 */
	public static final int addfoodies_layout_parentbg=0x7f06001f;
	public static final int addfoodies_contact_phone=0x7f06002e;
	public static final int admin_login_toolbar=0x7f06045f;
	public static final int admin_login_imag_title=0x7f060458;
	public static final int adminHome_post_notiBtnView=0x7f06012d;
	/**
	 * The notification panel's bottom background, 0x133, is numbered right after the last
	 * notification entry (0x132). Its top, bar and centre backgrounds and its title label take
	 * 0x126 through 0x129, ahead of the entries.
	 */
	public static final int admin_home_notiBomBg=0x7f060133;
	public static final int adminHome_noti_chalkDescri=0x7f06012c;
	public static final int admin_home_notiTopBg=0x7f060126;
	public static final int adminHome_noti_chalkBtn=0x7f06012b;
	public static final int admin_home_notiCenterBg=0x7f060128;
	/**
	 * The three notification entries each take a run of three numbers in view, button, description
	 * order: chalk uses 0x12a–0x12c, post uses 0x12d–0x12f and special uses 0x130–0x132. Entry k,
	 * counted from 0, starts at 0x12a + 3k, so k = 2 gives 0x130. The stride exists only in these
	 * literals; nothing in this class enforces it.
	 */
	public static final int adminHome_chalk_notiBtnView=0x7f06012a;
	public static final int adminHome_noti_specialDescri=0x7f060132;
	public static final int adminHome_noti_postDescri=0x7f06012f;
	public static final int adminHome_noti_postBtn=0x7f06012e;
	public static final int admin_menulayout_first=0x7f060134;
	public static final int admin_home_notiTitleTv=0x7f060129;
	public static final int adminHome_post_specialBtnView=0x7f060130;
	public static final int adminHome_noti_specialBtn=0x7f060131;
	public static final int admin_menulayout_second=0x7f060135;
	/**
	 * The order-verification widgets share the 0x137–0x13e stretch: the buffer view is 0x137, the
	 * input button is 0x139, and the QR button, icon and label form the consecutive triple 0x13c,
	 * 0x13d, 0x13e.
	 */
	public static final int admin_veriOder_bulferView=0x7f060137;
	public static final int admin_roReply_numTv=0x7f060136;
	public static final int admin_veriOder_QrBtn=0x7f06013c;
	public static final int admin_home_tableImv=0x7f060148;
	public static final int admin_veriOder_inputBtn=0x7f060139;
	public static final int admin_home_notiBarBg=0x7f060127;
	public static final int admin_roReplyBtn_view=0x7f060155;
	public static final int admin_roReplyBtn=0x7f060156;
	public static final int admin_orderBtn_view=0x7f060150;
	public static final int admin_orderTv=0x7f060152;
	public static final int admin_dealsBtn_view=0x7f060158;
	public static final int admin_dealsBtn=0x7f060159;
	public static final int admin_dealsTv=0x7f06015a;
	/**
	 * The bottom tabs use view, button, label triples: home is 0x14a–0x14c, menu is 0x14d–0x14f,
	 * order is 0x150–0x152, reply is 0x155–0x157 and deals is 0x158–0x15a. The second table image
	 * and the second linear layout (0x153, 0x154) sit between the order and reply triples, so the
	 * five triples are not evenly spaced.
	 */
	public static final int admin_homeBtn_view=0x7f06014a;
	public static final int admin_MenuBtn_view=0x7f06014d;
	public static final int admin_menuLinearLayout2=0x7f060154;
	public static final int admin_veriOder_QrIcon=0x7f06013d;
	public static final int admin_menuLinearLayout=0x7f060149;
	public static final int admin_veriOder_QrTv=0x7f06013e;
	/**
	 * The dish cell uses the five consecutive values 0x1c7 to 0x1cb: background layout, image,
	 * count label, name label and add-mark image, in that numeric order.
	 */
	public static final int admin_image_dis=0x7f0601c8;
	public static final int admin_MenuBtn=0x7f06014e;
	public static final int admin_MenuTv=0x7f06014f;
	public static final int admin_menu_scrollView_utilView=0x7f06016b;
	public static final int admin_menu_scrollView_childView=0x7f06016a;
	public static final int admin_homeBtn=0x7f06014b;
	public static final int admin_layout_dishbg=0x7f0601c7;
	public static final int admin_menu_tvhint=0x7f06016d;
	public static final int admin_menu_topimag=0x7f060168;
	public static final int admin_homeTv=0x7f06014c;
	public static final int admin_menu_specialgridview=0x7f06016c;
	public static final int admin_menu_scrollView=0x7f060169;
	public static final int add_qr_do_defaultTv=0x7f060035;
	/**
	 * The admin menu screen spans 0x162 to 0x16d with no gaps. It begins with the parent
	 * background. The save-mode bottom view comes next, followed by cancel and save (0x163–0x165),
	 * then the edit-mode bottom view followed by edit (0x166–0x167). After those come the top
	 * image, the scroll view with its child and utility views, the special grid view and the hint
	 * label.
	 */
	public static final int admin_menu_layout_parentbg=0x7f060162;
	public static final int admin_register_scrollView=0x7f06022f;
	public static final int admin_menu_saveMode_bomView=0x7f060163;
	public static final int admin_menu_editMode_bomView=0x7f060166;
	public static final int admin_menu_btn_cancel=0x7f060164;
	/**
	 * The admin registration form occupies the unbroken run 0x22e to 0x24a, which is 29 values for
	 * the 29 admin_register_ names. Most fields come as a label followed by an editor, for example
	 * rName at 0x235/0x236 and rPhone at 0x23e/0x23f. The contact-phone and email fields add a
	 * description label, as in 0x242, 0x243, 0x244 for contact phone.
	 */
	public static final int admin_register_layout_parentbg=0x7f06022e;
	public static final int admin_menu_btn_save=0x7f060165;
	public static final int admin_menu_btn_edit=0x7f060167;
	public static final int admin_registFinish_tv_show=0x7f0601d5;
	public static final int admin_register_toolbar=0x7f060230;
	public static final int admin_tv_dishname=0x7f0601ca;
	public static final int admin_register_lineTv2=0x7f060248;
	public static final int admin_image_addmark=0x7f0601cb;
	public static final int admin_register_rContactPhoneTv=0x7f060242;
	public static final int admin_register_rPhoneTv=0x7f06023e;
	public static final int admin_register_rNameTv=0x7f060235;
	public static final int admin_register_rPostcodeEdit=0x7f06023d;
	public static final int admin_register_rAddrEdit=0x7f060238;
	public static final int admin_register_rCityTv=0x7f06023b;
	public static final int admin_register_rContactPhoneDescriTv=0x7f060243;
	public static final int admin_tv_count=0x7f0601c9;
	public static final int admin_register_confirmBtn=0x7f06024a;
	/**
	 * The album child item uses three consecutive values: 0x24d for the image background, 0x24e
	 * for the image and 0x24f for the check image.
	 */
	public static final int ablum_childItem_checkImv=0x7f06024f;
	public static final int admin_register_restoInfoTitleTv=0x7f060233;
	public static final int admin_register_rEmailTv=0x7f060245;
	public static final int admin_register_rCityBtn=0x7f06023a;
	public static final int admin_register_rContactNameEdit=0x7f060241;
	public static final int admin_register_lineTv1=0x7f060234;
	public static final int admin_register_rPhoneEdit=0x7f06023f;
	/**
	 * Similar-sounding bottom views for deal detail (0x0a3) and food detail (0x36e) are separate
	 * identifiers far apart in value, not two names for one number.
	 */
	public static final int Deals_detail_bomView=0x7f0600a3;
	public static final int admin_register_rContactNameTv=0x7f060240;
	public static final int admin_register_rCityView=0x7f060239;
	public static final int admin_register_rEmailEdit=0x7f060247;
	public static final int admin_register_confirmView=0x7f060249;
	public static final int admin_register_rAddrTv=0x7f060237;
	public static final int admin_register_rNameEdit=0x7f060236;
	public static final int admin_register_mainTitleTv=0x7f060232;
	public static final int admin_register_rEmailDescriTv=0x7f060246;
	public static final int admin_register_rPostcodeTv=0x7f06023c;
	public static final int admin_home_topImv=0x7f060125;
	public static final int admin_register_mainView=0x7f060231;
	public static final int admin_roReplyTv=0x7f060157;
	public static final int admin_home_tableImv2=0x7f060153;
	/**
	 * The admin home screen begins with the root view 0x123, the scroll child 0x124 and the top
	 * image 0x125, directly followed by the notification panel from 0x126.
	 */
	public static final int admin_home_rootView=0x7f060123;
	/**
	 * The RepostMain screen holds 40 consecutive values, 0x975 to 0x99c. After the parent
	 * background, toolbar, scroll child and reason label (0x975–0x978), each of the eight choice
	 * rows takes four numbers in row, label, image, line order. Row n therefore starts at 0x979 +
	 * 4(n − 1); row 5 gives 0x979 + 16 = 0x989, which matches RepostMain_item5. Row 8's line
	 * (0x998) is followed by the evidence label and then the additional row, label and editor at
	 * 0x999–0x99c.
	 */
	public static final int RepostMain_tv_item1=0x7f06097a;
	public static final int RepostMain_imag_item4=0x7f060987;
	public static final int RepostMain_imag_item3=0x7f060983;
	public static final int RepostMain_imag_item6=0x7f06098f;
	public static final int RepostMain_item8=0x7f060995;
	public static final int RepostMain_item6=0x7f06098d;
	public static final int RepostMain_tv_choicereason=0x7f060978;
	public static final int RepostMain_item3=0x7f060981;
	public static final int RepostMain_item2=0x7f06097d;
	public static final int RepostMain_tv_item4=0x7f060986;
	public static final int RepostMain_item5=0x7f060989;
	public static final int RepostMain_tv_item3=0x7f060982;
	public static final int RepostMain_tv_item_additional=0x7f06099b;
	public static final int RepostMain_tv_item8=0x7f060996;
	public static final int RepostMain_item7=0x7f060991;
	public static final int RepostMain_tv_writeevidence=0x7f060999;
	public static final int RepostMain_tv_item5=0x7f06098a;
	public static final int RepostMain_tv_item2=0x7f06097e;
	public static final int RepostMain_layout_parentbg=0x7f060975;
	public static final int RepostMain_tv_item7=0x7f060992;
	public static final int RepostMain_tv_item6=0x7f06098e;
	public static final int RepostMain_imag_item7=0x7f060993;
	public static final int RepostMain_imag_item8=0x7f060997;
	public static final int RepostMain_line8=0x7f060998;
	public static final int RepostMain_tool=0x7f060976;
	public static final int RepostMain_imag_item2=0x7f06097f;
	public static final int RepostMain_edit_additional=0x7f06099c;
	public static final int RepostMain_imag_item5=0x7f06098b;
	public static final int RepostMain_scroll_childView=0x7f060977;
	public static final int RepostMain_line7=0x7f060994;
	public static final int RepostMain_line6=0x7f060990;
	public static final int RepostMain_line1=0x7f06097c;
	public static final int RepostMain_line5=0x7f06098c;
	public static final int RepostMain_line4=0x7f060988;
	public static final int RepostMain_item1=0x7f060979;
	public static final int RepostMain_imag_item1=0x7f06097b;
	public static final int RepostMain_line3=0x7f060984;
	public static final int RepostMain_line2=0x7f060980;
	public static final int RepostMain_item_additional=0x7f06099a;
	/**
	 * The gift shop main screen runs 0x880 to 0x886: root, toolbar, the all-token description,
	 * icon and value (0x882–0x884), then the list and reload views.
	 */
	public static final int GiftShop_navi_allTokenTv=0x7f060884;
	public static final int SMSShare=0x7f06079b;
	/**
	 * The gift page uses 0x7c9 to 0x7cc: finish button, gift-box image, message label, then the
	 * gift-number editor.
	 */
	public static final int GiftPage_tv_show=0x7f0607cb;
	public static final int GiftPage_edit_giftnoEditext=0x7f0607cc;
	public static final int GiftPage_imag_giftbox=0x7f0607ca;
	public static final int GiftPage_btn_finish=0x7f0607c9;
	/**
	 * The deal-verification screen uses 31 consecutive values, 0x648 to 0x666 (0x666 − 0x648 = 30,
	 * plus one), one for each VerDeal_ name. Its separator lines follow the order of the screen's
	 * sections: line1 0x654, line2 0x658, line3 0x65e, line4 0x664, line5 0x666.
	 */
	public static final int VerDeal_layouttop_left=0x7f06064a;
	/**
	 * The token screen runs 0x831 to 0x84b, with the toolbar parts first (0x832–0x837). Three
	 * panels follow in order: my-code at 0x838–0x842, including five share buttons at 0x83e–0x842,
	 * then the redeemed-token list at 0x843–0x845, then code entry at 0x846–0x84a. The reload view
	 * at 0x84b ends the run.
	 */
	public static final int TokenMain_redeemToken_listView=0x7f060844;
	public static final int VerDeal_tv_line2=0x7f060658;
	/**
	 * The token list row uses eight consecutive values, 0x829 to 0x830. The type view at 0x82d is
	 * followed directly by its description and value labels.
	 */
	public static final int TokenList_item_tokenTypeView=0x7f06082d;
	public static final int TokenMain_enterCode_editTv=0x7f060848;
	public static final int TokenMain_main_reloadView=0x7f06084b;
	public static final int TokenMain_main_toolRightTv=0x7f060837;
	public static final int TokenMain_main_toolleftTv=0x7f060835;
	public static final int TokenMain_main_middleToolBg=0x7f060834;
	public static final int TokenList_item_tokenTypeDescriTv=0x7f06082e;
	public static final int VerDeal_tv_ruleofactiv=0x7f06065f;
	public static final int VerDeal_layoutcenter_left=0x7f06065a;
	public static final int TokenList_item_tokenTypeValueTv=0x7f06082f;
	public static final int TokenMain_redeemToken_listEmpty=0x7f060845;
	public static final int TokenMain_redeemToken_listBgView=0x7f060843;
	public static final int TokenList_item_tokenCodeTv=0x7f060830;
	public static final int TokenMain_enterCode_goBtn=0x7f060849;
	public static final int VerDeal_tv_dealname2=0x7f06065d;
	public static final int TokenMain_myCode_showView=0x7f060839;
	public static final int VerDeal_tv_priceDefaultTv=0x7f06064f;
	public static final int VerDeal_layouttop_right=0x7f06064c;
	public static final int TokenMain_myCode_detailTv=0x7f06083b;
	public static final int TokenMain_main_toolBackBtn=0x7f060833;
	public static final int VerDeal_tv_oriprice=0x7f060650;
	public static final int TokenMain_main_toolBarView=0x7f060832;
	public static final int VerDeal_tv_line3=0x7f06065e;
	public static final int VerDeal_tv_activdetail=0x7f060656;
	public static final int TokenMain_myCode_shareTitleView=0x7f06083c;
	public static final int VerDeal_imag_dealpic=0x7f06065b;
	public static final int TokenMain_myCode_shareRenrenBtn=0x7f060841;
	public static final int TokenMain_myCode_shareSinaBtn=0x7f060842;
	public static final int TokenMain_myCode_shareWxCircleBtn=0x7f06083f;
	public static final int TokenList_item_tokenTv=0x7f06082a;
	public static final int VerDeal_layout_price=0x7f06064e;
	public static final int VerDeal_layout_parentbg=0x7f060648;
	public static final int TokenList_item_arrow=0x7f06082b;
	public static final int VerDeal_tv_line5=0x7f060666;
	public static final int VerDeal_layout_center=0x7f060659;
	public static final int VerDeal_layoutcenter_right=0x7f06065c;
	public static final int VerDeal_btn_use=0x7f060665;
	public static final int TokenMain_main_toolCenterTv=0x7f060836;
	public static final int VerDeal_tv_dealname=0x7f06064d;
	public static final int VerDeal_tv_dealcode=0x7f060652;
	public static final int TokenList_item_expTv=0x7f06082c;
	/**
	 * Shopping-cart rows take 0x859 to 0x85f, with the minus button and icon first. The cart
	 * screen itself follows at 0x860 to 0x863, where the bottom bar and submit button come before
	 * the list and its empty view.
	 */
	public static final int ShoppingCart_item_nameTv=0x7f06085d;
	public static final int VerDeal_layout_top=0x7f060649;
	public static final int VerDeal_layout_activdetail=0x7f060655;
	public static final int VerDeal_oderInfo_cludeView=0x7f060653;
	/**
	 * The token detail dialog uses 0x823 to 0x828, ends with the close button, and sits directly
	 * before the token list row at 0x829.
	 */
	public static final int TokenDetail_Dialog_mainView=0x7f060824;
	public static final int GiftItem_Dialog_tokenDescriTv=0x7f06087d;
	public static final int VerDeal_tv_line1=0x7f060654;
	public static final int VerDeal_imag_point=0x7f060657;
	public static final int VerDeal_notiListView=0x7f060660;
	public static final int TokenDetail_Dialog_moreTokenTitle=0x7f060825;
	public static final int VerDeal_tv_line4=0x7f060664;
	/**
	 * The gift item dialog occupies 0x876 to 0x87f. The token count view 0x87a is followed by the
	 * icon 0x87b and the count label 0x87c, and the back and add buttons close the run.
	 */
	public static final int GiftItem_Dialog_showTokenNumView=0x7f06087a;
	public static final int VerDeal_tv_vailddate=0x7f060662;
	public static final int TokenMain_enterCode_titleTv=0x7f060847;
	public static final int GiftShop_item_tvToken2=0x7f06086e;
	public static final int GiftShop_navi_allTokenDescriTv=0x7f060882;
	public static final int GiftShop_item_imv2=0x7f06086b;
	public static final int GiftShop_item_tvToken3=0x7f060874;
	public static final int ShoppingCart_item_tokenIcon=0x7f06085f;
	public static final int GiftShop_item_tvName3=0x7f060875;
	public static final int GiftItem_Dialog_showNameTv=0x7f060879;
	public static final int GiftItem_Dialog_showImv=0x7f060878;
	public static final int GiftShop_main_toolBarView=0x7f060881;
	public static final int GiftShop_cart_listView=0x7f060862;
	public static final int GiftItem_Dialog_bgImv=0x7f060876;
	public static final int GiftShop_cart__listEmpty=0x7f060863;
	public static final int addfoodies_qr_layout_parentbg=0x7f060031;
	public static final int addfoodies_qr_bomImv=0x7f060032;
	public static final int GiftShop_navi_tokenIcon1=0x7f060867;
	public static final int ShoppingCart_item_numTv=0x7f06085e;
	public static final int addfoodies_user_name=0x7f060024;
	public static final int addfoodies_userImv=0x7f060023;
	public static final int addfoodies_user_phoneDeafult=0x7f06002d;
	public static final int TokenList_item_tokenIcon=0x7f060829;
	public static final int addfoodies_notRegister_smsBtn=0x7f06002a;
	public static final int addfoodies_contact_name=0x7f06002c;
	public static final int addfoodies_goprofile_defaultTv=0x7f060026;
	public static final int GiftItem_Dialog_addBtn=0x7f06087f;
	public static final int addfoodies_notRegister_titleTv=0x7f060028;
	public static final int GiftShop_consume_useNumTv=0x7f060852;
	public static final int addfoodies_contact_alreadyFollow=0x7f060030;
	public static final int addfoodies_notRegister_descriTv=0x7f060029;
	public static final int addfoodies_normal_addView=0x7f060021;
	public static final int addfoodies_qr_bgCenter=0x7f060034;
	public static final int addfoodies_qr_toolbar=0x7f060037;
	public static final int addfoodies_qr_topInfoTv=0x7f060038;
	/**
	 * The consume screen spans 0x84c to 0x858. The recipient labels for name, phone, email and
	 * address are the consecutive values 0x853 to 0x856, followed by the warning label and the
	 * submit button.
	 */
	public static final int GiftShop_consume_topCartImv=0x7f06084d;
	public static final int GiftShop_navi_tokenIcon2=0x7f06086d;
	public static final int GiftShop_navi_tokenIcon3=0x7f060873;
	public static final int GiftShop_item_imv1=0x7f060865;
	public static final int GiftShop_item_tvView3=0x7f060872;
	public static final int GiftShop_consume_bomWarnTv=0x7f060857;
	public static final int GiftShop_item_tvToken1=0x7f060868;
	public static final int GiftShop_consume_emailTv=0x7f060855;
	public static final int GiftShop_consume_giftShowTv=0x7f060850;
	public static final int GiftShop_item_tvName1=0x7f060869;
	public static final int GiftShop_item_tvView2=0x7f06086c;
	public static final int TokenDetail_Dialog_moreTokenDescri2=0x7f060827;
	public static final int TokenDetail_Dialog_moreTokenDescri1=0x7f060826;
	/**
	 * The restaurant row uses 0x29d to 0x2a1. It comes just after the item-number label at 0x29c
	 * and just before the first bottom section at 0x2a2.
	 */
	public static final int DetailBom_restoItem_address=0x7f0602a1;
	public static final int DetailBom_restoItem_bgImv=0x7f06029d;
	public static final int DetailBom_restoItem_distanceTv=0x7f06029e;
	public static final int DetailBom_restoItem_restoImv=0x7f06029f;
	public static final int DetailBom_restoItem_restoName=0x7f0602a0;
	/**
	 * The two bottom sections repeat one ten-widget layout: section1 starts at 0x2a2 and section2
	 * at 0x2ac. Each section-2 widget is therefore its section-1 twin plus 0xa; for example, the
	 * glasses title is 0x2a4 + 0xa = 0x2ae and the wooden list is 0x2aa + 0xa = 0x2b4.
	 */
	public static final int DetailPage_bomGlasses_View1=0x7f0602a3;
	public static final int DetailPage_bomGlasses_View2=0x7f0602ad;
	public static final int DetailPage_bomGlasses_numList1=0x7f0602a6;
	public static final int DetailPage_bomGlasses_numList2=0x7f0602b0;
	public static final int DetailPage_bomGlasses_titleTv1=0x7f0602a4;
	public static final int DetailPage_bomGlasses_titleTv2=0x7f0602ae;
	public static final int DetailPage_bomGlasses_viewPager1=0x7f0602a5;
	public static final int DetailPage_bomGlasses_viewPager2=0x7f0602af;
	public static final int DetailPage_bomWoodenView1=0x7f0602a7;
	public static final int DetailPage_bomWoodenView2=0x7f0602b1;
	public static final int DetailPage_bomWooden_bomBg1=0x7f0602ab;
	public static final int DetailPage_bomWooden_bomBg2=0x7f0602b5;
	public static final int DetailPage_bomWooden_listView1=0x7f0602aa;
	public static final int DetailPage_bomWooden_listView2=0x7f0602b4;
	public static final int DetailPage_bomWooden_titleTv1=0x7f0602a9;
	public static final int DetailPage_bomWooden_titleTv2=0x7f0602b3;
	public static final int DetailPage_bomWooden_titleView1=0x7f0602a8;
	public static final int DetailPage_bomWooden_titleView2=0x7f0602b2;
	public static final int DetailPage_bom_section1=0x7f0602a2;
	public static final int DetailPage_bom_section2=0x7f0602ac;
	public static final int Detail_bom_itemNumTv=0x7f06029c;
	public static final int Emoji_GridView=0x7f060349;
	public static final int Food_detail_bomView=0x7f06036e;
	public static final int GiftItem_Dialog_backBtn=0x7f06087e;
	public static final int GiftItem_Dialog_infoMainView=0x7f060877;
	public static final int GiftItem_Dialog_showTokenNumTv=0x7f06087c;
	public static final int GiftItem_Dialog_tokenIcon=0x7f06087b;
	public static final int GiftShop_cart_bomSumbmitBtn=0x7f060861;
	public static final int GiftShop_cart_bomView=0x7f060860;
	public static final int GiftShop_consume_addressTv=0x7f060856;
	public static final int GiftShop_consume_bomSumbmitBtn=0x7f060858;
	public static final int GiftShop_consume_giftIcon=0x7f06084f;
	public static final int GiftShop_consume_goodsShowView=0x7f06084e;
	public static final int GiftShop_consume_phoneTv=0x7f060854;
	public static final int GiftShop_consume_rootView=0x7f06084c;
	public static final int GiftShop_consume_useIcon=0x7f060851;
	public static final int GiftShop_consume_userNameTv=0x7f060853;
	public static final int GiftShop_item_imv3=0x7f060871;
	public static final int GiftShop_item_tvName2=0x7f06086f;
	public static final int GiftShop_item_tvView1=0x7f060866;
	/**
	 * Each gift row holds three cells of six consecutive values, in view, image, text view, token
	 * icon, token value, name order. Cell k, counted from 1, starts at 0x864 + 6(k − 1), so cell 3
	 * starts at 0x870, which matches GiftShop_item_view3. The token icons belong to this run even
	 * though they carry GiftShop_navi_ names.
	 */
	public static final int GiftShop_item_view1=0x7f060864;
	public static final int GiftShop_item_view2=0x7f06086a;
	public static final int GiftShop_item_view3=0x7f060870;
	public static final int GiftShop_main_listView=0x7f060885;
	public static final int GiftShop_main_reloadView=0x7f060886;
	public static final int GiftShop_main_rootView=0x7f060880;
	public static final int GiftShop_navi_tokenIcon=0x7f060883;
	/**
	 * This row container, 0x985, follows row 3's line (0x984) and precedes row 4's label (0x986)
	 * in the RepostMain run, although it is declared far from the other rows.
	 */
	public static final int RepostMain_item4=0x7f060985;
	public static final int ShoppingCart_item_avarBg=0x7f06085b;
	public static final int ShoppingCart_item_avarImv=0x7f06085c;
	public static final int ShoppingCart_item_minusBtn=0x7f060859;
	public static final int ShoppingCart_item_minusIcon=0x7f06085a;
	public static final int TokenDetail_Dialog_bgImv=0x7f060823;
	public static final int TokenDetail_Dialog_closeBtn=0x7f060828;
	public static final int TokenMain_enterCode_detailBtn=0x7f06084a;
	public static final int TokenMain_enterCode_mainView=0x7f060846;
	public static final int TokenMain_main_rootView=0x7f060831;
	public static final int TokenMain_myCode_mainView=0x7f060838;
	public static final int TokenMain_myCode_shareDescriTv=0x7f06083d;
	public static final int TokenMain_myCode_shareQQBtn=0x7f060840;
	public static final int TokenMain_myCode_shareWxBtn=0x7f06083e;
	public static final int TokenMain_myCode_showTv=0x7f06083a;
	/**
	 * The user deal child item uses 0x9af to 0x9b2, the highest values in this class, and ends
	 * with the bottom label at 0x9b2.
	 */
	public static final int UserdealchildItem_layout_top=0x7f0609af;
	public static final int UserdealchildItem_tv_bom=0x7f0609b2;
	public static final int UserdealchildItem_tv_left=0x7f0609b0;
	public static final int UserdealchildItem_tv_right=0x7f0609b1;
	public static final int VerDeal_imag_userpic=0x7f06064b;
	public static final int VerDeal_layout_bottom=0x7f060661;
	public static final int VerDeal_tv_dealprice=0x7f060651;
	public static final int VerDeal_tv_dealstate=0x7f060663;
	public static final int ablum_childItem_image=0x7f06024e;
	public static final int ablum_childItem_imageBg=0x7f06024d;
	public static final int addFoodiesBtn=0x7f0603b0;
	public static final int addfoodies_addBtn=0x7f060025;
	public static final int addfoodies_expandView=0x7f06002b;
	public static final int addfoodies_invitation=0x7f06002f;
	public static final int addfoodies_notRegister_mainView=0x7f060027;
	public static final int addfoodies_user_toolbar=0x7f060020;
	public static final int addfoodies_userprofile=0x7f060022;
	/**
	 * The admin reply list item is one unbroken run of 26 values, from 0x7ae to 0x7c7. Inside the
	 * deal info, the people, user-offer and price groups each put their container first; for
	 * example, the price view is 0x7bd, the default price label 0x7be and the price label 0x7bf.
	 * The four action buttons follow as reply, edit, cancel and send at 0x7c1 to 0x7c4.
	 */
	public static final int adminReply_bomBtnView=0x7f0607c0;
	public static final int adminReply_btn_cancel=0x7f0607c3;
	public static final int adminReply_btn_edit=0x7f0607c2;
	public static final int adminReply_btn_reply=0x7f0607c1;
	public static final int adminReply_btn_send=0x7f0607c4;
	public static final int adminReply_dealInfoView=0x7f0607b4;
	public static final int adminReply_dealNameTv=0x7f0607b3;
	public static final int adminReply_deal_infoLine1=0x7f0607b8;
	public static final int adminReply_deal_infoLine2=0x7f0607bc;
	public static final int adminReply_deal_peopleCount=0x7f0607b7;
	public static final int adminReply_deal_peopleTop=0x7f0607b6;
	public static final int adminReply_deal_peopleView=0x7f0607b5;
	public static final int adminReply_deal_priceDefault=0x7f0607be;
	public static final int adminReply_deal_priceTv=0x7f0607bf;
	public static final int adminReply_deal_priceView=0x7f0607bd;
	public static final int adminReply_deal_userOfferDefault=0x7f0607ba;
	public static final int adminReply_deal_userOfferTv=0x7f0607bb;
	public static final int adminReply_deal_userOfferView=0x7f0607b9;
	public static final int adminReply_item_autoTv=0x7f0607c7;
	public static final int adminReply_item_autoView=0x7f0607c6;
	public static final int adminReply_item_mainView=0x7f0607ae;
	public static final int adminReply_item_rightView=0x7f0607b2;
	public static final int adminReply_leftView=0x7f0607af;
	public static final int adminReply_list_bottomline=0x7f0607c5;
	public static final int adminReply_offerLeftTime=0x7f0607b1;
	public static final int adminReply_userAvarBg=0x7f0607b0;
	/**
	 * The order tab's button carries the admin_home_ prefix, but its value, 0x151, lies between
	 * the order tab's view (0x150) and its label (0x152).
	 */
	public static final int admin_home_orderBtn=0x7f060151;
	public static final int admin_home_scrollChildView=0x7f060124;
	/**
	 * Value 0x244 places this editor between the contact-phone description (0x243) and the email
	 * label (0x245), even though it is declared last.
	 */
	public static final int admin_register_rContactPhoneEdit=0x7f060244;
}
