package app.menu;

import com.google.gson.annotations.SerializedName;

/** One entry of the navigation menu that the bank API sends after log-in. */
public final class ErrorItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
