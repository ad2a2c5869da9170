/*
 * Presenter contract for the MVP layer with one no-argument start method.
 */
package com.valsarel.net.common.base.mvp;

public interface BasePresenter {

    void start();
}
