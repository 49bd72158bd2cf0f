/*
 * Loads the saved purchase counters from the "sms" store into GameCanvas. It marks the full
 * version as owned once two or more messages are counted.
 */
package Default;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

/*
 * 读取短信购买记录
 * */
public class record_ {
	public static void loadVersion() {
		try {
			RecordStore rs = RecordStore.openRecordStore(RMS.SMS_STORE, true);
			if (rs.getNumRecords() > 0) {
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				GameCanvas.SMS_Count = dis.readInt();
				GameCanvas.SMS_index = dis.readInt();
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 两条短信都已发送即为正式版
		if (GameCanvas.SMS_Count >= 2) {
			gameSms.isOfficeVersion = true;
		}
	}
}
