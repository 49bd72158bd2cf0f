/*
 * Saves the two purchase counters as two ints into the single record of the "sms" store, in the
 * same order that record_ reads them back.
 */
package Default;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/*
 * 保存短信购买记录
 * */
public class RMS {
	public static final String SMS_STORE = "sms";

	public static void SaveSms() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeInt(GameCanvas.SMS_Count);
			dos.writeInt(GameCanvas.SMS_index);
			byte[] data = bos.toByteArray();

			RecordStore rs = RecordStore.openRecordStore(SMS_STORE, true);
			// In an empty store, addRecord creates record ID 1, and every later save overwrites
			// that record with setRecord. Any failure is only printed, so a lost save is silent.
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
