package chartdata;

/** One value of a chart with the object it stands for. */
public class ChartEntry {

    private final float value;
    private final Object data;

    public ChartEntry(float value, Object data) {
        this.value = value;
        this.data = data;
    }

    public float getValue() {
        return value;
    }

    public Object getData() {
        return data;
    }
}
