/*
 * Pairs a block's local id, from which BlockFactory derives the item type, with untyped block data
 * such as CarouselBlockData.
 */
package com.mirabex.tunekast3.verticalui;

public class VerticalItemData {

    private final int type;
    private final Object data;

    public VerticalItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
