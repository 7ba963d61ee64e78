// Stand-in replacement for BaseRecyclerViewAdapterHelper's SectionEntity (com.chad.library),
// written for this project: one list entry of a BaseSectionQuickAdapter, either a header with
// its title or an item t.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
