package com.pellevel.game_utils;

public final class R {

    public static final class anim {
        public static final int fade_in = 2130968576;
        public static final int fade_out = 2130968577;
        public static final int push_bottom_in = 2130968578;
        public static final int push_bottom_out = 2130968579;
        public static final int push_left_in = 2130968580;
        public static final int push_left_out = 2130968581;
        public static final int push_right_in = 2130968582;
        public static final int push_right_out = 2130968583;
        public static final int push_top_in = 2130968584;
        public static final int push_top_out = 2130968585;
    }

    public static final class attr {
        public static final int border_color = 2130771969;
        public static final int border_width = 2130771968;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int accsessory_arrow_left = 2130837504;
        public static final int accsessory_arrow_right = 2130837505;
        public static final int accsessory_check = 2130837506;
        public static final int accsessory_checkno = 2130837507;
        public static final int agent_info_bk = 2130837508;
        public static final int anim_loading = 2130837509;
        public static final int edit_bk = 2130837510;
        public static final int edit_bk0 = 2130837511;
        public static final int find_codeget = 2130837512;
        public static final int find_getback = 2130837513;
        public static final int ic_game = 2130837514;
        public static final int ic_launcher = 2130837515;
        public static final int icon_loader = 2130837517;
        public static final int icon_loading = 2130837518;
        public static final int icon_pay_wx = 2130837519;
        public static final int icon_pay_wy = 2130837520;
        public static final int icon_pay_zfb = 2130837521;
        public static final int join_app_btn = 2130837522;
        public static final int login_findpass = 2130837523;
        public static final int login_login = 2130837524;
        public static final int login_register = 2130837525;
        public static final int mid_bk = 2130837526;
        public static final int pay_chek = 2130837527;
        public static final int pay_chekno = 2130837528;
        public static final int public_bk = 2130837529;
        public static final int register_regist = 2130837530;
        public static final int shape = 2130837531;
        public static final int shape_gray = 2130837532;
        public static final int shape_join = 2130837533;
        public static final int shape_photo = 2130837534;
        public static final int shape_white = 2130837535;
        public static final int shape_yellow = 2130837536;
        public static final int umeng_socialize_qq_on = 2130837537;
        public static final int umeng_socialize_wechat = 2130837538;
        public static final int umeng_socialize_wxcircle = 2130837539;
        public static final int user_info_name = 2130837540;
        public static final int user_info_pass = 2130837541;
        public static final int user_info_phone = 2130837542;
        public static final int xlistview_arrow = 2130837543;
    }

    public static final class id {
        public static final int app_logo = 2131296281;
        public static final int btn_camera = 2131296276;
        public static final int btn_cancel = 2131296278;
        public static final int btn_photo = 2131296277;
        public static final int dialog_message = 2131296265;
        public static final int dialog_title = 2131296264;
        public static final int join_app_btn = 2131296304;
        public static final int login_findpass = 2131296285;
        public static final int login_login = 2131296284;
        public static final int login_name = 2131296282;
        public static final int login_password = 2131296283;
        public static final int login_register = 2131296286;
        public static final int main_head = 2131296256;
        public static final int main_headDown = 2131296258;
        public static final int main_headUp = 2131296257;
        public static final int main_join = 2131296263;
        public static final int main_login = 2131296259;
        public static final int main_pay = 2131296260;
        public static final int main_share = 2131296262;
        public static final int main_web = 2131296261;
        public static final int no = 2131296268;
        public static final int parent = 2131296275;
        public static final int pass_code = 2131296290;
        public static final int pass_codeget = 2131296291;
        public static final int pass_finish = 2131296292;
        public static final int pass_name = 2131296287;
        public static final int pass_new1 = 2131296289;
        public static final int pass_phone = 2131296288;
        public static final int pay_layout = 2131296295;
        public static final int payment_item_icon = 2131296273;
        public static final int payment_item_layout = 2131296272;
        public static final int payment_item_name = 2131296274;
        public static final int payment_list = 2131296296;
        public static final int register_agree = 2131296302;
        public static final int register_code = 2131296299;
        public static final int register_codeget = 2131296300;
        public static final int register_name = 2131296297;
        public static final int register_nineshop = 2131296303;
        public static final int register_password = 2131296298;
        public static final int register_regist = 2131296301;
        public static final int share_type_QQ = 2131296271;
        public static final int share_type_weixin = 2131296269;
        public static final int share_type_wxcircle = 2131296270;
        public static final int toast_text = 2131296279;
        public static final int top_view_back = 2131296280;
        public static final int update_cancel = 2131296266;
        public static final int user_pay_id = 2131296293;
        public static final int user_pay_money = 2131296294;
        public static final int webview_webView = 2131296305;
        public static final int yes = 2131296267;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int dialog_layout = 2130903041;
        public static final int dialog_progress = 2130903042;
        public static final int dialog_share = 2130903043;
        public static final int pay_ment_cell = 2130903044;
        public static final int photo_view = 2130903045;
        public static final int toast_view = 2130903046;
        public static final int top_view = 2130903047;
        public static final int user_login_view = 2130903048;
        public static final int user_passfind_view = 2130903049;
        public static final int user_pay_view = 2130903050;
        public static final int user_regist_view = 2130903051;
        public static final int web_bottom_view = 2130903052;
        public static final int webview = 2130903053;
    }

