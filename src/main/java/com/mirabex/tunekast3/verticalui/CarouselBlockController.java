/*
 * Gives the carousel cell its factory; with a null controller the carousel skips showing cached
 * images.
 */
package com.mirabex.tunekast3.verticalui;

public class CarouselBlockController {

    private final BlockFactory factory;

    public CarouselBlockController(BlockFactory factory) {
        this.factory = factory;
    }

    public BlockFactory getFactory() {
        return factory;
    }
}
