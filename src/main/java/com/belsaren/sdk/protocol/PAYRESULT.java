/*
 * Plain record of a finished payment, four string fields each mapped by @Column to a same-named
 * column of the PAYRESULT table, with no JSON conversion of its own.
 */
package com.belsaren.sdk.protocol;

import com.belsaren.sdk.tools.Column;
import com.belsaren.sdk.tools.Model;
import com.belsaren.sdk.tools.Table;

@Table(name = "PAYRESULT")
public class PAYRESULT extends Model {
    //商品名
    @Column(name = "goodsName")
    public String goodsName;
    //商品价格
    @Column(name = "goodsPrice")
    public String goodsPrice;
    //回调参数
    @Column(name = "cpParam")
    public String cpParam;
    //cp订单
    @Column(name = "cpOrder")
    public String cpOrder;
}
