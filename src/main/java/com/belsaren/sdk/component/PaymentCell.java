/*
 * Builds one row of a payment-method list by inflating a layout into this LinearLayout and binding
 * a PAYTYPE's title and logo to it. setData is meant to be called after construction. setCheck
 * only records bCheck for whatever code owns the row and changes nothing on screen.
 */
package com.belsaren.sdk.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsaren.sdk.LcPlatform;
import com.belsaren.sdk.protocol.PAYTYPE;
import com.belsaren.sdk.tools.MResource;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PaymentCell extends LinearLayout{
	public LinearLayout payment_item_layout;
	public ImageView payment_item_icon;
	public TextView payment_item_fee;
	public TextView payment_item_name;
	public boolean bCheck = false;
	private Context mContext;
	public PaymentCell(Context context) {
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int id = MResource.getIdByName(context, "layout", "pay_ment_cell");
		// Inflating with this cell as the root attaches the layout's views to it, which is why
		// findViewById on the cell finds them.
		inflater.inflate(id, this);
		
		payment_item_layout = (LinearLayout)findViewById(MResource.getIdByName(context, "id", "payment_item_layout"));
		payment_item_icon = (ImageView)findViewById(MResource.getIdByName(context, "id", "payment_item_icon"));
		payment_item_name = (TextView)findViewById(MResource.getIdByName(context, "id", "payment_item_name"));
		
	}
	public void setData(PAYTYPE pt)
	{
		
		payment_item_name.setText(String.valueOf(pt.title));
		// The logo is loaded only when the value is non-null and non-empty; otherwise the icon
		// keeps what the layout gave it.
		if(pt.logo!=null && pt.logo.equals("")==false)
		{
			ImageLoader imageloader = ImageLoader.getInstance();
			imageloader.displayImage(pt.logo, payment_item_icon,LcPlatform.getInstance().options);
		}
	}
	public void setCheck(boolean b)
	{
		if(b)
		{
			bCheck = true;
		}
		else
		{
			bCheck = false;
		}
	}
}
