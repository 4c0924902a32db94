// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library), not served here.
package com.chad.library.adapter.base.entity;

/** A list item that names which kind of row it is. */
public interface MultiItemEntity {

    int getItemType();
}
