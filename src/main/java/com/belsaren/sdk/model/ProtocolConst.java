package com.belsaren.sdk.model;

/**
 * Holds server paths relative to a host. The host is picked from Web_IsLine in getAbsoluteUrl,
 * unless the "platform.url" system property names one.
 */
public class ProtocolConst {

    //////////////////////////////////////////////////////////
    //网页URL

    //执行环境
    //0:测试
    public static int Web_IsLine = 3;

    //注册协议页面
    public static String Web_reg = "Static/register_agreement.html";

    //分享下载页面
    public static String Web_share = "Home/Index/download.html";

    //帮助页面
    public static String Web_help = "Api/Web/help.html";

    //关于页面
    public static String Web_about = "Api/Web/about.html";
    ////////////////////////////////////////////////////
    //点击游戏图标分享的游戏页面
    public static String Web_join = "Api/WebUser/intoSSApp.html";
    //分享游戏URL
    public static String Web_shareGame = "Api/UserInfo/gameShare";

    //////////////////////////////////////////////////////////
    //网络接口

    //初始化
    public static String Net_Init = "Api/Init/init";

    //发送注册验证码
    public static String Net_CodeReg = "Api/SMS/register";
    //发送找回密码验证码
    public static String Net_CodeFind = "Api/SMS/passwordRetrieve";

    //用户注册
    public static String Net_UserReg = "Api/User/register";
    //用户登录
    public static String Net_UserLogin = "Api/User/login";
    //忘记密码
    public static String Net_UserFindPass = "Api/User/passwordRetrieve";

    //修改密码
    public static String Net_UserChangePass = "Api/UserInfo/alterPassword";

    //用户获取基础信息
    public static String Net_UserBaseInfo = "Api/UserInfo/baseInfo";

    //更换头像
    public static String Net_UserHeadUp = "Api/UserInfo/head";
    //获取头像
    public static String Net_UserHeadDown = "Api/UserInfo/getUserHead";

    //充值列表
    public static String Net_PayTypeList = "Api/Pay/payTypeList";

    //提交订单
    public static String Net_PayOrder = "Api/Pay/payOrder";
    //获取订单状态
    public static String Net_PayState = "Api/Pay/getOrderStatus";
    //获取微信订单签名
    public static String Net_PayCharge = "Api/WxPay/getSign";

    public static String getAbsoluteUrl(String sUrl){
        // The "platform.url" system property, when set, points every request at that server.
        String host = System.getProperty("platform.url");
        if (host != null){
            return host+sUrl;
        }

        if (Web_IsLine == 0){
            return "https://test.sdk-platform.example/"+sUrl;
        }
        else if (Web_IsLine == 1){
            return "https://www.sdk-platform.example/"+sUrl;
        }
        else if (Web_IsLine == 2){
            return "https://staging.sdk-platform.example/"+sUrl;
        }
        else if (Web_IsLine == 3){
            // Values 2 and 3 both resolve to the staging host.
            return "https://staging.sdk-platform.example/"+sUrl;
        }
        else if (Web_IsLine == 4){
            return "https://backup.sdk-platform.example/"+sUrl;
        }
        // Any value outside 0 to 4 falls back to the same host as 1.
        return "https://www.sdk-platform.example/"+sUrl;
    }


}
