package chartdata;

/** One slice: its value, its label and the object it stands for. */
public class PieEntry extends ChartEntry {

    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(value, data);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
