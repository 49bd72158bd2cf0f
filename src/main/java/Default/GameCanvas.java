/*
 * A full-screen canvas repaints itself every 50 ms from its own thread. It routes drawing and key
 * presses to the SMS purchase page or to the QQ number entry page, depending on which gameSms flag
 * is set, and the SMS page wins when both are set. Static fields hold the purchase counters and
 * shared game objects, which purchases and the record store read and change. Instance fields hold
 * per-session game state. The QQ page edits the digit array and cursor that live in the MIDlet's
 * gameSms state.
 */
package Default;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * 游戏画布：绘制短信页面与QQ号输入页面，并把按键交给它们
 * */
public class GameCanvas extends Canvas implements Runnable {
	public static int SMS_Count = 0;
	public static int SMS_index = 0;
	public static int gameMode = 0;
	public static int enemy_flagNum = 0;
	public static Hero hero = new Hero();
	public static Music m_music_mid = new Music();

	/**
	 * Both initialisers go through MainMIDlet.instance, so it must be set before a GameCanvas is
	 * constructed.
	 */
	public String channel = MainMIDlet.instance.getAppProperty("channel");
	public String code = MainMIDlet.instance.Loadpay(0);
	public UI ui = new UI();
	public int life = 3; // 复活后的生命数
	public boolean lifelive = false;
	public boolean gameover = false;

	public static final byte STATE_GAME = 1; // 游戏进行中
	public byte game_state = 0;
	public int level = 0;

	public GameCanvas() {
		setFullScreenMode(true);
		new Thread(this).start();
	}

	public void run() {
		while (true) {
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	public void change_state(byte state) {
		game_state = state;
	}

	// 本关胜利，进入下一关
	public void winOpr() {
		level++;
	}

	public void backToGame() {
		game_state = STATE_GAME;
	}

	/*
	 * 从(x, y)起按页面宽度换行绘制文字，c2色的文字下有偏移offset的c1色阴影
	 */
	public void drawText(Graphics g, String str, int x, int y, int c1, int c2, int offset, byte type, boolean b) {
		Font font = g.getFont();
		int start = 0;
		// A line ends when one more character would make it wider than the page width minus a
		// margin of x on each side, or at the end of the string. With room for three characters,
		// "abcdef" is drawn as "abc" and then "def". An empty string draws nothing.
		for (int i = 1; i <= str.length(); i++) {
			// substringWidth here measures str[start..i] inclusive, so the check looks one
			// character ahead of the text that is emitted.
			if (i == str.length() || font.substringWidth(str, start, i + 1 - start) > gameSms.page_width - x * 2) {
				String line = str.substring(start, i);
				g.setColor(c1);
				g.drawString(line, x + offset, y + offset, Graphics.TOP | Graphics.LEFT);
				g.setColor(c2);
				g.drawString(line, x, y, Graphics.TOP | Graphics.LEFT);
				y += font.getHeight();
				start = i;
			}
		}
	}

	protected void paint(Graphics g) {
		if (gameSms.showSms) {
			gameSms.drawSmsPage(g);
			return;
		}
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (gameSms.enterQQ) {
			MainMIDlet.instance.drawQQPage(g);
		}
	}

	protected void keyPressed(int key) {
		if (gameSms.showSms) {
			MainMIDlet.instance.keyPressedSmsPage(key);
			return;
		}
		if (gameSms.enterQQ) {
			keyPressedQQPage(MainMIDlet.instance, key);
		}
	}

	private void keyPressedQQPage(gameSms sms, int key) {
		// The raw soft-key codes are checked before game actions. Confirm keeps the digits, and
		// cancel also sets IsCancel.
		if (key == -6) { // 确定
			gameSms.enterQQ = false;
			return;
		}
		if (key == -7) { // 取消
			sms.IsCancel = true;
			gameSms.enterQQ = false;
			return;
		}
		char c = sms.QQ_NUM[sms.QQ_CURSOR];
		switch (getGameAction(key)) {
			case UP:
				// Digits wrap around: UP on '9' gives '0', and DOWN on '0' gives '9'.
				sms.QQ_NUM[sms.QQ_CURSOR] = (c == '9') ? '0' : (char) (c + 1);
				break;
			case DOWN:
				sms.QQ_NUM[sms.QQ_CURSOR] = (c == '0') ? '9' : (char) (c - 1);
				break;
			case RIGHT:
				// The cursor stops at QQ_MAXNUM - 1. Moving right resets the newly reached place
				// to '0', overwriting any digit that was set there earlier.
				if (sms.QQ_CURSOR < sms.QQ_MAXNUM - 1) {
					sms.QQ_CURSOR++;
					sms.QQ_NUM[sms.QQ_CURSOR] = '0';
				}
				break;
			case LEFT:
				if (sms.QQ_CURSOR > 0) {
					sms.QQ_CURSOR--;
				}
				break;
		}
	}
}
