package m4;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;

/** The services library's response over a call result under its shrunk name. */
public class k_2<R extends Result> extends Response<R> {

    /** getResult. */
    public R a() {
        return getResult();
    }
}
