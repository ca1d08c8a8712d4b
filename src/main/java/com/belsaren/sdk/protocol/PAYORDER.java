/*
 * Carries one payment order between JSON and a record annotated for the PAYINFO table: fromJson
 * copies seven string keys into the same-named fields and toJson writes them back under the same
 * keys, so the two round-trip.
 */
package com.belsaren.sdk.protocol;

import com.belsaren.sdk.tools.Column;
import com.belsaren.sdk.tools.Model;
import com.belsaren.sdk.tools.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PAYINFO")
public class PAYORDER extends Model {

    //订单号
    @Column(name="orderSn")
    public String orderSn;
    //支付金额
    @Column(name="goodsPrice")
    public String goodsPrice;
    //商品名字
    @Column(name="goodsName")
    public String goodsName;
    //支付类型
    @Column(name="payType")
    public String payType;
    //外部订单号
    @Column(name="cpOrder")
    public String cpOrder;
    //回调参数
    @Column(name="cpParam")
    public String cpParam;
    //回调地址
    @Column(name="callbackUrl")
    public String callbackUrl;
    /**
     * Returns null for a null object; otherwise every field is filled, because optString yields an
     * empty string for a missing key, so a parsed order never holds null strings.
     */
    public static PAYORDER fromJson(JSONObject jsonItem) throws JSONException{
        PAYORDER localItem = null;
        if (jsonItem == null){
            return null;
        }
        localItem = new PAYORDER();
        localItem.orderSn = jsonItem.optString("orderSn");
        localItem.goodsPrice = jsonItem.optString("goodsPrice");
        localItem.goodsName = jsonItem.optString("goodsName");
        localItem.payType = jsonItem.optString("payType");
        localItem.cpOrder = jsonItem.optString("cpOrder");
        localItem.cpParam = jsonItem.optString("cpParam");
        localItem.callbackUrl = jsonItem.optString("callbackUrl");
        return localItem;
    }
    /**
     * Builds a fresh object on each call; a field still null, as on an order built by hand, is
     * left out, since org.json put removes a key given null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("orderSn",orderSn);
        localItemObject.put("goodsPrice",goodsPrice);
        localItemObject.put("goodsName",goodsName);
        localItemObject.put("payType",payType);
        localItemObject.put("cpOrder",cpOrder);
        localItemObject.put("cpParam",cpParam);
        localItemObject.put("callbackUrl",callbackUrl);
        return localItemObject;
    }
}
