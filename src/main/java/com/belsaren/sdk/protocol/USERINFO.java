/*
 * Profile of the signed-in user as a USERINFO table record, with userId declared unique, converted
 * to and from JSON under keys identical to the field names. Counts, flags and ids are ints while
 * totalPoint, isBindPhone and ssAuth stay strings, and toJson writes each with the type fromJson
 * reads it as.
 */
package com.belsaren.sdk.protocol;

import com.belsaren.sdk.tools.Column;
import com.belsaren.sdk.tools.Model;
import com.belsaren.sdk.tools.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "USERINFO")
public class USERINFO extends Model {
    //用户ID
    @Column(name = "userId", unique=true)
    public int userId;
    //用户名称
    @Column(name = "userName")
    public String userName;
    //用户性别
    @Column(name = "sex")
    public int sex;
    //用户头像
    @Column(name = "headImg")
    public String headImg;
    //新头像状态
    @Column(name = "newHeadStatus")
    public int newHeadStatus;
    //豆子数量
    @Column(name = "totalPoint")
    public String totalPoint;
    //用户昵称
    @Column(name = "nickName")
    public String nickName;
    //代理资格
    @Column(name = "isAgent")
    public int isAgent;
    //店铺资格
    @Column(name = "isStore")
    public int isStore;
    //是否绑定手机
    @Column(name = "isBindPhone")
    public String isBindPhone;
    //ss资格
    @Column(name = "ssAuth")
    public String ssAuth;
    //渠道号1级
    @Column(name = "firstChannelId")
    public int firstChannelId;
    //渠道号2级
    @Column(name = "secondChannelId")
    public int secondChannelId;
    //推荐人ID
    @Column(name = "refereeUid")
    public int refereeUid;
    /**
     * Returns null for null input. optInt gives 0 for a key that is missing or not numeric, and
     * accepts a numeric string, so {"userId":"42"} sets userId to 42 while an absent sex leaves 0.
     */
    public static USERINFO fromJson(JSONObject jsonItem) throws JSONException{
        USERINFO localItem = null;
        if (jsonItem == null){
            return null;
        }
        localItem = new USERINFO();
        localItem.userId = jsonItem.optInt("userId");
        localItem.userName = jsonItem.optString("userName");
        localItem.sex = jsonItem.optInt("sex");
        localItem.headImg = jsonItem.optString("headImg");
        localItem.newHeadStatus = jsonItem.optInt("newHeadStatus");
        // Kept as a string, so a value like "1,200" that is not a plain number survives the round
        // trip unchanged.
        localItem.totalPoint = jsonItem.optString("totalPoint");
        localItem.nickName = jsonItem.optString("nickName");
        localItem.isAgent = jsonItem.optInt("isAgent");
        localItem.isStore = jsonItem.optInt("isStore");
        // Unlike isAgent and isStore, this flag is read as a string, so a JSON true arrives as
        // "true" and a 1 as "1".
        localItem.isBindPhone = jsonItem.optString("isBindPhone");
        localItem.ssAuth = jsonItem.optString("ssAuth");
        localItem.firstChannelId = jsonItem.optInt("firstChannelId");
        localItem.secondChannelId = jsonItem.optInt("secondChannelId");
        localItem.refereeUid = jsonItem.optInt("refereeUid");
        return localItem;
    }
    /**
     * Int fields are always written, so an unset id appears as 0 rather than being left out;
     * string fields still null are omitted.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("userId",userId);
        localItemObject.put("userName",userName);
        localItemObject.put("sex",sex);
        localItemObject.put("headImg",headImg);
        localItemObject.put("newHeadStatus",newHeadStatus);
        localItemObject.put("totalPoint",totalPoint);
        localItemObject.put("nickName",nickName);
        localItemObject.put("isAgent",isAgent);
        localItemObject.put("isStore",isStore);
        localItemObject.put("isBindPhone",isBindPhone);
        localItemObject.put("ssAuth",ssAuth);
        localItemObject.put("firstChannelId",firstChannelId);
        localItemObject.put("secondChannelId",secondChannelId);
        localItemObject.put("refereeUid",refereeUid);
        return localItemObject;
    }
}
