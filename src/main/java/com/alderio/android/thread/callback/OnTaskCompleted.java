/*
 * Callback interface that hands a finished task's result string back to the code waiting for it.
 */
package com.alderio.android.thread.callback;

public interface OnTaskCompleted {

	void onTaskCompleted(String result);
}
