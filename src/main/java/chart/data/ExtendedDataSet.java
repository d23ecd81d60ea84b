package chart.data;

import data.ChartEntry;

/**
 * 扩展{@linkplain DataSet}，增加数据集索引
 *
 * */
public interface ExtendedDataSet<T extends ChartEntry> extends DataSet<T> {
    // 获取数据集索引
    int getDataSetIndex();


}
