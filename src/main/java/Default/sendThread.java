/*
 * Sends one text SMS carrying code to the channel number on a worker thread, then reports success
 * or failure to gameSms through smsResult.
 */
package Default;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/*
 * 发送短信的线程
 * */
public class sendThread implements Runnable {
	private gameSms sms;
	private String channel;
	private String code;

	public sendThread(gameSms sms, String channel, String code) {
		this.sms = sms;
		this.channel = channel;
		this.code = code;
	}

	public void run() {
		boolean isPass = false;
		MessageConnection conn = null;
		try {
			conn = (MessageConnection) Connector.open("sms://" + channel);
			TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
			msg.setPayloadText(code);
			conn.send(msg);
			// Set only after send returns, so a failure while opening, building or sending reports
			// false.
			isPass = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Errors from close are swallowed, so smsResult is always called exactly once.
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (Exception e) {
		}
		sms.smsResult(isPass);
	}
}
