/*
 * Stand-in for the Visual Numerics math library's Statistics class, which can't be had.
 * Only the member that the program calls; it hands on to Apache Commons Math.
 */
package VisualNumerics.math;

import org.apache.commons.math3.stat.descriptive.moment.StandardDeviation;

public class Statistics {

    /** Sample standard deviation (divides by n - 1). */
    public static double standardDeviation(double[] x) {
        return new StandardDeviation(true).evaluate(x);
    }
}
