package com.zaldevex.commonlibrary.widget.convenientbanner.holder;

/**
 * Makes a holder for each banner page.
 */
public interface HolderCreator<T> {
	T createHolder();
}
