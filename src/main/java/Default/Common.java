/*
 * Holds one global flag for whether Bluetooth battle mode is on.
 */
package Default;

public class Common {
	public static boolean isBlueMode = false; // 蓝牙对战模式
}
