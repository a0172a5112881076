package com.cylero.news.ui.base;

/**
 * createPresenter() 返回的类型；页面暂不需要它的任何成员。
 */
public class BasePresenter {
}
