/*
 * Declares calls to set a number, a duration and an end callback, and to start.
 */
package com.example.baselibrary.UI;

public interface IRiseNumber {

	void withNumber(float number);

	void withNumber(int number);

	void setDuration(long duration);

	void setOnEndListener(RiseNumberTextView.EndListener callback);

	void start();
}
