package com.alderio.android.faq.adapter;

/**
 * Declared by ActivityFaqDetailList beside AdapterFaqDetailExpList, which shows the answers; nothing sets it.
 */
public class AdapterFaqDetailList {
}
