package com.evverio.component.mvp;

/**
 * The view side of a presenter; each contract's View extends it.
 */
public interface IView {
}
