// Stand-in for Google Analytics' tracker: the project only holds it.
package com.google.android.gms.analytics;

public class Tracker {

	Tracker() {
	}
}
