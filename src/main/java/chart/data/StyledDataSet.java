package chart.data;

import data.BarEntry;

/**
 *
 * 扩展{@linkplain ExtendedDataSet}
 * DataSet<BarEntry>：> 数据集只支持条形图的条目
 *
 */
public interface StyledDataSet extends ExtendedDataSet<BarEntry> {
    //获取绘制顺序
    int getDrawOrder();
    //获取标签数量
    int getLabelCount();
    //获取值数量
    int getValueCount();
    //是否绘制边框
    boolean isDrawBorders();
    //以数组形式返回行标签
    String[] getLabelsArray();
    //获取Z索引
    int getZIndex();
    //获取边框宽度
    float getBorderWidth();

}
