/*
 * Divides two doubles through decimal arithmetic.
 */
package com.wd.ad.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleUtil {

    /**
     * value1 / value2 computed with BigDecimal, to 10 decimal places.
     */
    public static double div(double value1, double value2) {
        // Double.toString keeps 0.1 as 0.1. div(1, 3) gives 0.3333333333, and a zero divisor
        // throws ArithmeticException.
        return new BigDecimal(Double.toString(value1))
                .divide(new BigDecimal(Double.toString(value2)), 10, RoundingMode.HALF_UP)
                .doubleValue();
    }
}
