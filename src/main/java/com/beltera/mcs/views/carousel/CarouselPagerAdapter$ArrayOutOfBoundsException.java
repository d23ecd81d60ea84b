/*
 * An unchecked exception with only the default constructor, so no message or cause can be given.
 */
package com.beltera.mcs.views.carousel;

public class CarouselPagerAdapter$ArrayOutOfBoundsException extends RuntimeException {
}
