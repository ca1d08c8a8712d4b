/*
 * Root of the record classes, holding a private Long Id column, null until set.
 */
package com.belsaren.sdk.tools;

public abstract class Model {

	@Column(name = "Id")
	private Long mId = null;
}
