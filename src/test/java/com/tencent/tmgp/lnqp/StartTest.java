package com.tencent.tmgp.lnqp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belsaren.sdk.Data;

import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void startFillsDataFromTheServersInitAnswer() {
		assertEquals(server.sharePlat, Data.sharePlat);
		assertEquals(server.servicePhone, Data.getServicePhone());
		assertTrue(Data.getAppLogo().startsWith(System.getProperty("platform.url")));
		assertEquals("CANNOTGETPHONESER", game.GetUUID());
		assertEquals("CANNOTGETPHONESER", bridge.GetUUID());
	}
}
