// Stand-in for BRVAH 2.x MultiItemEntity: an item that tells BaseMultiItemQuickAdapter which of its
// registered layouts (addItemType) it is shown with.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
