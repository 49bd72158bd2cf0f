/*
 * Keeps only the current menu state code.
 */
package Default;

/*
 * 菜单界面
 * */
public class UI {
	public byte menu_state;

	public void change_menu_state(byte state) {
		menu_state = state;
	}
}
