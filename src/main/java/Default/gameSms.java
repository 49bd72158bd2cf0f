/*
 * Drives a paid text-message prompt and a digit-entry field for a J2ME game. GoSmsPage records the
 * prompt index, channel and code, then either waits in the asking state or, for index -1, starts
 * sending at once. startSmsSend switches to the sending state and hands the channel and code to a
 * sendThread, and the outcome comes back through smsResult. keyPressedSmsPage and drawSmsPage both
 * branch on the shared static smsState, while backToApp applies each prompt's in-game effect, with
 * prompt 0 chaining straight into prompt 1. goQQPage must run before drawQQPage or getQQString,
 * because it allocates the character buffer they read.
 */
package Default;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/*
 * 短信支付页面与QQ号输入页面
 * */
public class gameSms   extends MIDlet {
	public byte TheNext_deathModeLevel = -1;
	public static Font showFont = TXT.SMALL_FONT;

	// smsID
	public static int SmsID = 0;

	// sms状态
	public static int smsState = gameSms.SMS_ASK;
	/**
	 * smsState holds one of these four values; with any other value drawSmsPage paints only the
	 * black background and keyPressedSmsPage ignores every key.
	 */
	public final static int SMS_ASK = 0; // 询问模式
	public final static int SMS_SEND = 1; // 发送模式
	public final static int SMS_FAIL = 2; // 失败模式
	public final static int SMS_SUCCESS = 3; // 成功模式

	// Nitro Booster
	public static int NUM_NITRO_BOOST = 1;
	// Fix It!
	public static int NUM_FIX_IT = 1;
	// Solidify
	public static int NUM_SOLID = 1;

	public static boolean isOfficeVersion = false;

	public static int page_width;// 画布的宽高
	public static int page_height;

	public static byte activeTime = 0;
	/**
	 * Set by GoSmsPage and cleared on the backToApp paths that leave the page, or by the key
	 * handler before a paid result is applied.
	 */
	public static boolean showSms = false;

	public static String smsSendingText = "\u77ed\u4fe1\u53d1\u9001\u4e2d\uff0c\u8bf7\u7b49\u5f85...";
	public static String smsFailText = "";
	public static String smsSuccessText = "";

	// sms相关信息

	public String smsCode;

	public String smsChannel = null;

	private String gameId = null;

	public static String ss;

	// smsInfo

