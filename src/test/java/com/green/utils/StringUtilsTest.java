package com.green.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The protocol forms' discount field: type "0" takes a discount of 0-1 with at most two decimals,
 * type "1" a whole amount greater than 1, as the field hints say.
 */
public class StringUtilsTest {

    @Test
    public void discountIsBetweenZeroAndOneWithAtMostTwoDecimals() {
        assertTrue(StringUtils.isCorrect("0.85"));
        assertTrue(StringUtils.isCorrect("1"));
        assertTrue(StringUtils.isCorrect("0.5"));
        assertFalse(StringUtils.isCorrect("0.855"));
        assertFalse(StringUtils.isCorrect("1.2"));
        assertFalse(StringUtils.isCorrect("85"));
        assertFalse(StringUtils.isCorrect(".8"));
    }

    @Test
    public void quotaIsAWholeNumberAboveOne() {
        assertTrue(StringUtils.isQuotaCorrect("2"));
        assertTrue(StringUtils.isQuotaCorrect("150"));
        assertFalse(StringUtils.isQuotaCorrect("1"));
        assertFalse(StringUtils.isQuotaCorrect("0"));
        assertFalse(StringUtils.isQuotaCorrect("150.5"));
        assertFalse(StringUtils.isQuotaCorrect("0150"));
    }
}
