package com.beltera.mcs.views.carousel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One tile of the carousel configuration: the tile class name, its texts and its drawable name. */
public class CarouselItem {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("subTitle")
    private String subTitle;
    @Expose
    @SerializedName("image")
    private String image;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImage() {
        return image;
    }
}
