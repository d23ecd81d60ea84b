package chartcomponents;

/** A part of a chart drawn besides its data (legend, description), on or off. */
public class ChartComponent {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
