/*
 * Starts the game. The first start builds the canvas and, unless the full version is owned, opens
 * SMS page 0 before the canvas is shown.
 */
package Default;

import javax.microedition.lcdui.Display;

/*
 * 游戏的启动类
 * */
public class MainMIDlet extends gameSms {
	public static MainMIDlet instance;
	public GameCanvas gamecanvas;

	public void startApp() {
		// Must be set before the GameCanvas is built, because its field initialisers read it.
		instance = this;
		if (gamecanvas == null) {
			gamecanvas = new GameCanvas();
			// 未购买正式版时先打开开启游戏的短信页面
			if (!isOfficeVersion) {
				GoSmsPage(0, gamecanvas.channel, gamecanvas.code);
			}
		}
		Display.getDisplay(this).setCurrent(gamecanvas);
	}
}
