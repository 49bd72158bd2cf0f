/*
 * Holds the hero's remaining lives, state code and the flag for drawing the revive animation.
 */
package Default;

/*
 * 主角
 * */
public class Hero {
	public int lifes;
	public byte state;
	public boolean isDrawRenascence = false; // 是否绘制复活

	public void set_Lifes(int lifes) {
		this.lifes = lifes;
	}

	public void SetState(byte state) {
		this.state = state;
	}
}
