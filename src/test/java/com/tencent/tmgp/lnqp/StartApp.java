package com.tencent.tmgp.lnqp;

import com.belsaren.sdk.Data;

import org.junit.Test;

/** The README's start command: QPLiaoNing by its launcher intent, against the server stand-in. */
public class StartApp extends GameTestBase {
	@Test
	public void start() {
		System.out.println("init: share platforms " + Data.sharePlat + ", service phone " + Data.getServicePhone()
				+ ", logo " + Data.getAppLogo());
		System.out.println("uuid: " + game.GetUUID());
	}
}
