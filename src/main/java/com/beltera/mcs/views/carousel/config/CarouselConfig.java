/*
 * Holds carousel settings read from JSON through Gson: a display cap, the list of carousel items
 * and a priority list, each under its own key with plain getters and setters.
 */
package com.beltera.mcs.views.carousel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarouselConfig {

    /**
     * Boxed, so it stays null when the JSON omits the key, and a caller that unboxes it must check
     * for null first.
     */
    @Expose
    @SerializedName("maxDisplableCount")
    private Integer maxDisplableCount;
    @Expose
    @SerializedName("carouselItems")
    private List<CarouselItem> carouselItems = null;
    @Expose
    @SerializedName("priority")
    private List<String> priority = null;

    public List<CarouselItem> getCarouselItems() {
        return carouselItems;
    }

    public Integer getMaxDisplableCount() {
        return maxDisplableCount;
    }

    public List<String> getPriority() {
        return priority;
    }

    public void setCarouselItems(List<CarouselItem> carouselItems) {
        this.carouselItems = carouselItems;
    }

    public void setMaxDisplableCount(Integer maxDisplableCount) {
        this.maxDisplableCount = maxDisplableCount;
    }

    public void setPriority(List<String> priority) {
        this.priority = priority;
    }

}
