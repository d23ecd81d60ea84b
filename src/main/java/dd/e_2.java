package dd;

/** The lifecycle of a view model (Hilt's, under its shortened name). */
public interface e_2 {
}