	public final static String SMS_INFO[] = {

			"\u6e38\u620f\u4e2d\u591a\u4e2a\u7eda\u4e3d\u573a\u666f\uff0c\u591a\u4e2a\u7cbe\u81f4\u89d2\u8272\uff0c\u591a\u4e2a\u9053\u5177\uff0c\u591a\u4e2a\u5de7\u5999\u8bbe\u8ba1\u7684\u5173\u5361\uff0c\u8d76\u5feb\u4f53\u9a8c\u5427\u3002\u6c38\u4e45\u5f00\u542f\u6e38\u620f\u97004\u5143\uff0c\u53d1\u9001\u77ed\u4fe12\u6761\uff0c2\u5143/\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39)\uff0c\u5ba2\u670d\u7535\u8bdd\uff1a000-00000000,\u662f\u5426\u53d1\u9001\uff1f",

			"\u53d1\u9001\u7b2c\u4e8c\u6761\u4fe1\u606f,2\u5143/\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39)",

			"\u6c38\u4e45\u5f00\u542f\u84dd\u7259\u5bf9\u6218\u529f\u80fd,\u9700\u53d1\u9001\u77ed\u4fe11\u6761\uff0c2\u5143/\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39)\uff0c\u5ba2\u670d\u7535\u8bdd\uff1a000-00000000,\u662f\u5426\u53d1\u9001\uff1f",

			"\u6211\u77e5\u9053\u60a8\u5929\u751f\u4e0d\u6015\u6311\u6218\uff0c\u8fd9\u6b21\u4ec5\u4ec5\u662f\u4e00\u4e2a\u5c0f\u7684\u5931\u8bef\uff0c \u53ea\u8981\u4f60\u82b1\u4e0a2\u5143\u94b1\uff0c\u5c31\u53ef\u4ee5\u539f\u5730\u590d\u6d3b\uff0c\u7ee7\u7eed\u6311\u6218\u3002\u97002\u5143\uff0c\u53d1\u9001\u77ed\u4fe11\u6761\uff0c2\u5143/\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39)\uff0c\u5ba2\u670d\u7535\u8bdd\uff1a000-00000000,\u662f\u5426\u53d1\u9001\uff1f",

			"\u540e\u9762\u4efb\u52a1\u66f4\u8270\u96be\uff0c\u66f4\u6709\u6311\u6218\u6027\uff0c\u8fd9\u6b21\u4f60\u53ef\u80fd\u592a\u4f4e\u4f30\u5bf9\u624b\u4e86\uff0c\u4e0d\u8981\u7d27\uff0c\u8fd8\u6709\u673a\u4f1a\uff0c\u7acb\u5373\u672c\u5173\u91cd\u65b0\u5f00\u59cb\uff0c\u97002\u5143\uff0c\u53d1\u9001\u77ed\u4fe11\u6761\uff0c2\u5143/\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39)\uff0c\u5ba2\u670d\u7535\u8bdd\uff1a000-00000000,\u662f\u5426\u53d1\u9001\uff1f",

			"\u5bf9\u624b\u592a\u5f31\u5c0f\u4e86\uff0c\u4e0d\u5c51\u4e8e\u4ed6\u4eec\u4e3a\u4f0d\uff0c\u6211\u9700\u8981\u66f4\u5f3a\u5927\u7684\u5bf9\u624b\uff0c\u5feb\u901f\u8fdb\u5165\u4e0b\u4e00\u5173\uff0c\u97002\u5143\uff0c\u53d1\u9001\u77ed\u4fe11\u6761\uff0c2\u5143/\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39)\uff0c\u5ba2\u670d\u7535\u8bdd\uff1a000-00000000,\u662f\u5426\u53d1\u9001\uff1f",

			"\u540e\u9762\u4efb\u52a1\u66f4\u8270\u96be\uff0c\u66f4\u6709\u6311\u6218\u6027\uff0c\u8fd9\u6b21\u4f60\u53ef\u80fd\u592a\u4f4e\u4f30\u5bf9\u624b\u4e86\uff0c\u4e0d\u8981\u7d27\uff0c\u8fd8\u6709\u673a\u4f1a\uff0c\u7acb\u5373\u672c\u5173\u91cd\u65b0\u5f00\u59cb\uff0c\u97002\u5143\uff0c\u53d1\u9001\u77ed\u4fe11\u6761\uff0c2\u5143/\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39)\uff0c\u5ba2\u670d\u7535\u8bdd\uff1a000-00000000,\u662f\u5426\u53d1\u9001\uff1f" };

	public String strGameInfoTemp = null;
	public String sss = null;

	public static boolean enterQQ = false;
	public static int gameScore = 0;

	public static final int trans = 10;

	/**
	 * QQ_MAXNUM is final and assigned only here, so every instance gets a 13-character entry
	 * field; the page size is fixed at 240x320 rather than read from the canvas.
	 */
	public gameSms() {
		QQ_MAXNUM = 13;
		FIELD_WIDTH = 0;
		FIELD_HEIGHT = 0;
		CHAR_WIDTH = 0;
		CHAR_HEIGHT = 0;
		qq = null;

		IsCancel = false;
		record_.loadVersion();
		page_width = 240;
		page_height = 320;
	}

	/**
	 * Maps prompt indices 0–5 to a code string: 3 gives "16" and the others in range give "15".
	 * Any other id, including -1, returns null.
	 */
	public String Loadpay(int id) {
		String cd = null;
		switch (id) {
			case 0:
				cd = "15";
				break;
			case 1:
				cd = "15";
				break;
			case 2:
				cd = "15";
				break;
			case 3:
				cd = "16";
				break;
			case 4:
				cd = "15";
				break;
			case 5:
				cd = "15";
				break;
			default:
				break;
		}
		return cd;
	}

	public String getGameID() {
		return gameId;
	}

	public void GoSmsPage(int id, String channel, String code) {
		System.out.println("channel  :==" + channel);
		System.out.println("code  :==" + code);

		SmsID = id;
		showSms = true;

		this.smsChannel = channel;
		this.smsCode = code;

		// id为-1时不询问，直接发送
		if (SmsID != -1) {
			smsState = gameSms.SMS_ASK;
			return;
		}
		else {
			startSmsSend();
		}
	}

