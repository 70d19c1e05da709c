package com.talretix.preparationtools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.URLHelper;

import org.junit.Test;

public class UtilRulesTest {

	@Test
	public void gatewayPathsBecomeFullUrlsAndFullUrlsStay() {
		assertEquals(URLHelper.SERVER + "upload/a.png", URLHelper.getFullUrl("/upload/a.png"));
		assertEquals(URLHelper.SERVER + "upload/a.png", URLHelper.getFullUrl("upload/a.png"));
		assertEquals("https://x.test/a.png", URLHelper.getFullUrl("https://x.test/a.png"));
		assertNull(URLHelper.getFullUrl(""));
	}

	@Test
	public void serverTimesAndAmountsAreShownInTheirFormat() {
		assertEquals("2026-12-01 09:00", DateTimeFormatUtil.format("2026-12-01 09:00:30"));
		assertEquals("", DateTimeFormatUtil.format(null));
		assertEquals("12.50", DecimalFormatUtil.format("12.5"));
		assertEquals("3.00", DecimalFormatUtil.format(3));
		assertEquals(4.5f, DecimalFormatUtil.roundRating(4.3f), 0f);
		assertEquals(4.2f, DecimalFormatUtil.formatScore(4.1666f), 0f);
	}
}
