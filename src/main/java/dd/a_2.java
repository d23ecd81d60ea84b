package dd;

/** The lifecycle of an activity's retained scope (Hilt's, under its shortened name). */
public interface a_2 {
}
