/*
 * Names the tracker kinds; the shown code requests only APP_TRACKER from the application.
 */
package in.valdaren.bibleapp;

public enum TrackerType {
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER
}
