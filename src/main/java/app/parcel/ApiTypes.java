package app.parcel;

public interface ApiTypes {
    /**
     * Returns the label of the Result that a() gives back.
     */
    public static class ResultAdapter extends m4.k_2<ApiTypes.Result> {
        public String fetchLabel() {
            return a().getLabel();
        }
    }

    @Deprecated
    public static interface Result extends com.google.android.gms.common.api.Result {
        String getLabel();
    }
}