    public static final class raw {
        public static final int china_city_name = 2131034112;
    }

    public static final class string {
        public static final int GamePay = 2131165225;
        public static final int app_RMB = 2131165205;
        public static final int app_back = 2131165191;
        public static final int app_city = 2131165199;
        public static final int app_default = 2131165195;
        public static final int app_delete = 2131165203;
        public static final int app_edit = 2131165192;
        public static final int app_exchange = 2131165198;
        public static final int app_finish = 2131165194;
        public static final int app_input = 2131165200;
        public static final int app_join = 2131165197;
        public static final int app_loading = 2131165207;
        public static final int app_name = 2131165184;
        public static final int app_next = 2131165202;
        public static final int app_open = 2131165196;
        public static final int app_result = 2131165206;
        public static final int app_search = 2131165201;
        public static final int app_sure = 2131165193;
        public static final int app_title = 2131165190;
        public static final int app_zero = 2131165204;
        public static final int dialog_cancel = 2131165219;
        public static final int dialog_ensure = 2131165218;
        public static final int dialog_message = 2131165217;
        public static final int dialog_title = 2131165216;
        public static final int join_app_title = 2131165274;
        public static final int login_findpass = 2131165233;
        public static final int login_login = 2131165226;
        public static final int login_logingo = 2131165231;
        public static final int login_password = 2131165228;
        public static final int login_passwordhint = 2131165230;
        public static final int login_register = 2131165232;
        public static final int login_username = 2131165227;
        public static final int login_usernamehint = 2131165229;
        public static final int main_join = 2131165189;
        public static final int main_login = 2131165185;
        public static final int main_pay = 2131165186;
        public static final int main_share = 2131165188;
        public static final int main_web = 2131165187;
        public static final int pass_change = 2131165248;
        public static final int pass_name = 2131165249;
        public static final int pass_namehint = 2131165250;
        public static final int pass_new1 = 2131165253;
        public static final int pass_new1hint = 2131165254;
        public static final int pass_new2 = 2131165255;
        public static final int pass_new2hint = 2131165256;
        public static final int pass_old = 2131165251;
        public static final int pass_oldhint = 2131165252;
        public static final int pass_phone = 2131165257;
        public static final int pass_phonehint = 2131165258;
        public static final int pass_sub = 2131165259;
        public static final int register_agree = 2131165243;
        public static final int register_agree_noempty = 2131165247;
        public static final int register_code = 2131165237;
        public static final int register_codeget = 2131165238;
        public static final int register_codehint = 2131165242;
        public static final int register_codetext = 2131165245;
        public static final int register_confhint = 2131165241;
        public static final int register_confirm = 2131165236;
        public static final int register_name = 2131165234;
        public static final int register_namehint = 2131165239;
        public static final int register_nineshop = 2131165244;
        public static final int register_passhint = 2131165240;
        public static final int register_password = 2131165235;
        public static final int register_regist = 2131165246;
        public static final int share_type_QQ = 2131165210;
        public static final int share_type_weixin = 2131165208;
        public static final int share_type_wxcircle = 2131165209;
        public static final int user_head_camre = 2131165262;
        public static final int user_head_cancel = 2131165263;
        public static final int user_head_checkphoto = 2131165268;
        public static final int user_head_no_camera = 2131165265;
        public static final int user_head_no_photo = 2131165269;
        public static final int user_head_not_valid = 2131165266;
        public static final int user_head_photo = 2131165261;
        public static final int user_head_preview = 2131165267;
        public static final int user_head_state = 2131165264;
        public static final int user_head_title = 2131165260;
        public static final int user_info_gold = 2131165271;
        public static final int user_info_money = 2131165272;
        public static final int user_info_reward = 2131165273;
        public static final int user_info_uid = 2131165270;
        public static final int user_pay_go = 2131165211;
        public static final int user_pay_id = 2131165213;
        public static final int user_pay_list = 2131165212;
        public static final int user_pay_money = 2131165215;
        public static final int user_pay_name = 2131165214;
        public static final int warn_no_code = 2131165223;
        public static final int warn_no_name = 2131165220;
        public static final int warn_no_password = 2131165222;
        public static final int warn_no_phone = 2131165221;
        public static final int warn_password_same = 2131165224;
    }

    public static final class style {
        public static final int AnimBottom = 2131230723;
        public static final int AnimationPreview = 2131230722;
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int dialog = 2131230724;
    }

    public static final class styleable {
        public static final int[] CircleImageView = {2130771968, 2130771969};
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
    }
}
