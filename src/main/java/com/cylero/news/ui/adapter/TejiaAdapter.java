package com.cylero.news.ui.adapter;

/**
 * 特价产品列表（对话框只保留了它的类型）
 */
public class TejiaAdapter {
}
