package d6;

/**
 * The Play services OnCompleteListener under its shrunk name: called with the finished task.
 */
public interface d_2 {
    void a(i_2 task);
}
