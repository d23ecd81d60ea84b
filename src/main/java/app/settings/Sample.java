/*
 * Plain holder for a min and max value, a timestamp and a label.
 */
package app.settings;

public final class Sample {

    double minValue, maxValue;
    long timestamp;
    String label;
}
