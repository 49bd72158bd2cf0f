/*
 * SMS billing stand-in: MicroEmulator's Connector.open("sms://...") loads this class.
 * No message leaves the machine. It answers unpaid: send throws IOException
 * unless a test's own call has set paid. It keeps the last address and text sent.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {
	public static boolean paid = false;
	public static String lastAddress = null;
	public static String lastText = null;

	private String address;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
		address = name;
		return this;
	}

	/**
	 * Ignores type and always returns a TextMessage. In WMA, BINARY_MESSAGE gives a BinaryMessage
	 * and an unknown type throws IllegalArgumentException.
	 */
	public Message newMessage(String type) {
		return new TextMessage() {
			private String text;

			public void setPayloadText(String data) {
				text = data;
			}

			public String getPayloadText() {
				return text;
			}
		};
	}

	public void send(Message msg) throws IOException {
		if (!paid) {
			throw new IOException("not paid");
		}
		lastAddress = address;
		lastText = ((TextMessage) msg).getPayloadText();
	}

	/**
	 * Does nothing, so a later send still works. On a closed WMA connection, send throws
	 * IOException.
	 */
	public void close() {
	}
}
