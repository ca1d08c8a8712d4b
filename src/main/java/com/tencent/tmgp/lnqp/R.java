package com.tencent.tmgp.lnqp;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int push_bottom_in=0x7f040002;
        public static final int push_bottom_out=0x7f040003;
        public static final int push_left_in=0x7f040004;
        public static final int push_left_out=0x7f040005;
        public static final int push_right_in=0x7f040006;
        public static final int push_right_out=0x7f040007;
        public static final int push_top_in=0x7f040008;
        public static final int push_top_out=0x7f040009;
    }
    public static final class attr {
        public static final int border_color=0x7f010001;
        public static final int border_width=0x7f010000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int accsessory_arrow_left=0x7f020000;
        public static final int accsessory_arrow_right=0x7f020001;
        public static final int accsessory_check=0x7f020002;
        public static final int accsessory_checkno=0x7f020003;
        public static final int agent_info_bk=0x7f020004;
        public static final int anim_loading=0x7f020005;
        public static final int edit_bk=0x7f020006;
        public static final int edit_bk0=0x7f020007;
        public static final int find_codeget=0x7f020008;
        public static final int find_getback=0x7f020009;
        public static final int ic_game=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int icon_loader=0x7f02000d;
        public static final int icon_loading=0x7f02000e;
        public static final int icon_pay_wx=0x7f02000f;
        public static final int icon_pay_wy=0x7f020010;
        public static final int icon_pay_zfb=0x7f020011;
        public static final int join_app_btn=0x7f020012;
        public static final int login_findpass=0x7f020013;
        public static final int login_login=0x7f020014;
        public static final int login_register=0x7f020015;
        public static final int mid_bk=0x7f020016;
        public static final int pay_chek=0x7f020017;
        public static final int pay_chekno=0x7f020018;
        public static final int public_bk=0x7f020019;
        public static final int register_regist=0x7f02001a;
        public static final int shape=0x7f02001b;
        public static final int shape_gray=0x7f02001c;
        public static final int shape_join=0x7f02001d;
        public static final int shape_photo=0x7f02001e;
        public static final int shape_white=0x7f02001f;
        public static final int shape_yellow=0x7f020020;
        public static final int umeng_socialize_qq_on=0x7f020021;
        public static final int umeng_socialize_wechat=0x7f020022;
        public static final int umeng_socialize_wxcircle=0x7f020023;
        public static final int user_info_name=0x7f020024;
        public static final int user_info_pass=0x7f020025;
        public static final int user_info_phone=0x7f020026;
        public static final int xlistview_arrow=0x7f020027;
    }
    public static final class id {
        public static final int app_logo=0x7f090019;
        public static final int btn_camera=0x7f090014;
        public static final int btn_cancel=0x7f090016;
        public static final int btn_photo=0x7f090015;
        public static final int dialog_message=0x7f090009;
        public static final int dialog_title=0x7f090008;
        public static final int join_app_btn=0x7f090030;
        public static final int login_findpass=0x7f09001d;
        public static final int login_login=0x7f09001c;
        public static final int login_name=0x7f09001a;
        public static final int login_password=0x7f09001b;
        public static final int login_register=0x7f09001e;
        public static final int main_head=0x7f090000;
        public static final int main_headDown=0x7f090002;
        public static final int main_headUp=0x7f090001;
        public static final int main_join=0x7f090007;
        public static final int main_login=0x7f090003;
        public static final int main_pay=0x7f090004;
        public static final int main_share=0x7f090006;
        public static final int main_web=0x7f090005;
        public static final int no=0x7f09000c;
        public static final int parent=0x7f090013;
        public static final int pass_code=0x7f090022;
        public static final int pass_codeget=0x7f090023;
        public static final int pass_finish=0x7f090024;
        public static final int pass_name=0x7f09001f;
        public static final int pass_new1=0x7f090021;
        public static final int pass_phone=0x7f090020;
        public static final int pay_layout=0x7f090027;
        public static final int payment_item_icon=0x7f090011;
        public static final int payment_item_layout=0x7f090010;
        public static final int payment_item_name=0x7f090012;
        public static final int payment_list=0x7f090028;
        public static final int register_agree=0x7f09002e;
        public static final int register_code=0x7f09002b;
        public static final int register_codeget=0x7f09002c;
        public static final int register_name=0x7f090029;
        public static final int register_nineshop=0x7f09002f;
        public static final int register_password=0x7f09002a;
        public static final int register_regist=0x7f09002d;
        public static final int share_type_QQ=0x7f09000f;
        public static final int share_type_weixin=0x7f09000d;
        public static final int share_type_wxcircle=0x7f09000e;
        public static final int toast_text=0x7f090017;
        public static final int top_view_back=0x7f090018;
        public static final int update_cancel=0x7f09000a;
        public static final int user_pay_id=0x7f090025;
        public static final int user_pay_money=0x7f090026;
        public static final int webview_webView=0x7f090031;
        public static final int yes=0x7f09000b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int dialog_layout=0x7f030001;
        public static final int dialog_progress=0x7f030002;
        public static final int dialog_share=0x7f030003;
        public static final int pay_ment_cell=0x7f030004;
        public static final int photo_view=0x7f030005;
        public static final int toast_view=0x7f030006;
        public static final int top_view=0x7f030007;
        public static final int user_login_view=0x7f030008;
        public static final int user_passfind_view=0x7f030009;
        public static final int user_pay_view=0x7f03000a;
        public static final int user_regist_view=0x7f03000b;
        public static final int web_bottom_view=0x7f03000c;
        public static final int webview=0x7f03000d;
    }
    public static final class raw {
        public static final int china_city_name=0x7f050000;
    }
    public static final class string {
        public static final int GamePay=0x7f070029;
        public static final int app_RMB=0x7f070015;
        public static final int app_back=0x7f070007;
        public static final int app_city=0x7f07000f;
        public static final int app_default=0x7f07000b;
        public static final int app_delete=0x7f070013;
        public static final int app_edit=0x7f070008;
        public static final int app_exchange=0x7f07000e;
        public static final int app_finish=0x7f07000a;
        public static final int app_input=0x7f070010;
        public static final int app_join=0x7f07000d;
        public static final int app_loading=0x7f070017;
        public static final int app_name=0x7f070000;
        public static final int app_next=0x7f070012;
        public static final int app_open=0x7f07000c;
        public static final int app_result=0x7f070016;
        public static final int app_search=0x7f070011;
        public static final int app_sure=0x7f070009;
        public static final int app_title=0x7f070006;
        public static final int app_zero=0x7f070014;
        public static final int dialog_cancel=0x7f070023;
        public static final int dialog_ensure=0x7f070022;
        public static final int dialog_message=0x7f070021;
        public static final int dialog_title=0x7f070020;
        public static final int join_app_title=0x7f07005a;
        public static final int login_findpass=0x7f070031;
        public static final int login_login=0x7f07002a;
        public static final int login_logingo=0x7f07002f;
        public static final int login_password=0x7f07002c;
        public static final int login_passwordhint=0x7f07002e;
        public static final int login_register=0x7f070030;
        public static final int login_username=0x7f07002b;
        public static final int login_usernamehint=0x7f07002d;
        public static final int main_join=0x7f070005;
        public static final int main_login=0x7f070001;
        public static final int main_pay=0x7f070002;
        public static final int main_share=0x7f070004;
        public static final int main_web=0x7f070003;
        public static final int pass_change=0x7f070040;
        public static final int pass_name=0x7f070041;
        public static final int pass_namehint=0x7f070042;
        public static final int pass_new1=0x7f070045;
        public static final int pass_new1hint=0x7f070046;
        public static final int pass_new2=0x7f070047;
        public static final int pass_new2hint=0x7f070048;
        public static final int pass_old=0x7f070043;
        public static final int pass_oldhint=0x7f070044;
        public static final int pass_phone=0x7f070049;
        public static final int pass_phonehint=0x7f07004a;
        public static final int pass_sub=0x7f07004b;
        public static final int register_agree=0x7f07003b;
        public static final int register_agree_noempty=0x7f07003f;
        public static final int register_code=0x7f070035;
        public static final int register_codeget=0x7f070036;
        public static final int register_codehint=0x7f07003a;
        public static final int register_codetext=0x7f07003d;
        public static final int register_confhint=0x7f070039;
        public static final int register_confirm=0x7f070034;
        public static final int register_name=0x7f070032;
        public static final int register_namehint=0x7f070037;
        public static final int register_nineshop=0x7f07003c;
        public static final int register_passhint=0x7f070038;
        public static final int register_password=0x7f070033;
        public static final int register_regist=0x7f07003e;
        public static final int share_type_QQ=0x7f07001a;
        public static final int share_type_weixin=0x7f070018;
        public static final int share_type_wxcircle=0x7f070019;
        public static final int user_head_camre=0x7f07004e;
        public static final int user_head_cancel=0x7f07004f;
        public static final int user_head_checkphoto=0x7f070054;
        public static final int user_head_no_camera=0x7f070051;
        public static final int user_head_no_photo=0x7f070055;
        public static final int user_head_not_valid=0x7f070052;
        public static final int user_head_photo=0x7f07004d;
        public static final int user_head_preview=0x7f070053;
        public static final int user_head_state=0x7f070050;
        public static final int user_head_title=0x7f07004c;
        public static final int user_info_gold=0x7f070057;
        public static final int user_info_money=0x7f070058;
        public static final int user_info_reward=0x7f070059;
        public static final int user_info_uid=0x7f070056;
        public static final int user_pay_go=0x7f07001b;
        public static final int user_pay_id=0x7f07001d;
        public static final int user_pay_list=0x7f07001c;
        public static final int user_pay_money=0x7f07001f;
        public static final int user_pay_name=0x7f07001e;
        public static final int warn_no_code=0x7f070027;
        public static final int warn_no_name=0x7f070024;
        public static final int warn_no_password=0x7f070026;
        public static final int warn_no_phone=0x7f070025;
        public static final int warn_password_same=0x7f070028;
    }
    public static final class style {
        public static final int AnimBottom=0x7f080003;
        public static final int AnimationPreview=0x7f080002;
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int dialog=0x7f080004;
    }
    public static final class styleable {
        public static final int[] CircleImageView={
            0x7f010000, 0x7f010001
        };
        public static final int CircleImageView_border_color=1;
        public static final int CircleImageView_border_width=0;
    }
}
