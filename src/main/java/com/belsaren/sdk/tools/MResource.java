/*
 * Resolves a resource id by type and name at runtime; getIdentifier returns 0 for an unknown name.
 */
package com.belsaren.sdk.tools;

import android.content.Context;

//按名字查找资源ID，SDK不依赖宿主的R类
public class MResource {
	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
