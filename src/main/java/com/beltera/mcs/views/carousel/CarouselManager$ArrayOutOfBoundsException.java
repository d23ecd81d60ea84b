/*
 * Extends RuntimeException, not an index-bounds exception, and adds no members.
 */
package com.beltera.mcs.views.carousel;

public class CarouselManager$ArrayOutOfBoundsException extends RuntimeException {
}
