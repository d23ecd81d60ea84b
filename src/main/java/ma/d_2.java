package ma;

import java.util.List;

/** The data of a chart drawn over x and y axes (under its shrunk name). */
public class d_2<T> extends i_2<T> {

    public d_2(List<T> dataSets) {
        super(dataSets);
    }
}
