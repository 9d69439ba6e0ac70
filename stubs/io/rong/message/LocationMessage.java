// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit, not served on Maven Central): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A shared location. */
public class LocationMessage extends MessageContent {
}
