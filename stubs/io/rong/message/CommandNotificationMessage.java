// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit, not served on Maven Central): only the members this app calls.
package io.rong.message;

/** A command notice: its data. */
public class CommandNotificationMessage extends CommandContent {
}
