/*
 * Drives the SMS purchase flow inside a headless emulator. Keys are pressed on the real canvas,
 * and the stub connection's paid flag decides whether sends succeed or fail. Each test checks the
 * side effects of a purchase, such as counters, menu and game states, hero state and music calls,
 * and then what declining the same page does. All tests share one running MIDlet whose static
 * state carries over between them, and each test starts unpaid.
 */
package Default;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;
import org.microemu.cldc.sms.Connection;

// The game started by MicroEmulator's Headless, keys pressed through the canvas;
// in name order, so that appStartShowsUnlockPage sees the page the start opened
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameSmsTest {
	@BeforeClass
	public static void start() throws Exception {
		// The MIDlet must load in the test's own class loader. Otherwise the statics the tests
		// read would belong to a separate copy of the classes.
		Headless.main(new String[] { "--appclassloader", "system", "Default.MainMIDlet", "--propertiesjad", "game.jad" });
		// Waits until startApp has set the instance and built the canvas.
		waitFor(() -> MainMIDlet.instance != null && MainMIDlet.instance.gamecanvas != null);
	}

	@Before
	public void unpaid() {
		// Sends fail unless a test opts in, so a test that never sets paid follows the declined
		// path.
		Connection.paid = false;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 250 times at 20 ms, about 5 seconds. The final assertTrue makes a timeout
		// fail the test.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	static GameCanvas canvas() {
		return MainMIDlet.instance.gamecanvas;
	}

	// opens the page as the game does, and buys with the left soft key, then leaves with the right one
	static void buy(int id) throws InterruptedException {
		Connection.paid = true;
		MainMIDlet.instance.GoSmsPage(id, canvas().channel, MainMIDlet.instance.Loadpay(id));
		// -6 confirms and starts the send in the background. -7 closes the page once it reports
		// success.
		canvas().keyPressed(-6);
		waitFor(() -> gameSms.smsState == gameSms.SMS_SUCCESS);
		canvas().keyPressed(-7);
		assertFalse(gameSms.showSms);
	}

	static void decline(int id) {
		MainMIDlet.instance.GoSmsPage(id, canvas().channel, MainMIDlet.instance.Loadpay(id));
		canvas().keyPressed(-7);
		assertFalse(gameSms.showSms);
	}

	@Test
	public void appStartShowsUnlockPage() throws Exception {
		// The page checked here is the one startApp opened for id 0 because the full version was
		// not owned.
		waitFor(() -> Display.getDisplay(MainMIDlet.instance).getCurrent() == canvas());
		assertTrue(gameSms.showSms);
		assertEquals(0, gameSms.SmsID);
		assertEquals(gameSms.SMS_ASK, gameSms.smsState);

		// Paints into a 240x320 image and counts pixels whose RGB, ignoring alpha, is not black in
		// the 12-row band starting at y = 5. At least one such pixel proves the page drew text
		// there.
		Image screen = Image.createImage(240, 320);
		canvas().paint(screen.getGraphics());
		int[] firstLine = new int[240 * 12];
		screen.getRGB(firstLine, 0, 240, 0, 5, 240, 12);
		int drawn = 0;
		for (int i = 0; i < firstLine.length; i++) {
			drawn += (firstLine[i] & 0xffffff) != 0 ? 1 : 0;
		}
		assertTrue(drawn > 0);

		// After the three item counts are zeroed, resetData must bring their total back to 3.
		gameSms.NUM_NITRO_BOOST = gameSms.NUM_FIX_IT = gameSms.NUM_SOLID = 0;
		gameSms.resetData();
		assertEquals(3, gameSms.NUM_NITRO_BOOST + gameSms.NUM_FIX_IT + gameSms.NUM_SOLID);
	}

	@Test
	public void unlockFullGameStaysAfterRestart() throws Exception {
		GameCanvas.SMS_Count = 0;
		Connection.paid = true;
		MainMIDlet.instance.GoSmsPage(0, canvas().channel, canvas().code);
		canvas().keyPressed(-6);
		// The first paid send moves the page on to id 1, which asks again. The assertions then
		// check the address and text of that first message.
		waitFor(() -> gameSms.SmsID == 1 && gameSms.smsState == gameSms.SMS_ASK);
		assertEquals("sms://10000000", Connection.lastAddress);
		assertEquals("15", Connection.lastText);
		canvas().keyPressed(-6);
		waitFor(() -> gameSms.smsState == gameSms.SMS_SUCCESS);
		canvas().keyPressed(-7);
		assertFalse(gameSms.showSms);
		// Two successful sends give a count of 2, and closing the page leaves menu state 99.
		assertEquals(2, GameCanvas.SMS_Count);
		assertEquals(99, canvas().ui.menu_state);

		// the next start reads the purchase back and opens no page
		GameCanvas.SMS_Count = 0;
		gameSms.isOfficeVersion = false;
		new MainMIDlet().startApp();
		assertEquals(2, GameCanvas.SMS_Count);
		assertTrue(gameSms.isOfficeVersion);
		assertFalse(gameSms.showSms);
	}

	@Test
	public void refusedSendFailsAndCanBeRetriedOrClosed() throws Exception {
		GameCanvas.SMS_Count = 0;
		MainMIDlet.instance.GoSmsPage(0, canvas().channel, canvas().code);
		canvas().keyPressed(-6);
		waitFor(() -> gameSms.smsState == gameSms.SMS_FAIL);
		canvas().keyPressed(-7);
		assertFalse(gameSms.showSms);
		assertEquals(0, GameCanvas.SMS_Count);

		MainMIDlet.instance.GoSmsPage(0, canvas().channel, canvas().code);
		canvas().keyPressed(-6);
		waitFor(() -> gameSms.smsState == gameSms.SMS_FAIL);
		Connection.paid = true;
		canvas().keyPressed(-6);
		waitFor(() -> gameSms.SmsID == 1);
		assertEquals(1, GameCanvas.SMS_Count);
	}

	@Test
	public void unlockBluetoothBattle() throws Exception {
		// Buying id 2 raises SMS_index by one and sets game mode 3 and menu 102. The raise
		// survives a reload from the record store, and declining leaves it unchanged.
		int index = GameCanvas.SMS_index;
		buy(2);
		assertEquals(index + 1, GameCanvas.SMS_index);
		assertEquals(3, GameCanvas.gameMode);
		assertEquals(102, canvas().ui.menu_state);
		GameCanvas.SMS_index = 0;
		record_.loadVersion();
		assertEquals(index + 1, GameCanvas.SMS_index);

		decline(2);
		assertEquals(index + 1, GameCanvas.SMS_index);
	}

	@Test
	public void revive() throws Exception {
		// Buying id 3 sends text 16, copies the canvas's life count into the hero, and sets hero
		// state 2, the revive flag and lifelive. Declining sets game state 11 and clears lifelive.
		buy(3);
		assertEquals("16", Connection.lastText);
		assertEquals(canvas().life, GameCanvas.hero.lifes);
		assertEquals(2, GameCanvas.hero.state);
		assertTrue(GameCanvas.hero.isDrawRenascence);
		assertTrue(canvas().lifelive);

		decline(3);
		assertEquals(11, canvas().game_state);
		assertFalse(canvas().lifelive);
	}

	@Test
	public void skipLevelStopsMusic() throws Exception {
		final StringBuffer calls = new StringBuffer();
		// A dynamic proxy records each Player method name that is called, so the test can see the
		// calls that StopCurrentSound and Resume make.
		GameCanvas.m_music_mid.player = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
				new Class[] { Player.class }, (proxy, method, args) -> {
					calls.append(method.getName() + " ");
					return null;
				});
		int level = canvas().level;
		buy(4);
		// A bought skip sets game state 10, moves up one level and only stops the music. Declining
		// returns to STATE_GAME and starts the music again.
		assertEquals(10, canvas().game_state);
		assertEquals(level + 1, canvas().level);
		assertEquals("stop ", calls.toString());

		decline(4);
		assertEquals(GameCanvas.STATE_GAME, canvas().game_state);
		assertEquals("stop start ", calls.toString());
		// Cleared so that later tests do not call into the proxy.
		GameCanvas.m_music_mid.player = null;
	}

	@Test
	public void enemyFlag() throws Exception {
		int flags = GameCanvas.enemy_flagNum;
		// Buying id 5 lowers enemy_flagNum by one and sets gameover, and declining clears
		// gameover.
		buy(5);
		assertEquals(flags - 1, GameCanvas.enemy_flagNum);
		assertTrue(canvas().gameover);

		decline(5);
		assertFalse(canvas().gameover);
	}

	@Test
	public void sendWithoutAsking() throws Exception {
		Connection.paid = true;
		Connection.lastText = null;
		// Id -1 sends at once with no ask page, reaching SMS_SUCCESS without a confirm press.
		MainMIDlet.instance.GoSmsPage(-1, canvas().channel, "15");
		waitFor(() -> gameSms.smsState == gameSms.SMS_SUCCESS);
		assertEquals("15", Connection.lastText);
		canvas().keyPressed(-7);
		assertFalse(gameSms.showSms);
	}

	@Test
	public void qqNumberPage() {
		MainMIDlet sms = MainMIDlet.instance;
		GameCanvas c = canvas();
		sms.goQQPage();
		gameSms.enterQQ = true;
		// UP makes place 0 '1'. RIGHT zeroes place 1, and DOWN wraps it to '9'. Two RIGHTs reach
		// place 3, LEFT returns to place 2, and two UPs make it '2'. Confirm then leaves "192".
		c.keyPressed(c.getKeyCode(Canvas.UP));
		c.keyPressed(c.getKeyCode(Canvas.RIGHT));
		c.keyPressed(c.getKeyCode(Canvas.DOWN));
		c.keyPressed(c.getKeyCode(Canvas.RIGHT));
		c.keyPressed(c.getKeyCode(Canvas.RIGHT));
		c.keyPressed(c.getKeyCode(Canvas.LEFT));
		c.keyPressed(c.getKeyCode(Canvas.UP));
		c.keyPressed(c.getKeyCode(Canvas.UP));
		c.keyPressed(-6);
		assertFalse(gameSms.enterQQ);
		assertEquals("192", sms.getQQString());

		sms.goQQPage();
		gameSms.enterQQ = true;
		// Twenty presses overrun the field, but the cursor stops at the last place, so the string
		// is QQ_MAXNUM long.
		for (int i = 0; i < 20; i++) {
			c.keyPressed(c.getKeyCode(Canvas.RIGHT));
		}
		assertEquals(sms.QQ_MAXNUM, sms.getQQString().length());
		c.keyPressed(-7);
		assertFalse(gameSms.enterQQ);
		assertEquals("0", sms.getQQString());
	}
}
