package d6;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * The Play services Task under its shrunk name, with the calls the code makes under their shrunk
 * names; each hands on to the wrapped {@link Task}.
 */
public final class i_2<T> {
    private final Task<T> task;

    public i_2(Task<T> task) {
        this.task = task;
    }

    /** isSuccessful(). */
    public final boolean r() {
        return task.isSuccessful();
    }

    /** getResult(). */
    public final T n() {
        return task.getResult();
    }

    /** getResult(exceptionType): throws the failure when it is of that type. */
    public final <X extends Throwable> T o(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    /** getException(). */
    public final Exception m() {
        return task.getException();
    }

    /** addOnSuccessListener(listener). */
    public final i_2<T> h(OnSuccessListener<? super T> listener) {
        return new i_2<>(task.addOnSuccessListener(listener));
    }

    /** addOnFailureListener(listener). */
    public final i_2<T> e(OnFailureListener listener) {
        return new i_2<>(task.addOnFailureListener(listener));
    }

    /** addOnCompleteListener(listener): the listener gets the finished task. */
    public final i_2<T> b(d_2 listener) {
        return new i_2<>(task.addOnCompleteListener(finished -> listener.a(new i_2<>(finished))));
    }
}
