/*
 * A mutable int rectangle. The empty constructor gives all-zero edges, and the other takes left,
 * top, right, bottom in that order.
 */
package app.control.model;

public class ControlRect {
    public int bottom;
    public int right;
    public int top;
    public int left;

    public ControlRect() {
        this.bottom = 0;
        this.right = 0;
        this.top = 0;
        this.left = 0;
    }

    public ControlRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

}
