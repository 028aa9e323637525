/*
 * Holds a flat table of int constants that give each named on-screen element a fixed numeric id.
 * There are no methods, no instances and no mutable state; other code reads a value by name, such
 * as R$id.toolbar_root. Every value here shares the high half 0x7f06 and differs only in its low
 * 16 bits. Each field is a static final int set from a literal, so the Java compiler copies the
 * number into every class that reads it. A changed value therefore reaches those callers only once
 * they are recompiled too.
 */
package com.dalsario.binge;

// Resource identifier constants for views and layouts.
public final class R$id {
    /**
     * Entries are listed by name, not by value, so neighbours here can be far apart numerically.
     * terms_imag_pic is 0x7f0600f3, the next entry is 0x7f0600f6, and terms_layout_parentbg drops
     * back to 0x7f0600ee. A new entry must use a number no other field uses, since two names
     * sharing one id could not be told apart by a lookup on that number.
     */
    public static final int terms_imag_pic = 0x7f0600f3;
    public static final int terms_imvUtil = 0x7f0600f6;
    /**
     * The nine terms_ ids other than the termsnumber series fill the unbroken run 0x7f0600ee to
     * 0x7f0600f6, and 0xf6 − 0xee + 1 = 9. terms_layout_parentbg holds the lowest of them and
     * terms_imvUtil the highest.
     */
    public static final int terms_layout_parentbg = 0x7f0600ee;
    public static final int terms_layout_tremsbg = 0x7f0600f2;
    public static final int terms_page_toolbar = 0x7f0600f0;
    public static final int terms_scrollv_bg = 0x7f0600ef;
    public static final int terms_scrollv_mainView = 0x7f0600f1;
    /**
     * The ten termsnumber ids rise by exactly 4 each. terms_tv_termsnumber is 0x7f0600fb and
     * termsnumber2 is 0x7f0600ff (0xfb + 4). termsnumber10 is 0xfb + 9 × 4 = 0xfb + 0x24 = 0x11f.
     */
    public static final int terms_tv_termsnumber = 0x7f0600fb;
    /**
     * termsnumber10 is listed before termsnumber2 because names compare character by character and
     * '1' sorts before '2'. Its value, 0x7f06011f, is still the largest of the ten, so position in
     * the listing says nothing about numeric order.
     */
    public static final int terms_tv_termsnumber10 = 0x7f06011f;
    public static final int terms_tv_termsnumber2 = 0x7f0600ff;
    public static final int terms_tv_termsnumber3 = 0x7f060103;
    public static final int terms_tv_termsnumber4 = 0x7f060107;
    public static final int terms_tv_termsnumber5 = 0x7f06010b;
    public static final int terms_tv_termsnumber6 = 0x7f06010f;
    public static final int terms_tv_termsnumber7 = 0x7f060113;
    public static final int terms_tv_termsnumber8 = 0x7f060117;
    public static final int terms_tv_termsnumber9 = 0x7f06011b;
    public static final int terms_tv_termstit = 0x7f0600f5;
    public static final int terms_tv_tremname = 0x7f0600f4;
    /**
     * timePart precedes time_text_veri because in ASCII uppercase 'P' (0x50) sorts below '_'
     * (0x5f). Their values, 0x7f060723 and 0x7f060725, leave one number between them.
     */
    public static final int timePart = 0x7f060723;
    public static final int time_text_veri = 0x7f060725;
    /**
     * toolbar_MemotyTv is listed first among the toolbar ids because uppercase 'M' sorts before
     * every lowercase letter, yet it holds the highest toolbar value. The thirteen toolbar ids
     * fill the unbroken run from toolbar_root at 0x7f06040b to this one at 0x7f060417, and 0x417 −
     * 0x40b + 1 = 13.
     */
    public static final int toolbar_MemotyTv = 0x7f060417;
    public static final int toolbar_avatar = 0x7f060416;
    public static final int toolbar_bgImageView = 0x7f06040c;
    public static final int toolbar_button1 = 0x7f06040d;
    public static final int toolbar_button2 = 0x7f060412;
    public static final int toolbar_leftTv = 0x7f06040e;
    /**
     * Here the listing follows ascending value rather than name. toolbar_midView (0x40f) comes
     * before toolbar_midImageView (0x410), although 'I' sorts before 'V'. toolbar_textView1
     * (0x411) comes before the toolbar_right ids (0x413 to 0x415). An insertion in this stretch
     * cannot assume name order.
     */
    public static final int toolbar_midView = 0x7f06040f;
    public static final int toolbar_midImageView = 0x7f060410;
    public static final int toolbar_textView1 = 0x7f060411;
    public static final int toolbar_rightBtn_View = 0x7f060413;
    public static final int toolbar_rightBtn = 0x7f060414;
    public static final int toolbar_rightShowTv = 0x7f060415;
    public static final int toolbar_root = 0x7f06040b;
    /**
     * The three tv_admin ids are spaced two apart: tv_adminname 0x459, tv_adminpw 0x45b,
     * tv_adminforgetpwd 0x45d. By value, name is first and forgetpwd last, the reverse of how
     * those two are listed.
     */
    public static final int tv_adminforgetpwd = 0x7f06045d;
    public static final int tv_adminname = 0x7f060459;
    public static final int tv_adminpw = 0x7f06045b;
    /**
     * tv_eat_user ids take 0x298 to 0x29a and tv_success ids take 0x292 to 0x294. Each trio is a
     * consecutive run whose listed order differs from its numeric order.
     */
    public static final int tv_eat_user_date = 0x7f060299;
    public static final int tv_eat_user_infoView = 0x7f060298;
    public static final int tv_eat_user_name = 0x7f06029a;
    public static final int tv_success_defaultTv = 0x7f060293;
    public static final int tv_success_newNumTv = 0x7f060294;
    public static final int tv_successtitle = 0x7f060292;
    public static final int txt_edit_post = 0x7f060347;
    /**
     * unread_three is listed before unread_two because 'h' sorts before 'w'. Their values rise by
     * 7 from one to two to three: 0x4f4, 0x4fb, 0x502.
     */
    public static final int unread_one = 0x7f0604f4;
    public static final int unread_three = 0x7f060502;
    public static final int unread_two = 0x7f0604fb;
    public static final int userAgree_toolbar = 0x7f06093b;
    public static final int userAgree_webView = 0x7f06093c;
    public static final int userDeal_detail_bomArrowTv = 0x7f0606aa;
    public static final int userDeal_detail_refundInfoView = 0x7f0606a9;
    /**
     * The eleven userOder ids run unbroken from 0x6e9 (userOder_voucher_layout_parent) to 0x6f3.
     * The four filter buttons sit at 0x6eb to 0x6ee in the order all, notUsed, refund, expired,
     * which differs from their listed name order.
     */
    public static final int userOder_fliter_allBtn = 0x7f0606eb;
    public static final int userOder_fliter_expiredBtn = 0x7f0606ee;
    public static final int userOder_fliter_notUsedBtn = 0x7f0606ec;
    public static final int userOder_fliter_refundBtn = 0x7f0606ed;
    public static final int userOder_main_refresh_view = 0x7f0606f0;
    public static final int userOder_topfliter_bomLineImv = 0x7f0606ef;
    public static final int userOder_topfliter_horiScrollView = 0x7f0606ea;
    public static final int userOder_voucher_emptyView = 0x7f0606f2;
    public static final int userOder_voucher_emptyView_fontImv = 0x7f0606f3;
    public static final int userOder_voucher_layout_parent = 0x7f0606e9;
    public static final int userOder_voucher_listView = 0x7f0606f1;
    /**
     * The thirty-three userPay ids fill 0x7f0602e6 to 0x7f060306 without a gap, and 0x306 − 0x2e6
     * + 1 = 33. The userReply ids further down continue straight on from 0x307, so the two
     * families form one run of 66 numbers.
     */
    public static final int userPay_bomView = 0x7f0602e7;
    public static final int userPay_bom_recyclerView = 0x7f0602ea;
    public static final int userPay_bom_recyclerViewBom = 0x7f0602e9;
    public static final int userPay_bom_submitBtn = 0x7f0602e8;
    public static final int userPay_layout_parentbg = 0x7f0602e6;
    public static final int userPay_topView_bgImv = 0x7f0602ec;
    public static final int userPay_topView_bomImv = 0x7f0602eb;
    public static final int userPay_topView_first = 0x7f0602ed;
    public static final int userPay_top_centerInfoView = 0x7f0602f6;
    public static final int userPay_top_dealPriceTv = 0x7f0602f3;
    public static final int userPay_top_dealPrice_iconTv = 0x7f0602f2;
    public static final int userPay_top_dealsNameTv = 0x7f0602f7;
    public static final int userPay_top_distanceMeetTv = 0x7f0602f9;
    public static final int userPay_top_distanceTv = 0x7f0602fa;
    public static final int userPay_top_distanceView = 0x7f0602f8;
    public static final int userPay_top_imv = 0x7f0602ef;
    public static final int userPay_top_imvBg = 0x7f0602ee;
    public static final int userPay_top_officialImv = 0x7f0602f0;
    public static final int userPay_top_oriPriceTv = 0x7f0602f5;
    public static final int userPay_top_oriPrice_iconTv = 0x7f0602f4;
    public static final int userPay_top_restoAddrImv = 0x7f0602ff;
    public static final int userPay_top_restoAddrTv = 0x7f060300;
    public static final int userPay_top_restoAddrView = 0x7f0602fe;
    public static final int userPay_top_restoNameImv = 0x7f0602fc;
    public static final int userPay_top_restoNameTv = 0x7f0602fd;
    public static final int userPay_top_restoNameView = 0x7f0602fb;
    public static final int userPay_top_restoNotiTitleTv = 0x7f060305;
    public static final int userPay_top_restoPhoneImv = 0x7f060302;
    public static final int userPay_top_restoPhoneTv = 0x7f060303;
    public static final int userPay_top_restoPhoneView = 0x7f060301;
    public static final int userPay_top_restoUtilView = 0x7f060304;
    public static final int userPay_top_rightCircleBg = 0x7f0602f1;
    public static final int userPay_top_roRuleListView = 0x7f060306;
    /**
     * userProfile_ and userprofile_ appear as separate blocks because names compare
     * case-sensitively. 'P' sorts before 'R', so these come before userReplyPage, while lowercase
     * 'p' puts userprofile after useroderItem. Numerically the blocks interleave:
     * userProfile_left_frameImv is 0x9dc, one above userprofile_bom_postBtn at 0x9db.
     */
    public static final int userProfile_followUser_switchView = 0x7f060a18;
    public static final int userProfile_fullMode_followerBtn = 0x7f060a1a;
    public static final int userProfile_fullMode_followingBtn = 0x7f060a19;
    public static final int userProfile_left_frameImv = 0x7f0609dc;
    /**
     * At 0x7f060a25 this is the largest value listed. That is 2131099648 + 2597 = 2131102245 in
     * decimal, below Integer.MAX_VALUE, so like every value here it stays positive as an int.
     */
    public static final int userProfile_main_reloadView = 0x7f060a25;
    public static final int userProfile_right_frameImv = 0x7f0609dd;
    public static final int userProfile_topSection_mainView = 0x7f0609de;
    public static final int userProfile_top_frameImv = 0x7f0609df;
    /**
     * The eight userReplyPage ids run unbroken from 0x9a7 to 0x9ae. 'P' sorts below '_', so they
     * are listed before the userReply_ ids even though those hold far lower values.
     */
    public static final int userReplyPage_animDesctBtn = 0x7f0609ab;
    public static final int userReplyPage_animImv = 0x7f0609aa;
    public static final int userReplyPage_animLayout = 0x7f0609a9;
    public static final int userReplyPage_cancelPostBtn = 0x7f0609ad;
    public static final int userReplyPage_cancelPostView = 0x7f0609ac;
    public static final int userReplyPage_cancel_guideBtn = 0x7f0609ae;
    public static final int userReplyPage_layout_parentbg = 0x7f0609a7;
    public static final int userReplyPage_recyclerView = 0x7f0609a8;
    /**
     * The thirty-three userReply_ ids fill 0x307 to 0x327: the payDetail ids at 0x307 to 0x30a,
     * the group ids at 0x30b to 0x31d, childBom at 0x31e and the child ids at 0x31f to 0x327.
     */
    public static final int userReply_childBom_bgImv = 0x7f06031e;
    public static final int userReply_child_dishAddImv = 0x7f060327;
    public static final int userReply_child_dishBg = 0x7f060322;
    public static final int userReply_child_dishCountTv = 0x7f060325;
    public static final int userReply_child_dishImv = 0x7f060323;
    public static final int userReply_child_dishTv = 0x7f060326;
    public static final int userReply_child_dishTvBg = 0x7f060324;
    public static final int userReply_child_dishView = 0x7f060321;
    public static final int userReply_child_recyclerCacheView = 0x7f060320;
    public static final int userReply_child_recyclerView = 0x7f06031f;
    public static final int userReply_groupBom_bgImv = 0x7f06031b;
    public static final int userReply_groupTop_bgView = 0x7f06030b;
    public static final int userReply_group_centerInfoView = 0x7f060314;
    public static final int userReply_group_dealNameTv = 0x7f060315;
    public static final int userReply_group_dealPriceTv = 0x7f060311;
    public static final int userReply_group_dealPrice_iconTv = 0x7f060310;
    public static final int userReply_group_distanceMeetTv = 0x7f06031a;
    public static final int userReply_group_distanceTv = 0x7f060319;
    public static final int userReply_group_imv = 0x7f06030d;
    public static final int userReply_group_imvBg = 0x7f06030c;
    public static final int userReply_group_officialImv = 0x7f06030e;
    public static final int userReply_group_oriPriceTv = 0x7f060313;
    public static final int userReply_group_oriPrice_iconTv = 0x7f060312;
    public static final int userReply_group_peopleNumBg = 0x7f06031c;
    public static final int userReply_group_peopleNumTv = 0x7f06031d;
    public static final int userReply_group_restoNameImv = 0x7f060317;
    public static final int userReply_group_restoNameTv = 0x7f060318;
    public static final int userReply_group_restoNameView = 0x7f060316;
    public static final int userReply_group_rightCircleBg = 0x7f06030f;
    /**
     * Both payDetailPage ids are listed near the end of the userReply_ block but hold its lowest
     * values apart from the payDetail pair, 0x309 and 0x30a. This follows from 'p' sorting after
     * 'g' and 'c'.
     */
    public static final int userReply_payDetailPage_cancelPostBtn = 0x7f06030a;
    public static final int userReply_payDetailPage_cancelPostView = 0x7f060309;
    public static final int userReply_payDetail_peopleNumBg = 0x7f060307;
    public static final int userReply_payDetail_peopleNumTv = 0x7f060308;
    /**
     * The thirty-seven userRo_detail ids cover every number from 0x6b1 (userRo_detail_main) to
     * 0x6d5 with none repeated. userRo_detail_RightCirImv heads the block only because uppercase
     * 'R' sorts before lowercase letters.
     */
    public static final int userRo_detail_RightCirImv = 0x7f0606d3;
    public static final int userRo_detail_RoExpiredView = 0x7f0606bf;
    public static final int userRo_detail_RoOderView = 0x7f0606c4;
    public static final int userRo_detail_bomArrowTv = 0x7f0606d0;
    public static final int userRo_detail_bomImv = 0x7f0606d1;
    public static final int userRo_detail_bomNotiListBgUtil = 0x7f0606ce;
    public static final int userRo_detail_bomNotiListView = 0x7f0606cf;
    public static final int userRo_detail_bomNotiTitleTv = 0x7f0606cd;
    public static final int userRo_detail_bottomView = 0x7f0606cc;
    public static final int userRo_detail_dealPriceTv = 0x7f0606b8;
    public static final int userRo_detail_expiredDate = 0x7f0606c1;
    public static final int userRo_detail_expiredDefaultTv = 0x7f0606c0;
    public static final int userRo_detail_expiredTv = 0x7f0606c2;
    public static final int userRo_detail_leftCirImv = 0x7f0606d2;
    public static final int userRo_detail_main = 0x7f0606b1;
    public static final int userRo_detail_oderArrowBtn = 0x7f0606c8;
    public static final int userRo_detail_oderDefaultTv = 0x7f0606c5;
    public static final int userRo_detail_oderNumTv = 0x7f0606c6;
    public static final int userRo_detail_oderQrBtn = 0x7f0606c7;
    public static final int userRo_detail_oriPriceTv = 0x7f0606b9;
    public static final int userRo_detail_peopleNumBg = 0x7f0606d4;
    public static final int userRo_detail_peopleNumTv = 0x7f0606d5;
    public static final int userRo_detail_recyclerView = 0x7f0606cb;
    public static final int userRo_detail_recyclerViewBg = 0x7f0606c9;
    public static final int userRo_detail_restoNameTv = 0x7f0606bb;
    public static final int userRo_detail_rightCircleBg = 0x7f0606b7;
    public static final int userRo_detail_roDateLine = 0x7f0606be;
    public static final int userRo_detail_roImv = 0x7f0606b6;
    public static final int userRo_detail_roImvBg = 0x7f0606b5;
    public static final int userRo_detail_roNameTv = 0x7f0606bc;
    public static final int userRo_detail_roOderLine = 0x7f0606c3;
    public static final int userRo_detail_roPeopleTv = 0x7f0606bd;
    public static final int userRo_detail_topCenterInfoView = 0x7f0606ba;
    public static final int userRo_detail_topFirstView = 0x7f0606b4;
    public static final int userRo_detail_topTopImv = 0x7f0606b2;
    public static final int userRo_detail_topTrangleImv = 0x7f0606ca;
    public static final int userRo_detail_topView = 0x7f0606b3;
    /**
     * user_changePhone_waitMain falls between the userRo_ and userfeed_ blocks because '_' (0x5f)
     * sorts after uppercase letters but before lowercase ones.
     */
    public static final int user_changePhone_waitMain = 0x7f06099d;
    /**
     * userfeed ids form two numeric clusters. Sixteen fill 0x357 to 0x366, just after userfeeditem
     * at 0x355 and 0x356. Twelve fill 0x9cd to 0x9d8, which userprofile_layout_parentbg continues
     * at 0x9d9.
     */
    public static final int userfeed_btn_plate = 0x7f060362;
    public static final int userfeed_btn_submit = 0x7f060364;
    public static final int userfeed_canvasbg = 0x7f060361;
    public static final int userfeed_finddeal_cityImv = 0x7f06035d;
    public static final int userfeed_finddeal_citySetView = 0x7f06035c;
    public static final int userfeed_finddeal_cityTv = 0x7f06035e;
    public static final int userfeed_finddeal_peopleImv = 0x7f06035a;
    public static final int userfeed_finddeal_peopleSetView = 0x7f060359;
    public static final int userfeed_finddeal_peopleTv = 0x7f06035b;
    public static final int userfeed_finddeal_toolbar = 0x7f060358;
    public static final int userfeed_image_guide = 0x7f060366;
    public static final int userfeed_layout_bottom = 0x7f060363;
    public static final int userfeed_layout_guide = 0x7f060365;
    public static final int userfeed_layout_middle = 0x7f06035f;
    public static final int userfeed_layout_parentbg = 0x7f060357;
    /**
     * userfeed_layout_topbg sits among the low userfeed_layout ids in the listing, but its value,
     * 0x9d6, belongs to the upper cluster.
     */
    public static final int userfeed_layout_topbg = 0x7f0609d6;
    public static final int userfeed_platebg = 0x7f060360;
    public static final int userfeed_recyclerView = 0x7f0609d8;
    public static final int userfeed_search_refreshView = 0x7f0609d3;
    public static final int userfeed_search_resultUtilView = 0x7f0609d5;
    public static final int userfeed_search_resultView = 0x7f0609d2;
    public static final int userfeed_setpage_cityEditext = 0x7f0609cf;
    public static final int userfeed_setpage_cityListView = 0x7f0609d4;
    public static final int userfeed_setpage_nearbyBtnView = 0x7f0609d0;
    public static final int userfeed_setpage_nearbyImv = 0x7f0609d1;
    public static final int userfeed_setpage_toolbar = 0x7f0609cd;
    public static final int userfeed_setpage_topView = 0x7f0609ce;
    public static final int userfeed_tv_title = 0x7f0609d7;
    public static final int userfeeditem_tv_line = 0x7f060356;
    public static final int userfeeditem_tv_show = 0x7f060355;
    /**
     * The eighteen useroderItem ids run from 0x6d7 to 0x6e8. The userOder block continues at
     * 0x6e9, so the two make one unbroken stretch of 29 values.
     */
    public static final int useroderItem_imag_bottom = 0x7f0606da;
    public static final int useroderItem_imag_center = 0x7f0606db;
    public static final int useroderItem_imag_left = 0x7f0606d7;
    public static final int useroderItem_imag_right = 0x7f0606d8;
    public static final int useroderItem_imag_show = 0x7f0606dd;
    public static final int useroderItem_imag_top = 0x7f0606d9;
    public static final int useroderItem_layout_center = 0x7f0606e3;
    public static final int useroderItem_layout_pricecontentbg = 0x7f0606df;
    public static final int useroderItem_layout_right = 0x7f0606de;
    public static final int useroderItem_layout_showbg = 0x7f0606dc;
    public static final int useroderItem_peopleNum_Tv = 0x7f0606e8;
    public static final int useroderItem_peopleNum_bgView = 0x7f0606e7;
    public static final int useroderItem_tv_date = 0x7f0606e6;
    public static final int useroderItem_tv_dealname = 0x7f0606e5;
    public static final int useroderItem_tv_dealprice = 0x7f0606e0;
    public static final int useroderItem_tv_ordrestate = 0x7f0606e2;
    public static final int useroderItem_tv_oriprice = 0x7f0606e1;
    public static final int useroderItem_tv_restoname = 0x7f0606e4;
    /**
     * Five groups share one pattern of touchView, lightImv, icon and tv at four consecutive
     * values. Their touchView ids are myeats 0x9ff, foodies 0xa03, saycheese 0xa07, foodprint
     * 0xa0b and blackboard 0xa0f, each 4 above the one before. blackboard_tv is 0xa0f + 3 = 0xa12.
     */
    public static final int userprofile_blackboard_icon = 0x7f060a11;
    public static final int userprofile_blackboard_lightImv = 0x7f060a10;
    public static final int userprofile_blackboard_touchView = 0x7f060a0f;
    public static final int userprofile_blackboard_tv = 0x7f060a12;
    public static final int userprofile_blur = 0x7f060a23;
    public static final int userprofile_bom_listRefreshView = 0x7f060a1b;
    public static final int userprofile_bom_listView = 0x7f060a1c;
    public static final int userprofile_bom_postBtn = 0x7f0609db;
    public static final int userprofile_bom_postCommentView = 0x7f0609da;
    public static final int userprofile_bom_showMainView = 0x7f060a13;
    public static final int userprofile_bottom_chalkPen = 0x7f060a1f;
    public static final int userprofile_bottom_moreBtn = 0x7f060a20;
    public static final int userprofile_center_naviLayout = 0x7f0609fe;
    /**
     * The three count groups each hold BgView, Bg and Tv in that numeric order: follow at 0x9f0 to
     * 0x9f2, eat at 0x9f4 to 0x9f6, cheese at 0x9f8 to 0x9fa. firstLine (0x9f3) and secondLine
     * (0x9f7) fill the two gaps, giving an unbroken run of 11.
     */
    public static final int userprofile_cheeseCountBg = 0x7f0609f9;
    public static final int userprofile_cheeseCountBgView = 0x7f0609f8;
    public static final int userprofile_cheeseCountTv = 0x7f0609fa;
    public static final int userprofile_eatCountBg = 0x7f0609f5;
    public static final int userprofile_eatCountBgView = 0x7f0609f4;
    public static final int userprofile_eatCountTv = 0x7f0609f6;
    public static final int userprofile_emoji_container = 0x7f060a22;
    public static final int userprofile_emoji_utilBgView = 0x7f060a21;
    public static final int userprofile_emptyView = 0x7f060a1d;
    public static final int userprofile_emptyView_fontImv = 0x7f060a1e;
    public static final int userprofile_firstLine = 0x7f0609f3;
    public static final int userprofile_floats_btnView = 0x7f0609fb;
    public static final int userprofile_floats_followBtn = 0x7f0609fd;
    public static final int userprofile_floats_followingBtn = 0x7f0609fc;
    public static final int userprofile_follow = 0x7f0609e9;
    public static final int userprofile_followCountBg = 0x7f0609f1;
    public static final int userprofile_followCountBgView = 0x7f0609f0;
    public static final int userprofile_followCountTv = 0x7f0609f2;
    public static final int userprofile_foodies_icon = 0x7f060a05;
    public static final int userprofile_foodies_lightImv = 0x7f060a04;
    public static final int userprofile_foodies_touchView = 0x7f060a03;
    public static final int userprofile_foodies_tv = 0x7f060a06;
    public static final int userprofile_foodprint_icon = 0x7f060a0d;
    public static final int userprofile_foodprint_lightImv = 0x7f060a0c;
    /**
     * userprofile_foodprint_mapview is 0xa17, apart from the foodprint quartet at 0xa0b to 0xa0e.
     * Sharing a name prefix does not put an id in the same numeric run.
     */
    public static final int userprofile_foodprint_mapview = 0x7f060a17;
    public static final int userprofile_foodprint_touchView = 0x7f060a0b;
    public static final int userprofile_foodprint_tv = 0x7f060a0e;
    public static final int userprofile_footer_imv = 0x7f060a14;
    public static final int userprofile_layout_parentbg = 0x7f0609d9;
    public static final int userprofile_myeats_icon = 0x7f060a01;
    public static final int userprofile_myeats_lightImv = 0x7f060a00;
    public static final int userprofile_myeats_touchView = 0x7f0609ff;
    public static final int userprofile_myeats_tv = 0x7f060a02;
    public static final int userprofile_saycheeseBgView = 0x7f060a15;
    public static final int userprofile_saycheeseShadowImv = 0x7f060a16;
    public static final int userprofile_saycheese_icon = 0x7f060a09;
    public static final int userprofile_saycheese_lightImv = 0x7f060a08;
    public static final int userprofile_saycheese_touchView = 0x7f060a07;
    public static final int userprofile_saycheese_tv = 0x7f060a0a;
    public static final int userprofile_secondLine = 0x7f0609f7;
    public static final int userprofile_sexImv = 0x7f0609e7;
    public static final int userprofile_shareview = 0x7f060a24;
    public static final int userprofile_topInfo_leftView = 0x7f0609e3;
    public static final int userprofile_top_addressImv = 0x7f0609ec;
    public static final int userprofile_top_addressTv = 0x7f0609ed;
    public static final int userprofile_top_avaBg = 0x7f0609e4;
    public static final int userprofile_top_avatarImv = 0x7f0609e5;
    public static final int userprofile_top_contentMainView = 0x7f0609e2;
    public static final int userprofile_top_mainView = 0x7f0609e0;
    public static final int userprofile_top_nameTv = 0x7f0609eb;
    public static final int userprofile_top_sexAgeView = 0x7f0609e6;
    public static final int userprofile_top_userProfilebg = 0x7f0609e1;
    public static final int userprofile_unfollow = 0x7f0609ea;
    public static final int userprofile_userstatus = 0x7f0609ef;
    /**
     * At 0x7f060011 this is the smallest value listed, far below its alphabetical neighbours at
     * 0x7f0609ea and 0x7f060797.
     */
    public static final int vertical = 0x7f060011;
    /**
     * weixinShare (0x797) and weixinShare_friCircle (0x799) leave one number between them.
     */
    public static final int weixinShare = 0x7f060797;
    public static final int weixinShare_friCircle = 0x7f060799;
    /**
     * Each pager point id equals 0x259 + N for point N. For example, point3 is 0x259 + 3 = 0x25c,
     * and welcome_viewpager itself is 0x258.
     */
    public static final int welcome_pager_point1 = 0x7f06025a;
    public static final int welcome_pager_point2 = 0x7f06025b;
    public static final int welcome_pager_point3 = 0x7f06025c;
    public static final int welcome_pager_point4 = 0x7f06025d;
    public static final int welcome_pager_point5 = 0x7f06025e;
    public static final int welcome_viewpager = 0x7f060258;
    public static final int welcome_viewpager_point = 0x7f060259;
    /**
     * The seventeen wteDeals ids fill 0x898 to 0x8a8. wteDeals_dealPriceTv lacks the _item_
     * segment, so 'd' < 'i' lists it before the item ids, while oriPriceTv and rightCircleBg sort
     * after them. Numerically all three sit inside the run.
     */
    public static final int wteDeals_dealPriceTv = 0x7f06089f;
    public static final int wteDeals_item_bomImv = 0x7f06089b;
    public static final int wteDeals_item_centerImv = 0x7f06089c;
    public static final int wteDeals_item_centerInfoView = 0x7f0608a5;
    public static final int wteDeals_item_dealsDescri = 0x7f0608a7;
    public static final int wteDeals_item_dealsImv = 0x7f0608a2;
    public static final int wteDeals_item_dealsaddress = 0x7f0608a8;
    public static final int wteDeals_item_dealsvaildlayout = 0x7f0608a3;
    public static final int wteDeals_item_dealsvaildtv = 0x7f0608a4;
    public static final int wteDeals_item_distanceTv = 0x7f0608a1;
    public static final int wteDeals_item_leftImv = 0x7f060899;
    public static final int wteDeals_item_restoName = 0x7f0608a6;
    public static final int wteDeals_item_rightImv = 0x7f06089a;
    public static final int wteDeals_item_rightView = 0x7f06089d;
    public static final int wteDeals_item_topImv = 0x7f060898;
    public static final int wteDeals_oriPriceTv = 0x7f0608a0;
    public static final int wteDeals_rightCircleBg = 0x7f06089e;
    /**
     * The sixteen wteFood ids continue directly at 0x8a9 to 0x8b8, and the fourteen wteResto ids
     * follow at 0x8b9 to 0x8c6. Together with wteDeals they span 47 consecutive values.
     */
    public static final int wteFood_item_distanceTv = 0x7f0608b4;
    public static final int wteFood_item_foodImv = 0x7f0608ab;
    public static final int wteFood_item_foodInfoView = 0x7f0608aa;
    public static final int wteFood_item_foodNameTv = 0x7f0608b5;
    public static final int wteFood_item_foodReViewTv = 0x7f0608b6;
    public static final int wteFood_item_loveImv = 0x7f0608b2;
    public static final int wteFood_item_loveTv = 0x7f0608b3;
    public static final int wteFood_item_loveView = 0x7f0608b1;
    public static final int wteFood_item_mainView = 0x7f0608a9;
    public static final int wteFood_item_menuIconImv = 0x7f0608ac;
    public static final int wteFood_item_restoIconImv = 0x7f0608b7;
    public static final int wteFood_item_restoNameTv = 0x7f0608b8;
    public static final int wteFood_item_rightInfoView = 0x7f0608b0;
    public static final int wteFood_item_userAvarImv = 0x7f0608ae;
    public static final int wteFood_item_userInfoView = 0x7f0608ad;
    public static final int wteFood_item_userNameTv = 0x7f0608af;
    /**
     * wteMain ids and the wte_ ids below interleave by value from 0x887 to 0x897. For example, the
     * three wte_btn ids take 0x88a to 0x88c, between wteMain_title_btnView (0x889) and
     * wteMain_top_titleLine (0x88d).
     */
    public static final int wteMain_emptyView_fontImv = 0x7f060897;
    /**
     * The four filter ids rise in the order multiple 0x891, distance 0x892, like 0x893, price
     * 0x894. By name, distance and like are listed ahead of multiple.
     */
    public static final int wteMain_filter_distance = 0x7f060892;
    public static final int wteMain_filter_likeBtn = 0x7f060893;
    public static final int wteMain_filter_multiple = 0x7f060891;
    public static final int wteMain_filter_priceBtn = 0x7f060894;
    public static final int wteMain_title_btnBgImv = 0x7f060888;
    public static final int wteMain_title_btnView = 0x7f060889;
    public static final int wteMain_top_titleLine = 0x7f06088d;
    public static final int wteMain_top_titleView = 0x7f060887;
    public static final int wteResto_item_addrTv = 0x7f0608c5;
    public static final int wteResto_item_avarImv = 0x7f0608bb;
    public static final int wteResto_item_avarView = 0x7f0608ba;
    public static final int wteResto_item_dealImv = 0x7f0608c6;
    public static final int wteResto_item_distanceTv = 0x7f0608c1;
    public static final int wteResto_item_loveImv = 0x7f0608bf;
    public static final int wteResto_item_loveTv = 0x7f0608c0;
    public static final int wteResto_item_loveView = 0x7f0608be;
    public static final int wteResto_item_mainView = 0x7f0608b9;
    public static final int wteResto_item_officailImv = 0x7f0608bc;
    public static final int wteResto_item_restoIconImv = 0x7f0608c3;
    public static final int wteResto_item_restoNameTv = 0x7f0608c4;
    public static final int wteResto_item_restoNameView = 0x7f0608c2;
    public static final int wteResto_item_rightMainView = 0x7f0608bd;
    /**
     * wte_ entries follow every wteResto entry because '_' sorts after uppercase 'R'. Within them,
     * center (0x88b) is listed before left (0x88a) although its value is one higher.
     */
    public static final int wte_btn_center = 0x7f06088b;
    public static final int wte_btn_left = 0x7f06088a;
    public static final int wte_btn_right = 0x7f06088c;
    public static final int wte_img_loading = 0x7f060895;
    public static final int wte_main_emptyView = 0x7f060896;
    /**
     * wte_main_filterView is 0x890, one below wteMain_filter_multiple at 0x891, though it is
     * listed after all four filter ids.
     */
    public static final int wte_main_filterView = 0x7f060890;
}
