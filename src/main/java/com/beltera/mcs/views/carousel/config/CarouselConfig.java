package com.beltera.mcs.views.carousel.config;

import b8.a_2;
import b8.c_2;

import java.util.List;

public class CarouselConfig {

    @a_2
    @c_2("maxDisplableCount")
    private Integer maxDisplableCount;
    @a_2
    @c_2("carouselItems")
    private List<CarouselItem> carouselItems = null;
    @a_2
    @c_2("priority")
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
