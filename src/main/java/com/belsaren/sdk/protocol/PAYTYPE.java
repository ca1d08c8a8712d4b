/*
 * Describes one payment option, title, name and logo, as a PAYTYPE table record that converts to
 * and from JSON with matching keys.
 */
package com.belsaren.sdk.protocol;

import com.belsaren.sdk.tools.Column;
import com.belsaren.sdk.tools.Model;
import com.belsaren.sdk.tools.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PAYTYPE")
public class PAYTYPE extends Model {
    //标题
    @Column(name = "title")
    public String title;
    //名字
    @Column(name = "name")
    public String name;
    //logo
    @Column(name = "logo")
    public String logo;

    /**
     * Null in gives null out; absent keys become empty strings rather than null.
     */
    public static PAYTYPE fromJson(JSONObject jsonItem) throws JSONException{
        PAYTYPE localItem = null;
        if (jsonItem == null){
            return null;
        }
        localItem = new PAYTYPE();
        localItem.title = jsonItem.optString("title");
        localItem.name = jsonItem.optString("name");
        localItem.logo = jsonItem.optString("logo");
        return localItem;
    }
    /**
     * Writes the three fields under the same keys fromJson reads.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("title",title);
        localItemObject.put("name",name);
        localItemObject.put("logo",logo);
        return localItemObject;
    }
}
