// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit, not served on Maven Central): what its command and command notice hold.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A command's content: its data. */
abstract class CommandContent extends MessageContent {
    private String data;

    /**
     * Nothing in this stub ever assigns data, so getData always gives null, unlike RongCloud's
     * command messages, which return the data they were sent with.
     */
    public String getData() {
        return data;
    }
}
