package com.tencent.tmgp.lnqp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belsaren.sdk.Data;

import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void startFillsDataFromTheServersInitAnswer() {
		assertEquals(server.sharePlat, Data.sharePlat);
		assertEquals(server.servicePhone, Data.getServicePhone());
		// The logo URL starts with the server's base URL, which holds a free port chosen at start,
		// so only that prefix is compared.
		assertTrue(Data.getAppLogo().startsWith(System.getProperty("platform.url")));
		String uuid = game.GetUUID();
		assertEquals(uuid, bridge.GetUUID());
		// Another install of the game, on another device without an id, gets another uuid.
		game.getSharedPreferences("device", Context.MODE_PRIVATE).edit().clear().commit();
		assertNotEquals(uuid, bridge.GetUUID());
	}
}
