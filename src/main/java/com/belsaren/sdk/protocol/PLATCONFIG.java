/*
 * Platform settings read from JSON: three string fields mapped to PLATCONFIG columns plus a list
 * of share platform names, which has no @Column and so travels only through JSON. fromJson and
 * toJson use the same keys, with sharePlat as a JSON array.
 */
package com.belsaren.sdk.protocol;

import com.belsaren.sdk.tools.Column;
import com.belsaren.sdk.tools.Model;
import com.belsaren.sdk.tools.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PLATCONFIG")
public class PLATCONFIG extends Model {
    //应用logo
    @Column(name = "appLogo")
    public String appLogo;
    //服务器地址
    @Column(name = "serverHost")
    public String serverHost;
    //客服电话
    @Column(name = "servicePhone")
    public String servicePhone;
    //分享平台
    public ArrayList<String> sharePlat = new ArrayList<String>();

    public static PLATCONFIG fromJson(JSONObject jsonItem) throws JSONException{
        PLATCONFIG localItem = null;
        if (jsonItem == null){
            return null;
        }
        localItem = new PLATCONFIG();
        localItem.appLogo = jsonItem.optString("appLogo");
        localItem.serverHost = jsonItem.optString("serverHost");
        localItem.servicePhone = jsonItem.optString("servicePhone");

        // A missing or non-array sharePlat leaves the list empty instead of failing.
        JSONArray subItemArray = jsonItem.optJSONArray("sharePlat");
        if (subItemArray != null){
            for (int i=0; i<subItemArray.length(); i++){
                // Each element is turned into text, so a number such as 3 is stored as "3"; empty
                // entries are skipped, so ["a","","b"] yields two names.
                String item = subItemArray.get(i).toString();
                if (!item.equals("")){
                    localItem.sharePlat.add(item);
                }
            }
        }
        return localItem;
    }
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        // The array is always written, even when the list is empty, so the output always carries a
        // sharePlat key.
        JSONArray itemJSONArray = new JSONArray();
        localItemObject.put("appLogo",appLogo);
        localItemObject.put("serverHost",serverHost);
        localItemObject.put("servicePhone",servicePhone);
        for (int i=0; i<sharePlat.size(); i++) {
            String itemData = sharePlat.get(i);
            itemJSONArray.put(itemData);
        }
        localItemObject.put("sharePlat",itemJSONArray);
        return localItemObject;
    }
}
