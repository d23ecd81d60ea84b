package app.parcel;

public interface ApiTypes {
    /**
     * Returns the label of the Result that getResult() gives back.
     */
    public static class ResultAdapter extends com.google.android.gms.common.api.Response<ApiTypes.Result> {
        public String fetchLabel() {
            return getResult().getLabel();
        }
    }

    @Deprecated
    public static interface Result extends com.google.android.gms.common.api.Result {
        String getLabel();
    }
}