	/**
	 * In the asking and failed states, -6 starts or retries a send and -7 abandons it through
	 * backToApp(false). In the success state only -7 acts: it hides the page and then applies the
	 * paid effect. While sending, no case matches, so every key is ignored.
	 */
	public void keyPressedSmsPage(int key) {
		switch (smsState) {
			case SMS_ASK: {
				if (key == -6) {
					startSmsSend();
					return;
				}
				if (key == -7) {
					backToApp(false);
					return;
				}
			}
			break;

			case SMS_FAIL: {
				if (key == -6) {
					startSmsSend();
					return;
				}
				if (key == -7) {
					backToApp(false);
					return;
				}
			}
			break;

			case SMS_SUCCESS: {
				if (key == -7) {
					showSms = false;
					backToApp(true);
				}
			}
			break;
		}
	}

	/**
	 * In the asking state the text comes from SMS_INFO[SmsID], so SmsID must lie in 0..6 whenever
	 * smsState is SMS_ASK. A null soft-key label leaves that corner undrawn.
	 */
	public static void drawSmsPage(Graphics g) {

		g.setFont(showFont);
		g.setColor(0x000000);
		g.fillRect(0, 0, page_width, page_height);

		switch (smsState) {
			case SMS_ASK:
				drawInfo(g, SMS_INFO[SmsID]);

				drawSoftKeyLabel(g, "", "");
				break;

			case SMS_SEND:
				drawInfo(g, smsSendingText);

				drawSoftKeyLabel(g, null, null);
				break;

			case SMS_FAIL:
				drawInfo(g, smsFailText);

				drawSoftKeyLabel(g, "", "");
				break;

			case SMS_SUCCESS:
				drawInfo(g, smsSuccessText);

				drawSoftKeyLabel(g, null, "");
				break;
		}
	}

	public static void drawInfo(Graphics g, String info) {
		MainMIDlet.instance.gamecanvas.drawText(g, info, 1, 5, 0x4b0000, 0xffffff, 1, (byte) 0, false);
	}

