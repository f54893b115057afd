/*
 * Carries no data; posting this type alone is the whole message.
 */
package in.valdaren.bibleapp.events;

public class ReloadEvent{
}
