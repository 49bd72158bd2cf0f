/*
 * Sends a pause or resume command over the Bluetooth battle link as a one-byte code followed by a
 * boolean, and does nothing until a connection has set dos.
 */
package Default;

import java.io.DataOutputStream;
import java.io.IOException;

/*
 * 蓝牙对战的命令
 * */
public class BTCommand {
	public static final byte PAUSE_GAME = 1;

	// 蓝牙连接的输出流，连接时才有
	public static DataOutputStream dos = null;

	public static void BT_PAUSE_GAME(boolean isPause) {
		if (dos == null) {
			return;
		}
		try {
			dos.writeByte(PAUSE_GAME);
			dos.writeBoolean(isPause);
			dos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
