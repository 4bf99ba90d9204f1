// Stand-in for MPAndroidChart's bar data set interface (IBarDataSet): a type the chart data holds.
package d4;

public interface a_2 {
}