	/**
	 * The left label is anchored bottom-left at (0, page_height) and the right one bottom-right at
	 * (page_width, page_height); passing null skips that side.
	 */
	public static void drawSoftKeyLabel(Graphics g, String state0, String state1) {
		g.setColor(0xffffff);
		if (state0 != null) {
			g.drawString(state0, 0, page_height, Graphics.BOTTOM | Graphics.LEFT);
		}
		if (state1 != null) {
			g.drawString(state1, page_width, page_height, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	/**
	 * isPass is true only after a successful send. Each SmsID has its own effect, and an id
	 * outside 0–5, such as -1, matches no case and changes nothing here.
	 */
	public void backToApp(boolean isPass) {
		switch (SmsID) {
			case 0:
			{
				if (isPass) {
					// Prompt 0 is the first of two messages. After saving the count, GoSmsPage(1,
					// ...) reopens the page in the asking state with the canvas's channel and
					// code, so showSms stays true.
					GameCanvas.SMS_Count++;
					RMS.SaveSms();

					// 继续发送第二条短信
					GoSmsPage(1, MainMIDlet.instance.gamecanvas.channel, MainMIDlet.instance.gamecanvas.code);
				} else {
					showSms = false;
					GameCanvas.m_music_mid.Resume();
				}
			}
			break;
			case 1:
			{
				if (isPass) {
					System.out.println("" + showSms);
					GameCanvas.SMS_Count++;
					RMS.SaveSms();

					MainMIDlet.instance.gamecanvas.ui.change_menu_state((byte) 99);
					Common.isBlueMode = false;

					showSms = false;
					GameCanvas.m_music_mid.Resume();
				} else {
					showSms = false;
					GameCanvas.m_music_mid.Resume();
				}
			}
			break;
			case 2:
			{
				if (isPass) { // YES

					// Unlike prompts 0 and 1, this one advances SMS_index rather than SMS_Count
					// before saving.
					GameCanvas.SMS_index++;
					RMS.SaveSms();

					GameCanvas.gameMode = 3;
					MainMIDlet.instance.gamecanvas.ui.change_menu_state((byte) 102);
					Common.isBlueMode = false;
					GameCanvas.m_music_mid.Resume();

				} else { // NO
					showSms = false;
					GameCanvas.m_music_mid.Resume();
				}
			}
			break;
			case 3: { // 原地复活
				if (isPass) {
					// The revive restores the hero's lives from the canvas value and sets hero
					// state 2. Declining instead moves the canvas to state 11 and clears lifelive.
					GameCanvas.hero.set_Lifes(MainMIDlet.instance.gamecanvas.life);
					MainMIDlet.instance.gamecanvas.lifelive = true;
					GameCanvas.hero.SetState((byte) 2);
					GameCanvas.hero.isDrawRenascence = true;

					GameCanvas.m_music_mid.Resume();

					showSms = false;
				} else {
					MainMIDlet.instance.gamecanvas.change_state((byte) 11);
					MainMIDlet.instance.gamecanvas.lifelive = false;

					showSms = false;
					GameCanvas.m_music_mid.Resume();
				}
			}
			break;
			case 4: {
				if (isPass) {
					MainMIDlet.instance.gamecanvas.change_state((byte) 10);

					MainMIDlet.instance.gamecanvas.winOpr();

					// On success this branch stops the current sound instead of resuming the
					// music; it is the only branch that checks m_music_mid for null.
					if (GameCanvas.m_music_mid != null) {
						GameCanvas.m_music_mid.StopCurrentSound();
					}
				} else {
					showSms = false;
					MainMIDlet.instance.gamecanvas.backToGame();
					if (Common.isBlueMode) {
						BTCommand.BT_PAUSE_GAME(false);
					}
					showSms = false;
					GameCanvas.m_music_mid.Resume();
				}
			}
			break;
			case 5: {
				if (isPass) {
					// A successful send lowers enemy_flagNum by one and sets gameover; declining
					// clears gameover.
					GameCanvas.enemy_flagNum--;
					MainMIDlet.instance.gamecanvas.gameover = true;
					GameCanvas.m_music_mid.Resume();
				} else {
					MainMIDlet.instance.gamecanvas.gameover = false;

					showSms = false;
					GameCanvas.m_music_mid.Resume();
				}
			}
			break;
		}

	}

	/**
	 * SMS_SEND is set before the thread starts, so the sending text is drawn and keys are ignored
	 * for as long as the thread runs. The thread receives this instance together with the channel
	 * and code.
	 */
	private void startSmsSend() {
		smsState = SMS_SEND;
		new Thread(new sendThread(this, smsChannel, smsCode)).start();
	}

	/**
	 * A success on prompt 0 skips the success screen and goes straight to backToApp(true), which
	 * opens prompt 1. Other prompts show the success screen and wait for a key, and a failure
	 * shows the fail screen, where keys retry or abandon.
	 */
	public void smsResult(boolean isPass) {
		if (isPass) {
			if (SmsID == 0) { // YES
				backToApp(true);
			} else {
				smsState = SMS_SUCCESS;
			}
		} else {
			smsState = SMS_FAIL;
		}
	}

	public int getGameScore() {
		gameScore = 0;

		gameScore = (gameScore > 100) ? 100 : gameScore;
		return gameScore;
	}

	// QQ号输入页面
	public void goQQPage() {
		// Starts with a single '0' digit under the cursor. With an 11-pixel character cell plus 2
		// pixels of spacing, the field is 13 * 13 = 169 pixels wide and the font height plus 6
		// pixels tall.
		QQ_NUM = new char[QQ_MAXNUM];
		QQ_NUM[0] = '0';
		QQ_CURSOR = 0;
		CHAR_WIDTH = 11;
		CHAR_HEIGHT = showFont.getHeight();
		FIELD_WIDTH = (CHAR_WIDTH + 2) * QQ_MAXNUM;
		FIELD_HEIGHT = CHAR_HEIGHT + 6;
	}

	/**
	 * Only indices 0..QQ_CURSOR are drawn or returned, so QQ_CURSOR must stay below QQ_MAXNUM.
	 */
	public char[] QQ_NUM = null;
	public int QQ_CURSOR = 0;
	public final int QQ_MAXNUM;
	public int FIELD_WIDTH = 0;
	public int FIELD_HEIGHT = 0;
	public int CHAR_WIDTH = 0;
	public int CHAR_HEIGHT = 0;

	public void drawQQPage(Graphics g) {
		try {
			g.setFont(showFont);
			g.setClip(0, 0, page_width, page_height);
			g.setColor(0xffffff);

			// The field is centred on the page: its left edge is (240 - 169) / 2 = 35, and
			// character i is centred at 35 + 6 + 13i, so the first digit sits at x = 41.
			for (int i = 0; i < (QQ_CURSOR + 1); i++) {
				g.drawChar(QQ_NUM[i],
						(page_width - FIELD_WIDTH) / 2 + (CHAR_WIDTH + 2) / 2 + i * (CHAR_WIDTH + 2),
						(page_height - FIELD_HEIGHT) / 2 + 3, Graphics.TOP | Graphics.HCENTER);
			}
			// The arrow image is loaded on every draw. If loading fails, ah stays null and the
			// outer catch absorbs what drawImage then throws, so the digits already drawn remain.
			Image ah = null;
			try {
				ah = Image.createImage("/ah.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 光标上方箭头
			g.setClip((page_width - FIELD_WIDTH) / 2 + QQ_CURSOR * (CHAR_WIDTH + 2) + 1,
					(page_height - FIELD_HEIGHT) / 2 - 2 - 7, 11, 7);
			g.drawImage(ah, (page_width - FIELD_WIDTH) / 2 + QQ_CURSOR * (CHAR_WIDTH + 2) + 1 - 11,
					(page_height - FIELD_HEIGHT) / 2 - 2 - 7, Graphics.TOP | Graphics.LEFT);

			// 光标下方箭头
			g.setClip((page_width - FIELD_WIDTH) / 2 + QQ_CURSOR * (CHAR_WIDTH + 2) + 1,
					(page_height - FIELD_HEIGHT) / 2 + FIELD_HEIGHT + 2, 11, 7);
			g.drawImage(ah, (page_width - FIELD_WIDTH) / 2 + QQ_CURSOR * (CHAR_WIDTH + 2) + 1,
					(page_height - FIELD_HEIGHT) / 2 + FIELD_HEIGHT + 2, Graphics.TOP | Graphics.LEFT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String qq = null;
	public boolean IsCancel = false;

	/**
	 * When IsCancel is set the result is "0". Otherwise it returns the digits up to the cursor, so
	 * straight after goQQPage it is also "0". QQ_NUM must already be allocated.
	 */
	public String getQQString() {
		if (IsCancel) {
			return "0";
		}
		return new String(QQ_NUM, 0, QQ_CURSOR + 1);
	}

	/**
	 * The lifecycle methods are empty.
	 */
	public void startApp() {
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	/**
	 * This is the scroll text's x position. It starts at -3 and moves 3 pixels left on each call.
	 */
	public static int scrollIndex = -3;

	/*
	 * 绘制滚动文字：y为文字底边坐标，文字滚出屏幕后从xend重新开始
	 */
	public static void showScrollText(Graphics g, int y, int xend) {
		String scrollText = "";
		// x is read before the wrap check, so this frame still draws at the old position. For text
		// of width w, once x falls below -w, scrollIndex becomes xend - 3 after this call.
		int x = scrollIndex;

		Font scrollFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(scrollFont);

		// 定义文本的宽度
		int width = scrollFont.stringWidth(scrollText);
		if (x + width < 0) {
			scrollIndex = xend;
		}
		// 绘制文本
		g.setColor(0xffffff);
		g.drawString(scrollText, x, y - scrollFont.getHeight(), Graphics.TOP | Graphics.LEFT);
		// 更新x轴位置
		scrollIndex -= 3;
	}

	/**
	 * Puts the three counts back to 1, printing their values before and after.
	 */
	public static void resetData() {
		System.out.println("reset begin:" + NUM_NITRO_BOOST + "," + NUM_FIX_IT + "," + NUM_SOLID);

		NUM_NITRO_BOOST = 1;
		NUM_FIX_IT = 1;
		NUM_SOLID = 1;

		System.out.println("reset end:" + NUM_NITRO_BOOST + "," + NUM_FIX_IT + "," + NUM_SOLID);
	}

}
