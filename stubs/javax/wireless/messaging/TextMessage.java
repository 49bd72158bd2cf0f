/*
 * Stand-in for the WMA (JSR 120) API, which no registry serves: only what Default.sendThread and the SMS stand-in call.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
	void setPayloadText(String data);

	String getPayloadText();
}
