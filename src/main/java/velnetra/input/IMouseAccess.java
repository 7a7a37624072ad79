package velnetra.input;

/**
 * Mouse button simulation, implemented on MouseHandler via Mixin.
 */
public interface IMouseAccess {
    /**
     * Click variants do press then release; the others do one half only.
     */
    void simulateLeftClick();
    void simulateRightClick();
    void simulateLeftPress();
    void simulateLeftRelease();
    void simulateRightPress();
    void simulateRightRelease();
}
