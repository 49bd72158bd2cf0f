/*
 * Wraps an optional media Player. Resume and stop do nothing until a player is set, and media
 * errors are only printed.
 */
package Default;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/*
 * 游戏音乐
 * */
public class Music {
	public Player player = null;

	public void Resume() {
		if (player != null) {
			try {
				player.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}

	public void StopCurrentSound() {
		if (player != null) {
			try {
				player.stop();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}
}
