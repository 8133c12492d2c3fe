/*
 * Checks PAY's lookups. Point 12 has a name and a price of 400, and 13 has a description. Point 19
 * gives a null name and a price of 0, and point 0 gives a null description.
 */
package com.seltarel.pay.cyxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PAYTest {

	@Test
	public void lookupsFindAPointAndGiveNullOrZeroForAnUnknownType() {
		assertEquals("超级礼包", PAY.getName(12));
		assertEquals(400, PAY.getMoney(12));
		assertEquals("满意这个新角色吗?仅需10元,一生相伴!", PAY.getDesc(13));
		assertNull(PAY.getName(19));
		assertEquals(0, PAY.getMoney(19));
		assertNull(PAY.getDesc(0));
	}
}
