package ui;

/** Holds what a web page hands on to the screen that follows it (the extras of a session time-out). */
public final class FragmentBuilder {
    public static final Companion Companion = new Companion();
    private static final FragmentBuilder BUILDER = new FragmentBuilder();

    private String extras;

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public static final class Companion {
        private Companion() {
        }

        public FragmentBuilder getBuilder() {
            return BUILDER;
        }
    }
}
